package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Base for the chart query dialogs. initialize puts AID selection at the top, custom controls in
 * the center and the Get Data and Cancel buttons at the bottom. Subclasses supply fetchData.
 */
public abstract class AbstractDialogPanel extends JPanel implements IDialog{
    IComponentBus bus;
    private CustomControlPanel customControls = new CustomControlPanel();
    private AIDSelectPanel AIDSelect;
    private String title;

    /**
     * AbstractDialogPanel is the high level class for all dialog panels
     * @param theTitle title of the dialog 
     */
    public AbstractDialogPanel(String theTitle) {
        super();
        bus = ComponentBus.getBus();
        title=theTitle;
    }
    /**
     * method to be overridden for custom data fetching of the specific panel
     */
    protected abstract void fetchData();

    /**
     * method returns the title of the panel 
     */
    public String getTitle() {
        return title;
    }
    /**
     * method to get the data fetch for aids  
     * @return array of aids selected
     */
    protected String[] getSelectedAIDs() {
        // AIDSelect is assigned only in initialize, so this needs initialize to have run first.
        return AIDSelect.getSelectedAIDs();
    }
    /**
     * get the selected clocks of the dialog
     * @return array of clocks selected
     */
    protected String[] getSelectedClocks() {
        // Returns the clocks worked out by the last getSelectedAIDs call. Call that first so both
        // arrays line up by index.
        return AIDSelect.getSelectedClocks();
    }
    /**
     * method to enable of disable any custom control panels
     * @param toEnable
     */
    protected void enableCustomControlPanel(boolean toEnable){
    	customControls.setVisible(toEnable);
        // Asks the dialog to pack so its size follows the shown or hidden controls.
        bus.notify(new PackDialogEvent());
    }
    /*
     * wether or not the custom controls are currently enabled
     */
    protected boolean isCustomControlPanelEnabled(){
    	// Uses CustomControlPanel's isEnabled, which is true only when it is visible and "Use
    	// Default Settings" is unchecked.
    	return customControls.isEnabled();
    }
    /**
     * method that allows setting of custom panels into the dialog
     * @param aPanel panel to add to dialog
     */
    protected void setCustomControlPanel(JPanel aPanel){
        customControls.setCustomControlPanel(aPanel);
    }

    public void initialize(String[] theAIDValues) {
    	this.setLayout(new BorderLayout());
        // Only when there are AIDs to pick from is the palette disabled with the "Select any AID"
        // prompt.
        if (theAIDValues.length >0){
            ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Select any AID"));        
        }
        add(AIDSelect = new AIDSelectPanel(theAIDValues),BorderLayout.NORTH);
        add(customControls,BorderLayout.CENTER);
        // This lays out the panels registered through setCustomControlPanel up to now, so
        // subclasses register them in their constructors.
        customControls.initialize();
        JPanel panel=new JPanel();
        panel.add(new FetchDataButton());
        panel.add(new CancelButton());
        add(panel,BorderLayout.SOUTH);
    }

    public JPanel getPanel(){
        return this;
    }

    private class CancelButton extends JButton implements ActionListener {
        public CancelButton() {
            addActionListener(this);
            setText("Cancel");
        }
        public void actionPerformed(ActionEvent e) {
            bus.notify(new HideDialogEvent());
        }
    }

    protected class FetchDataButton extends JButton implements ActionListener {
        public FetchDataButton() {
            addActionListener(this);
            setText("Get Data");
        }
        public void actionPerformed(ActionEvent e) {
            // getSelectedAIDs reads the check boxes again here. fetchData runs only when at least
            // one box is checked.
            if(getSelectedAIDs().length>0){
                fetchData();
            }else{
                JOptionPane.showMessageDialog(this,"Select any AID","Information",JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }
}
