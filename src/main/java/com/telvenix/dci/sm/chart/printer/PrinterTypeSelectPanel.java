package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileWritePropertiesEvent;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: Holds all the Radio Buttons that are used to select the type of
 * printer to print to. </p>
 *
 */
public class PrinterTypeSelectPanel extends JPanel implements ActionListener{

    private ButtonGroup group = new ButtonGroup();
    private HashMap properties;

    private JPanel selectPanel;

    /**
     * theProperties must already contain SELECTED, because the destination panel calls equals on
     * it. The map is edited in place, so changes are seen by every holder of it.
     */
    public PrinterTypeSelectPanel(HashMap theProperties) {
        super();
        properties = theProperties;
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Printer type: "));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Each label is stored as PRINTER_TYPE exactly as shown. It must match the IPrinter
        // constants and the strings in PrinterUtility.getPrinter.
        this.add(createButton("WYSIWYG Print"));
        this.add(createButton("HP PCL Print"));
        this.add(createButton("Postscript"));
        this.add(createButton("Adobe PDF Print"));
        // Starts visible whichever type is selected. Its visibility changes only in
        // actionPerformed.
        this.add(selectPanel = new PrinterOrFileSelectPanel());
        this.add(new SaveAsButton());

    }


    /**
     * When a radio button is selected then the properties Map is updated to reflect the new selection
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Only the type radio buttons register this listener, so the cast holds.
        JRadioButton rbutton = (JRadioButton)e.getSource();
        // Stored in the map at once. It reaches the properties file only when Save Settings is
        // pressed.
        properties.put(IPrinter.PRINTER_TYPE, rbutton.getText());
        // if the AWT Printing is selected then hide the Printer/File Selection panel
        if(rbutton.getText().equals("WYSIWYG Print") && selectPanel.isVisible()){
            selectPanel.setVisible(false);
        }
        // otherwise set the Printer/File Selection panel visible
        else if (!rbutton.getText().equals("WYSIWYG Print") && !selectPanel.isVisible())
            selectPanel.setVisible(true);

    }


    /**
     * Used to create the printer type selection buttons
     * @param label String
     * @return JRadioButton
     */
    private JRadioButton createButton(String label){
        JRadioButton theButton = new JRadioButton(label);
        // If PRINTER_TYPE is missing, equals(null) is false and no button starts selected.
        if(theButton.getText().equals((String)properties.get(IPrinter.PRINTER_TYPE)))
        theButton.setSelected(true);
        theButton.addActionListener(this);
        // The group keeps at most one printer type selected.
        group.add(theButton);
        return theButton;

    }

    private class SaveAsButton extends JButton implements ActionListener{

       public SaveAsButton() {
           super();
           this.addActionListener(this);
           this.setText("Save Settings");
       }

       public void actionPerformed(ActionEvent e){
           // Writes the whole shared map under the name "Printer Properties", including text field
           // values stored on focus loss.
           ComponentBus.getBus().notify(new FileWritePropertiesEvent("Printer Properties",PrinterTypeSelectPanel.this.properties));
       }

    }

    /**
     * This panel is used to decide if information about printing should go directly to a printer or to
     * a file for later printing.
     */
    private class PrinterOrFileSelectPanel extends JPanel implements ActionListener, FocusListener{
        private ButtonGroup printerOrFileGroup = new ButtonGroup();
        private JPanel destinationHolder = new JPanel(new BorderLayout());

        private JTextField printerTextField = new JTextField(20);
        private JTextField fileTextField = new JTextField(20);

               public PrinterOrFileSelectPanel() {
                    super();
                    super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Select destination: "));
                    // Three rows, one for each of the printer button, the file button and the text
                    // field holder.
                    super.setLayout(new GridLayout(3,0));
                    JRadioButton printerButton = new JRadioButton("Printer");
                    printerButton.addActionListener(this);
                    // Button names serve as the value stored under SELECTED and as the key of the
                    // matching text field.
                    printerButton.setName(IPrinter.PRINTER_NAME);
                    this.add(printerButton);

                    JRadioButton fileButton = new JRadioButton("File");
                    fileButton.setName(IPrinter.FILE_NAME);
                    fileButton.addActionListener(this);
                    this.add(fileButton);
                    this.add(destinationHolder);

                    printerOrFileGroup.add(fileButton);
                    printerOrFileGroup.add(printerButton);


                    // A missing value leaves the field empty.
                    fileTextField.setText((String)properties.get(IPrinter.FILE_NAME));
                    fileTextField.setName(IPrinter.FILE_NAME);
                    fileTextField.addFocusListener(this);
                    printerTextField.setText((String)properties.get(IPrinter.PRINTER_NAME));
                    printerTextField.setName(IPrinter.PRINTER_NAME);
                    printerTextField.addFocusListener(this);

                    // A null SELECTED throws here. Any value other than PRINTER_NAME selects File.
                    String currentSelection = (String)properties.get(IPrinter.SELECTED);
                    if (currentSelection.equals(IPrinter.PRINTER_NAME))
                    printerButton.setSelected(true);
                    else
                    fileButton.setSelected(true);

                    // Puts the matching text field in the holder before the panel is first shown.
                    selectDestination();
               }


               /**
                * Method in ActionListener used to handle printer and file rbuttons
                * @param e ActionEvent
                */
               public void actionPerformed(ActionEvent e) {
                   JRadioButton source = (JRadioButton)e.getSource();
                   // Stores PRINTER_NAME or FILE_NAME, taken from the button's name.
                   properties.put(IPrinter.SELECTED, source.getName());
                   selectDestination();
               }

               /**
                * This examines the SELECTED property and determines which text field will be
                * diplayed : The File or Printer name.
                */
               private void selectDestination(){
                String current = (String)properties.get(IPrinter.SELECTED);
                if(current.equals(IPrinter.PRINTER_NAME)){
                    // removeAll then add keeps exactly one field in the holder. revalidate and
                    // repaint are needed because the child changes after layout.
                    destinationHolder.removeAll();
                    destinationHolder.add(printerTextField);
                }
                else{
                    destinationHolder.removeAll();
                    destinationHolder.add(fileTextField);
                }
                this.revalidate();
                this.repaint();
               }

               /**
                * empty Method FOR JPanel - SATISFY the Interface requirements
                * @param e FocusEvent
                */
               public void focusGained(FocusEvent e) {
               }


               /**
                * This method is used to change the properties map with the new text field value
                * @param e FocusEvent
                */
               public void focusLost(FocusEvent e) {
                   JTextField source = (JTextField)e.getSource();
                   // The field's name is its property key. Typed text is stored only when focus
                   // leaves the field.
                   properties.put(source.getName(), source.getText());


               }

    }

}
