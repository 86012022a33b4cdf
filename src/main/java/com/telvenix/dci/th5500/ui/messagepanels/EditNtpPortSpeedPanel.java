/*
 * Edit panel for the Ethernet rate of NTP ports A and B, for one NTP AID or for a pair of them.
 * initialize reads the pair flag and AIDs from the status message, then getConfigPanel builds a
 * checkbox and combo box per port and per AID, seeded from the stored speeds. actionPerformed
 * keeps each combo disabled while its ALL box is ticked. getModifiedMessage writes each port's
 * choice back under a key made from the port name plus the AID. initialize must run before
 * getModifiedMessage or actionPerformed, because the widgets they read are only created there.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.NtpPortStatusMessageWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditNtpPortSpeedPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener
{

	/**
	 * Typed view of the incoming message, used only to read the pair flag, the AIDs and the
	 * current speeds; getModifiedMessage writes through the inherited messageWrapper instead.
	 */
	private NtpPortStatusMessageWrapper messageWrapper;

    private static final String TITLE = "NTP Port Speed Configuration";

    private static final String ALL_LABEL = "ALL";
    private static final String ETH_RATE_LABEL = "Ethernet Rate";
    /**
     * The only rates offered; when a port's ALL box is not ticked, the selected one of these
     * strings is what gets written back.
     */
    private static final String[] ETH_RATE_CHOICES = { "100", "1000" };

    /**
     * Fields ending in 1 belong to ntpAid1 and those ending in 2 to ntpAid2; the second set is
     * created only in the pair layout and stays null otherwise.
     */
    private JComboBox portA_ethRate1;
    private JComboBox portA_ethRate2;    
    private JCheckBox portA_all1;
    private JCheckBox portA_all2;
   
    private JComboBox portB_ethRate1;
    private JComboBox portB_ethRate2;
    private JCheckBox portB_all1;
    private JCheckBox portB_all2;
    /**
     * Kept as the raw string from the message; only an exact, case-sensitive "TRUE" selects the
     * two-AID layout.
     */
    private String isPair;
    private String ntpAid1;
    /**
     * Left null when the message is not a pair, so any code touching it must sit behind the pair
     * check.
     */
    private String ntpAid2;

    public EditNtpPortSpeedPanel()
    {
        super();
    }

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        // Runs the shared setup before anything is read from the message.
        super.setupEditPanelCommon(aNodeView, aMessage);

        messageWrapper = (NtpPortStatusMessageWrapper) aMessage;
        isPair = messageWrapper.isNtpPair();
        // In the single case only the first AID is read, which is why getConfigPanel must take the
        // same branch and never touch ntpAid2 there.
        if(isPair.equals("TRUE")){
        	ntpAid1 = messageWrapper.getNTPAid1();
            ntpAid2 = messageWrapper.getNTPAid2();
        }else{
        	ntpAid1 = messageWrapper.getNTPAid1();       
        }
      
        // The widgets exist only after this call, so the other methods depend on initialize having
        // run first.
        super.add( getConfigPanel() );
    }

    @Override
    public IMessageWrapper getModifiedMessage()
    {
    	// Every branch sets "AID" before its speed key, so "AID" ends up holding the last AID
    	// written: ntpAid2 for a pair, ntpAid1 otherwise. Speed keys are the port prefix plus the
    	// AID, e.g. AID X gives "NtpPortASpeedX". A ticked ALL box writes "ALL" whatever the
    	// disabled combo still shows.
    	if( portA_all1.isSelected() )
    	{
    		super.messageWrapper.setString("AID", ntpAid1);
    		super.messageWrapper.setString("NtpPortASpeed"+ntpAid1, "ALL");
    	}
    	else
    	{
    		super.messageWrapper.setString("AID", ntpAid1);
    		super.messageWrapper.setString("NtpPortASpeed"+ntpAid1, (String) portA_ethRate1.getSelectedItem());
    	}
     	// The null checks skip the second AID when the panel was built in single mode, where these
     	// widgets were never created.
     	if( portA_all2!=null && portA_ethRate2 !=null)
    	{
		if( portA_all2.isSelected() )
    	   {
    		super.messageWrapper.setString("AID", ntpAid2);
    		super.messageWrapper.setString("NtpPortASpeed"+ntpAid2, "ALL");
    	   }
    	else
    	  {
    		super.messageWrapper.setString("AID", ntpAid2);
    		super.messageWrapper.setString("NtpPortASpeed"+ntpAid2, (String) portA_ethRate2.getSelectedItem());
    	  }
    	}
		// Port B repeats the Port A steps under the "NtpPortBSpeed" prefix.
		if( portB_all1.isSelected() )
    	{
			super.messageWrapper.setString("AID", ntpAid1);
    		super.messageWrapper.setString("NtpPortBSpeed"+ntpAid1, "ALL");
    	}
    	else
    	{
    		super.messageWrapper.setString("AID", ntpAid1);
    		super.messageWrapper.setString("NtpPortBSpeed"+ntpAid1, (String) portB_ethRate1.getSelectedItem());
    	}
		if( portB_all2!=null && portB_ethRate2 !=null)
    	{
		if( portB_all2.isSelected() )
    	   {
    		super.messageWrapper.setString("AID", ntpAid2);
    		super.messageWrapper.setString("NtpPortBSpeed"+ntpAid2, "ALL");
    	   }
    	else
    	  {
    		super.messageWrapper.setString("AID", ntpAid2);
    		super.messageWrapper.setString("NtpPortBSpeed"+ntpAid2, (String) portB_ethRate2.getSelectedItem());
    	  }
		}
        // Returns the inherited wrapper after all the speed keys are set.
        return super.messageWrapper;
    }

    /**
     * Builds one titled panel per port. Each has a label column whose three rows (blank, ALL,
     * Ethernet Rate) line up with the three rows of every AID column (AID label, checkbox, combo),
     * so rowsToCreate must stay 3. A pair adds a second AID column to each port panel.
     */
    private JPanel getConfigPanel()
    {
    	JPanel portSpdPanel = WidgetFactory.createNormalPanel();
    	JPanel portA_Panel = WidgetFactory.createTitlePanel("Port A");
		JPanel portB_Panel = WidgetFactory.createTitlePanel("Port B");
		int rowsToCreate = 3;
		// Both branches build the same ntpAid1 widgets; only the pair branch adds the ntpAid2
		// columns and widgets.
		if (isPair.equals("TRUE")){
		JPanel[] portA_lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
		JPanel[] portB_lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
		JPanel[] portA_columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
		JPanel[] portA_columns2 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
		JPanel[] portB_columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
		JPanel[] portB_columns2 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);

	    // Create PORT A Columns
	    WidgetFactory.setColumns(portA_Panel, portA_lcolumns);
	    // Columns are added in order, so the label column sits left of the AID columns.
	    WidgetFactory.setColumns(portA_Panel,portA_columns1);
	    WidgetFactory.setColumns(portA_Panel,portA_columns2);
	    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel("") );     
	    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel(ALL_LABEL) );
	    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel(ETH_RATE_LABEL) );
	    
	    // Create Port B Columns
	    WidgetFactory.setColumns(portB_Panel, portB_lcolumns);
	    WidgetFactory.setColumns(portB_Panel,portB_columns1);
	    WidgetFactory.setColumns(portB_Panel,portB_columns2);
	    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel("") );     
	    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel(ALL_LABEL) );
	    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel(ETH_RATE_LABEL) );
	      
	      // NTP A Port A 
	   	    String aidLabel = ntpAid1.substring(3,ntpAid1.length());
		    String portA_All = messageWrapper.getNtpPortASpd(ntpAid1);
		    portA_all1 = WidgetFactory.createCheckBox("");
		    portA_all1.addActionListener(this);
			// A stored "ALL" ticks the box and leaves the combo with no preset value and disabled;
			// any other value ticks nothing and is passed to the combo as its initial selection.
			if( portA_All.equals("ALL") )
			{
				portA_all1.setSelected( true );
				portA_ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				portA_ethRate1.setEnabled( false );
			}
			else
			{
				portA_all1.setSelected( false );
			    portA_ethRate1 = WidgetFactory.createComboBox("NtpPortASpeed", ETH_RATE_CHOICES, portA_All);
				portA_ethRate1.setEnabled( true );
			}

		    portA_columns1[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
		    portA_columns1[0].add( portA_all1 );
		    portA_columns1[0].add( portA_ethRate1 );
		    
		    // NTP A Port B
		    String portB_All = messageWrapper.getNtpPortBSpd(ntpAid1);
		    portB_all1 = WidgetFactory.createCheckBox("");
		    portB_all1.addActionListener(this);
			if( portB_All.equals("ALL") )
			{
				portB_all1.setSelected( true );
				portB_ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				portB_ethRate1.setEnabled( false );
			}
			else
			{
				portB_all1.setSelected( false );
			    portB_ethRate1 = WidgetFactory.createComboBox("NtpPortBSpeed", ETH_RATE_CHOICES, portB_All);
				portB_ethRate1.setEnabled( true );
			}		    
		    portB_columns1[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
		    portB_columns1[0].add( portB_all1 );
		    portB_columns1[0].add( portB_ethRate1 );
		    
	       // NTP B Port A
		    aidLabel = ntpAid2.substring(3, ntpAid2.length());
		    portA_All = messageWrapper.getNtpPortASpd(ntpAid2);
		   	   
		    portA_all2 = WidgetFactory.createCheckBox("");
		    portA_all2.addActionListener(this);
			if( portA_All.equals("ALL") )
			{
				portA_all2.setSelected( true );
				portA_ethRate2 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				portA_ethRate2.setEnabled( false );
			}
			else
			{
				portA_all2.setSelected( false );
			    portA_ethRate2 = WidgetFactory.createComboBox("PtpPortSpeed", ETH_RATE_CHOICES, portA_All);
				portA_ethRate2.setEnabled( true );
			}
		    portA_columns2[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
		    portA_columns2[0].add( portA_all2 );
		    portA_columns2[0].add( portA_ethRate2 );
		    
		   
		    //NTP B Port B
		   	portB_All = messageWrapper.getNtpPortBSpd(ntpAid2);
		   	portB_all2 = WidgetFactory.createCheckBox("");
		    portB_all2.addActionListener(this);
			if( portB_All.equals("ALL") )
			{
				portB_all2.setSelected( true );
				portB_ethRate2 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
				portB_ethRate2.setEnabled( false );
			}
			else
			{
				portB_all2.setSelected( false );
			    portB_ethRate2 = WidgetFactory.createComboBox("PtpPortSpeed", ETH_RATE_CHOICES, portB_All);
				portB_ethRate2.setEnabled( true );
			}
		   
		    // Same value as the heading computed for this AID's Port A column.
		    aidLabel = ntpAid2.substring(3, ntpAid2.length());
		    portB_columns2[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
		    portB_columns2[0].add( portB_all2 );
		    portB_columns2[0].add( portB_ethRate2 );
		    
	    // Places Port A at grid column 0 and Port B at column 1 of the same row, centred and
	    // unstretched, with equal weights so spare space is shared evenly.
	    GridBagLayout gbl = new GridBagLayout();
	    portSpdPanel.setLayout( gbl);    

	      // creating PORT A panel 
	      GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, 
	                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
	                new Insets(1, 2, 1, 2), 1, 1);
	      gbl.setConstraints(portA_Panel, gbc);
	      portSpdPanel.add( portA_Panel );
	      
	      //create PORT B panel
	      gbc = createGridBagConstraints(1, 0, 1, 1, 1, 1, 
	    		  GridBagConstraints.CENTER, GridBagConstraints.NONE, 
	                new Insets(1, 2, 1, 2), 1, 1);
	      gbl.setConstraints(portB_Panel, gbc);
	      portSpdPanel.add( portB_Panel );
		}else{
			JPanel[] portA_lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
			JPanel[] portB_lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
			JPanel[] portA_columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] portB_columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);

		    // Create PORT A Columns
		    WidgetFactory.setColumns(portA_Panel, portA_lcolumns);
		    WidgetFactory.setColumns(portA_Panel,portA_columns1);
		    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel("") );     
		    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel(ALL_LABEL) );
		    portA_lcolumns[0].add( WidgetFactory.createDisplayLabel(ETH_RATE_LABEL) );
		    
		    // Create Port B Columns
		    WidgetFactory.setColumns(portB_Panel, portB_lcolumns);
		    WidgetFactory.setColumns(portB_Panel,portB_columns1);
		    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel("") );     
		    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel(ALL_LABEL) );
		    portB_lcolumns[0].add( WidgetFactory.createDisplayLabel(ETH_RATE_LABEL) );
		      
		      // NTP A Port A 
		   	    String aidLabel = ntpAid1.substring(3,ntpAid1.length());
			    String portA_All = messageWrapper.getNtpPortASpd(ntpAid1);
			    portA_all1 = WidgetFactory.createCheckBox("");
			    portA_all1.addActionListener(this);
				if( portA_All.equals("ALL") )
				{
					portA_all1.setSelected( true );
					portA_ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
					portA_ethRate1.setEnabled( false );
				}
				else
				{
					portA_all1.setSelected( false );
				    portA_ethRate1 = WidgetFactory.createComboBox("NtpPortASpeed", ETH_RATE_CHOICES, portA_All);
					portA_ethRate1.setEnabled( true );
				}

			    portA_columns1[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
			    portA_columns1[0].add( portA_all1 );
			    portA_columns1[0].add( portA_ethRate1 );
			    
			    // NTP A Port B
			    String portB_All = messageWrapper.getNtpPortBSpd(ntpAid1);
			    portB_all1 = WidgetFactory.createCheckBox("");
			    portB_all1.addActionListener(this);
				if( portB_All.equals("ALL") )
				{
					portB_all1.setSelected( true );
					portB_ethRate1 = WidgetFactory.createComboBox(ETH_RATE_CHOICES);
					portB_ethRate1.setEnabled( false );
				}
				else
				{
					portB_all1.setSelected( false );
				    portB_ethRate1 = WidgetFactory.createComboBox("NtpPortBSpeed", ETH_RATE_CHOICES, portB_All);
					portB_ethRate1.setEnabled( true );
				}		    
			    portB_columns1[0].add( WidgetFactory.my_createDisplayLabel(aidLabel) );
			    portB_columns1[0].add( portB_all1 );
			    portB_columns1[0].add( portB_ethRate1 );
			    
		    // Same two-column placement as the pair layout.
		    GridBagLayout gbl = new GridBagLayout();
		    portSpdPanel.setLayout( gbl);    

		      // creating PORT A panel 
		      GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, 
		                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
		                new Insets(1, 2, 1, 2), 1, 1);
		      gbl.setConstraints(portA_Panel, gbc);
		      portSpdPanel.add( portA_Panel );
		      
		      //create PORT B panel
		      gbc = createGridBagConstraints(1, 0, 1, 1, 1, 1, 
		    		  GridBagConstraints.CENTER, GridBagConstraints.NONE, 
		                new Insets(1, 2, 1, 2), 1, 1);
		      gbl.setConstraints(portB_Panel, gbc);
		      portSpdPanel.add( portB_Panel );
			
		}
      		
		
		// The caller adds this panel to the edit panel itself.
		return portSpdPanel;
	}

    @Override
    public String getTitle()
    {
        // Fixed title, whatever the message holds.
        return TITLE;
    }

	/**
	 * Matches the event source by reference against the four checkboxes; a ticked box disables its
	 * combo and an unticked one re-enables it. In single mode the second-AID fields are null and
	 * never match a real source, so the missing combos are never touched. The combo keeps its last
	 * selection while disabled.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == portA_all1){
			if(portA_all1.isSelected() ){
				portA_ethRate1.setEnabled(false);
			}else{
				portA_ethRate1.setEnabled(true);
			}
		}else if(e.getSource() == portA_all2){
			if(portA_all2.isSelected() ){
				portA_ethRate2.setEnabled(false);
			}else{
				portA_ethRate2.setEnabled(true);
			}
		}else if(e.getSource() == portB_all1){
			if(portB_all1.isSelected() ){
				portB_ethRate1.setEnabled(false);
			}else{
				portB_ethRate1.setEnabled(true);
			}
		}else if(e.getSource() == portB_all2){
			if(portB_all2.isSelected() ){
				portB_ethRate2.setEnabled(false);
			}else{
				portB_ethRate2.setEnabled(true);
			}
		}
		
	}
	/**
	 * Copies each argument into a new GridBagConstraints; the int weights widen to the double
	 * fields, and the Insets object is assigned by reference, so callers that pass a fresh Insets
	 * each time share no instance.
	 */
	public static GridBagConstraints createGridBagConstraints(
		      int gridX, int gridY, int gridwidth, int gridheight, int weightX, int weightY, int anchor, int fill,
		      Insets ins, int ipadx, int ipady)
	{
		      GridBagConstraints gbc = new GridBagConstraints();

		      gbc.gridx = gridX;
		      gbc.gridy = gridY;
		      gbc.gridwidth = gridwidth;
		      gbc.gridheight = gridheight;
		      gbc.weightx = weightX;
		      gbc.weighty = weightY;
		      gbc.anchor = anchor;
		      gbc.fill = fill;
		      gbc.insets = ins;
		      gbc.ipadx = ipadx;
		      gbc.ipady = ipady;
		      
		      // A new object is returned on each call, so one result can be changed without
		      // affecting constraints already set on another component.
		      return gbc;	      
   }
}
