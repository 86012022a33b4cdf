/*
 * Shows the rows of a message wrapper's "PhaseS1Port" string array as a sortable single-selection
 * table, and lets the user request that a port be added or deleted. The constructor builds the
 * table panel once. One actionPerformed handler serves the panel's Add and Delete buttons and the
 * Ok and Cancel buttons of a modal add dialog, and tells them apart by their text. Add opens the
 * dialog, which offers only the indexes 1 to 3 that no row uses yet. Ok and Delete each mail a
 * "DS1InputModuleConfigMessage" with an ADD or DEL operation to the node's router, and the table
 * shown here does not change after sending.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.widgets.PhaseS1PortTable;
import com.telvenix.dci.ssu2000.ui.widgets.PhaseS1PortTableModel;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * This panel  displays PhaseS1 port details for SSU2000 IMessage objects.
 * 
 */
public class BasicPhaseS1PortPanel extends AbstractDisplayPanel implements ActionListener
{
	/** The Wrapper that has data for table */
	private IMessageWrapper 	imgWrapper ;
	
	/**
	 * Buttons to perform different actions on table rows(Add/Delete).
	 */
	private JButton addBtn, deleteBtn;
	
	/**
	 * Table on this panel
	 */
	private JTable table;
	
	/** The Add Phase S1 Port Dialog  */
    private JDialog dlg = null;
    
    /** Buttons of the Add Phase S1 Port dialog. */
    private JButton okBtn = null;
    private JButton cancelBtn = null;
    /**
     * A single help button serves the panel for its whole life; each newly built add dialog places
     * it in its buttons panel and gives it a fresh HelpAction.
     */
    private HelpButtonWidget helpButton = new HelpButtonWidget();
	
	/**
	 * These combo boxes are recreated each time the add dialog is built, and Ok reads their
	 * selections, so they refer to the dialog opened last.
	 */
	private JComboBox indexCmb = null;
	private JComboBox inputSourceCmb = null;
	private JComboBox clkSourceCmb = null;
	/**
	 * Creates the PanelBase derivative for displaying a SSU2000 PhaseS1Port.
	 * @param aNodeView The NodeView this panel will be added to
	 * @param aMessage The message Wrapper
	 * @param aName The name of this panel
	 */
	public BasicPhaseS1PortPanel(INodeView aNodeView,IMessageWrapper aMessage, String aName){
		super(aNodeView, aMessage,aName);
		// Kept so that the table model and getIndexValues can read the "PhaseS1Port" array;
		// getIndexValues reads it again each time the add dialog opens.
		imgWrapper = aMessage;
		createPhaseS1Panel();
	}
	
	/**
	 * Creates the panel that displays the phase S1 port table
	 */
	private void createPhaseS1Panel(){
		JPanel leftPanel = WidgetFactory.createNormalPanel();
		leftPanel.setLayout(new GridLayout(1,1));
		leftPanel.add(getPhaseS1PortTablePanel());
		super.add(leftPanel);
	}
	
	/**
	 * Creates the PanelBase derivative for customizing a SSU2000n PhaseS1Port message.
	 * @param aNodeView The NodeView this panel will be added to
	 * @param aMessage The message Wrapper
	 */
	public BasicPhaseS1PortPanel(INodeView aNodeView,IMessageWrapper aMessage){
		this(aNodeView, aMessage, "ReadOnly");
	}
	
	
	
	/**
     * Creates the phase S1 port table together with its Add/Delete buttons.
     * @return The completed panel.
     */
    private JPanel getPhaseS1PortTablePanel()
    {
    	JPanel lReturnPanel = new JPanel();
    	lReturnPanel.setBackground(Color.WHITE);
        lReturnPanel.setLayout(new BorderLayout());
    	
    	JPanel tablePanel = new JPanel();
        tablePanel.setBackground(Color.WHITE);
        tablePanel.setLayout(new BorderLayout());
        // The table must exist before the row count and the selection listener below use it.
        table = createPhaseS1PortTabel();
        
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JTableHeader header = table.getTableHeader();
        String[] phaseS1PortArray = imgWrapper.getStringArray("PhaseS1Port");
        // When the first element equals "PHASE PORTS ARE NOT ADDED", ignoring case, that text
        // replaces the table. Otherwise the header is added by hand, because a JTable shows its
        // header automatically only inside a scroll pane.
        if(phaseS1PortArray != null && phaseS1PortArray[0] != null && phaseS1PortArray[0].equalsIgnoreCase("PHASE PORTS ARE NOT ADDED")) {
        	tablePanel.add(WidgetFactory.createDisplayFieldLabel(phaseS1PortArray[0]), BorderLayout.CENTER);
        }
        else {
        	 tablePanel.add(header, BorderLayout.NORTH);
        	 tablePanel.add(table, BorderLayout.CENTER);
        }
        
        String entries = " Entries";
        if (table.getRowCount() == 1) {
        	entries = " Entry";
        } 
        final JLabel countLabel = new JLabel(table.getRowCount()+entries);
        Font f = new Font("Arial", Font.BOLD, 12); 
        countLabel.setFont(f);
        countLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY, 1), BorderFactory.createEmptyBorder(3, 3, 3, 3)));
        addBtn = new JButton("Add");
        addBtn.addActionListener(this);
        deleteBtn = new JButton("Delete");
        deleteBtn.addActionListener(this);
        // Delete starts disabled because nothing is selected yet; the listener turns it on while
        // getSelectedRow is not -1.
        deleteBtn.setEnabled(false);
        
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

            public void valueChanged(ListSelectionEvent e)
            {
                int selectedRow = table.getSelectedRow();
                if(selectedRow == -1) {
                    deleteBtn.setEnabled(false);
                }
                else {
                    deleteBtn.setEnabled(true);
                }
            }
            
        });
        // The Add and Delete buttons sit in a strip with a preferred size of 206 by 30 pixels,
        // placed south of the table.
        JPanel refreshPanel = new JPanel();
        refreshPanel.setPreferredSize(new Dimension(206, 30));
        refreshPanel.setBackground(Color.WHITE);
        refreshPanel.add(addBtn);
        refreshPanel.add(deleteBtn);
        
        // Adding is disabled once all three indexes are in use
        boolean isTableFilled = false;
        // Counts the non-null rows, but not when the first element is the no-ports text. Rows
        // "1,..." and "2,..." give 2 and leave Add enabled, while three rows disable it.
        int counter = 0;
		if(phaseS1PortArray != null && phaseS1PortArray[0] != null && !phaseS1PortArray[0].equalsIgnoreCase("PHASE PORTS ARE NOT ADDED")) {
			for(int i = 0 ; i < phaseS1PortArray.length; i++) {
				String portData = phaseS1PortArray[i];
				if(portData != null) {
					counter++;
				}
			}
		}
		if(counter >= 3) {
			isTableFilled = true;
		}
        if(isTableFilled) {
        	addBtn.setEnabled(false);
        }
        else {
        addBtn.setEnabled(true);
        }
        // Add copies Delete's preferred size so that the two buttons match.
        addBtn.setPreferredSize(deleteBtn.getPreferredSize());
        lReturnPanel.add(refreshPanel, BorderLayout.SOUTH);
    	lReturnPanel.add(tablePanel, BorderLayout.CENTER);
        return lReturnPanel;
    }
    
    /**
     * Returns the sortable phase S1 port JTable
     * @return The phase S1 port JTable
     */
    private JTable createPhaseS1PortTabel()
    {
    	// The table receives both the sorter and the underlying model, and the sorter registers a
    	// mouse listener on the table's header.
    	PhaseS1PortTableModel tableModel = new PhaseS1PortTableModel(imgWrapper);
        TableSorter sorter = new TableSorter(tableModel);
        PhaseS1PortTable cListTable = new PhaseS1PortTable(sorter,tableModel);
        sorter.addMouseListenerToHeaderInTable(cListTable);
        return cListTable;
    }
	

	  /**
     * Returns the title of this panel
     * @return The title of this panel
     */
    public String getTitle()
    {
        return "Phase S1 Port";
    }

    
    /**
     * Creates the panel which ask input details to add phase s1 port
     * @return JPanel
     */
    private JPanel createAddPhaseS1PortPanel(){
        // Builds a new form on every call: right-aligned labels in grid column 0 and combo boxes
        // in column 1 for Index, Port and Clock, with Ok, Cancel and Help below. The Port and
        // Clock boxes span three columns.
        JPanel headPanel = WidgetFactory.createBackgroundPanel();
        JPanel detailsPanel = WidgetFactory.createNormalPanel();
        detailsPanel.setLayout(new BorderLayout());
        final JPanel credentialsPanel = WidgetFactory.createPanel();
        final GridBagLayout gbl = new GridBagLayout();
        credentialsPanel.setLayout(gbl);
        
        GridBagConstraints gbc = null;
        final JLabel indexLbl = WidgetFactory.createDisplayLabel("Index : ");
        indexLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        indexLbl.setHorizontalTextPosition( SwingConstants.RIGHT );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(indexLbl, gbc);
        credentialsPanel.add(indexLbl);
        
        
        // Only the free indexes are offered, and they are worked out when the dialog opens. For
        // example, rows that use 1 and 3 leave only 2.
        indexCmb = new JComboBox<Object>(getIndexValues().toArray());
        indexCmb.setEditable(false);
        indexCmb.setBackground(Color.white);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(indexCmb, gbc);
        credentialsPanel.add(indexCmb);
        indexCmb.setPreferredSize(new Dimension(100, 20));
        
        final JLabel inputSourceLbl = WidgetFactory.createDisplayLabel("Port : ");
        inputSourceLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        inputSourceLbl.setHorizontalTextPosition( SwingConstants.RIGHT );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(inputSourceLbl, gbc);
        credentialsPanel.add(inputSourceLbl);
        
        // Port choices come from the shared input channel table, with duplicates removed and the
        // rest sorted.
        inputSourceCmb = WidgetFactory.createComboBox(getInputChannelsArray());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(inputSourceCmb, gbc);
        credentialsPanel.add(inputSourceCmb);
        
        final JLabel clkSourceLbl = WidgetFactory.createDisplayLabel("Clock : ");
        clkSourceLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        clkSourceLbl.setHorizontalTextPosition( SwingConstants.RIGHT );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(clkSourceLbl, gbc);
        credentialsPanel.add(clkSourceLbl);
        
        String clkArray[] = new String[]{"CLK-A", "CLK-B"};
        
        clkSourceCmb = WidgetFactory.createComboBox(clkArray);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.insets = new Insets( 2, 2, 2, 2);
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(clkSourceCmb, gbc);
        credentialsPanel.add(clkSourceCmb);
       
        detailsPanel.add(credentialsPanel, BorderLayout.CENTER);
        headPanel.add(detailsPanel,  BorderLayout.CENTER);
        
        JPanel buttonsPanel = WidgetFactory.createPanel();
        buttonsPanel.setLayout( new FlowLayout());
        okBtn = WidgetFactory.createButton("Ok");
        // Ok and Cancel use this panel as their listener, just as Add and Delete do, so
        // actionPerformed separates the four only by button text.
        okBtn.addActionListener( this );
        cancelBtn = WidgetFactory.createButton("Cancel");
        cancelBtn.addActionListener( this );
        
        buttonsPanel.add(okBtn);
        buttonsPanel.add(cancelBtn);
        buttonsPanel.add(helpButton);
        // The help key is the hardware number followed by the class name with its leading dot. For
        // example, "com.telvenix.dci.ssu2000.ui.messagepanels.BasicPhaseS1PortPanel" gives
        // ".BasicPhaseS1PortPanel".
        String current = this.getClass().getName();
        final String aKey = current.substring(current.lastIndexOf("."));
        final HelpAction helpAction = new HelpAction(this.nodeView.getType().getHardwareNumber() + aKey);
        helpButton.setHelpAction(helpAction);
        
        // Ok and Help copy Cancel's preferred size so that the three buttons line up.
        okBtn.setPreferredSize(cancelBtn.getPreferredSize());
        helpButton.setPreferredSize(cancelBtn.getPreferredSize());

        headPanel.add(buttonsPanel, BorderLayout.SOUTH);
        return headPanel;
    }
    
    /**
     * This method finds available free indexes and returns in vector.
     * @return Vector 
     */
    private Vector<Integer> getIndexValues() {
    	// Starts from 1, 2 and 3 and removes each index found as the first comma-separated field
    	// of a row. For example, rows "2,..." and "3,..." leave [1].
    	Vector<Integer> indexVector = new Vector<Integer>();
    	indexVector.add(1);
    	indexVector.add(2);
    	indexVector.add(3);
    	String[] phaseS1PortArray = imgWrapper.getStringArray("PhaseS1Port");
    	// A null array, a null first element or the no-ports text leaves all three indexes free.
    	if(phaseS1PortArray != null && phaseS1PortArray[0] != null && !phaseS1PortArray[0].equalsIgnoreCase("PHASE PORTS ARE NOT ADDED")) {
    		for(int i = 0 ; i < phaseS1PortArray.length; i++) {
    			String phaseS1Port = phaseS1PortArray[i];
    			if(phaseS1Port != null) {
    				String[] strArray = phaseS1Port.split(",", -1);
    				Integer index = Integer.parseInt(strArray[0]);
        			if(indexVector.contains(index)) {
        				// index is an Integer, so this calls remove(Object) and removes the value
        				// 2 rather than the element at position 2.
        				indexVector.remove(index);
        			}
        		}
    		}
    		return indexVector;
    	}
    	else{
    		return indexVector;
    	}
    }
    
    /**
     * This method gives the sorted distinct values from the INPUT_CHANNELS array of ISSU2000 constants
     * @return String array
     */
    private String[] getInputChannelsArray() {
    	// Reads the "InputAids" entry and skips nulls, "NA" in any case and repeated values, then
    	// sorts in natural order. For example, {"B","NA","A","B"} gives {"A","B"}.
    	String[] inputChannels = ISSU2000.INPUT_CHANNELS.get("InputAids");
    	List<String> inputChannelsList = new ArrayList<String>();
    	for(int i = 0 ; i < inputChannels.length; i++) {
    		String inputChannel = inputChannels[i];
    		if(inputChannel != null && !inputChannel.equalsIgnoreCase("NA") && !inputChannelsList.contains(inputChannel)) {
    			inputChannelsList.add(inputChannel);
    		}
    	}
    	Collections.sort(inputChannelsList);
    	// The sorted list is copied into an array for the combo box, with position advancing in
    	// step with i.
    	String[] inputChannelArray = new String[inputChannelsList.size()];
    	int position = 0;
    	for(int i = 0 ;i < inputChannelsList.size(); i ++) {
    		inputChannelArray[position] = inputChannelsList.get(i);
    		position++;
    	}
    	return inputChannelArray;
    }
    
	@Override
	public void actionPerformed(ActionEvent ae) {
		// No action command is set on these buttons, so each command is the button's label,
		// compared here ignoring case.
		if (ae.getActionCommand().equalsIgnoreCase("Cancel")) {
			dlg.setVisible(false);
			dlg.dispose();
			// Clearing dlg after dispose makes the next Add build a new dialog.
			dlg = null;
		}
		else if(ae.getActionCommand().equalsIgnoreCase("Add")) {
			// The dialog is modal, so setVisible(true) below blocks until it closes, while Ok and
			// Cancel reach this method as nested events.
			dlg = new JDialog(nodeView.getManager().getJFrame(), true);
            dlg.setTitle("Add Phase S1 Port");
            
            dlg.setIconImage(DCIImages.getIcon("symmetricom-logo.gif").getImage());
            dlg.getContentPane().add(createAddPhaseS1PortPanel());
            dlg.pack();
            dlg.setResizable(false);
            // Centers the dialog on the screen. A 300 by 150 dialog on a 1920 by 1080 screen is
            // placed at (810, 465).
            Dimension dialogSize = dlg.getPreferredSize();
            Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            dlg.setBounds((lScreenSize.width / 2) - (dialogSize.width / 2), (lScreenSize.height / 2) - (dialogSize.height / 2), 
                    dialogSize.width, dialogSize.height);
            dlg.setVisible(true);
		}
		else if(ae.getActionCommand().equalsIgnoreCase("Ok")) {
			// Answering No leaves the dialog open so that the user can change the selections.
			int option = JOptionPane.showConfirmDialog(null
		    		, "Would you like to add phase s1 port"
		    		, "Add Phase S1 Port"
		    		, JOptionPane.YES_NO_OPTION);
		    if(option == JOptionPane.YES_OPTION) {
		    	// Parm1 is "ADD", and Parm2 to Parm4 carry the selected index, port and clock. The
		    	// envelope returns to this node's address.
		    	MessageEnvelope anEnvelope = new MessageEnvelope("PhaseS1PortOperations");
				String returnAddress = nodeView.getAddress();
				final IStringMessage message = new StringMessage("DS1InputModuleConfigMessage");
				message.setString("Parm1", "ADD");
				message.setString("Parm2", indexCmb.getSelectedItem().toString());
				message.setString("Parm3", inputSourceCmb.getSelectedItem().toString());
				message.setString("Parm4", clkSourceCmb.getSelectedItem().toString());
				anEnvelope.addMessage(message);
				anEnvelope.setReturnAddress(returnAddress);
				nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
				
				// The dialog closes only after the request has been mailed.
				dlg.setVisible(false);
				dlg.dispose();
				dlg = null;
		    }
		}
		else if(ae.getActionCommand().equalsIgnoreCase("Delete")) {
			int option = JOptionPane.showConfirmDialog(null
		    		, "Would you like to delete selected index"
		    		, "Delete Phase S1 Port"
		    		, JOptionPane.YES_NO_OPTION);
		    if(option == JOptionPane.YES_OPTION) {
		    	// The value sent is column 0 of the selected row as the table returns it, cast to
		    	// String, and Parm3 and Parm4 go empty. Delete is enabled only while a row is
		    	// selected.
		    	int selectedRow = table.getSelectedRow();
		    	MessageEnvelope anEnvelope = new MessageEnvelope("PhaseS1PortOperations");
				String returnAddress = nodeView.getAddress();
				final IStringMessage message = new StringMessage("DS1InputModuleConfigMessage");
				message.setString("Parm1", "DEL");
				message.setString("Parm2", (String)table.getValueAt(selectedRow, 0));
				message.setString("Parm3", "");
				message.setString("Parm4", "");
				anEnvelope.addMessage(message);
				anEnvelope.setReturnAddress(returnAddress);
				nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
		    }
		}
	}
}
