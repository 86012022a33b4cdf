/*
 * Builds and refreshes a Swing panel that lists PTP VLANs and lets the user act on them.
 * createNewPanel runs first, since it lays out mainPanel with a grid bag, puts a disabled loading
 * placeholder in the list and adds radio buttons that enable or disable the VLAN function.
 * updatePanel then fills the shared list from the wrapper's map and, when given a node view, adds
 * edit, delete, enable and disable buttons beside it. The radio buttons send EnableVlan or
 * DisableVlan messages through the node view's router, and read-only mode disables the list,
 * buttons and radio buttons.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DeleteVlanAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DeleteVlanCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DisableVlanAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.DisableVlanCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.EnableVlanAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.EnableVlanCommand;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.ShowEditVlanDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.VlanTransportMessageCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.DeleteVlanCommandVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.DisableVlanCommandVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.EnableVlanCommandVerifier;
import com.telvenix.dci.ssu2000.ui.widgets.PTPVlanStatusReportCellRenderer;
import com.telvenix.dci.ssu2000.ui.widgets.VlanDisableBtnEnabler;
import com.telvenix.dci.ssu2000.ui.widgets.VlanEnableBtnEnabler;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpVlanStatusMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** This panel displays the list of PTP VLANs */
public class ViewPtpVlanPanel
{
	/**
	 * Static, so this one renderer instance draws the rows of every panel's list.
	 */
	private final static PTPVlanStatusReportCellRenderer CELL_RENDERER = new PTPVlanStatusReportCellRenderer();
	/**
	 * Given to each action button as both minimum and preferred size by getPanelButton.
	 */
	private final static Dimension BUTTON_SIZE = new Dimension(100, 26);
	private final static String TITLE = "PTP VLAN";		//$NON-NLS-1$
	private final static String AID_LABEL = "AID";	    //$NON-NLS-1$
	private final static String INDEX_LABEL = "Index(1-4)";	    //$NON-NLS-1$
	private final static String STATE_LABEL = "State";	    //$NON-NLS-1$
	private final static String VLANID_LABEL = "ID(2-4094)";  //$NON-NLS-1$
	private final static String VLANPRTY_LABEL = "Priority(0-7)";    //$NON-NLS-1$
	private final static String IPADDRESS_LABEL = "IP Address";    //$NON-NLS-1$
	private final static String IPMASK_LABEL = "Network Mask";    //$NON-NLS-1$
	private final static String IPGATEWAY_LABEL = "Gateway";    //$NON-NLS-1$
	private final static String DELETE_VLAN = "Delete VLAN";		  //$NON-NLS-1$
	private final static String EDIT_VLAN = "Edit VLAN";		  //$NON-NLS-1$
	private final static String DISABLE_VLAN = "Disable VLAN";		  //$NON-NLS-1$
	private final static String ENABLE_VLAN = "Enable VLAN";		  //$NON-NLS-1$
	private final static String ENABLE_VLAN_FUN = "Enable VLAN Function";  //$NON-NLS-1$
	private final static String DISABLE_VLAN_FUN = "Disable VLAN Function";  //$NON-NLS-1$


		/**
		 * Wrapper from the latest non-null update; completeInitialization and both outgoing
		 * messages read it, so it must be set before either radio button sends.
		 */
		private PtpVlanStatusMessageWrapper vlanStatusWrapper;
		 Boolean isVlanEnabled = true;
		/** Add VLAN button */		private JButton addVlanbtn = null;
		/** Delete VLAN button */		private JButton deleteVlanBtn = null;
		/** Edit VLAN button */			private JButton editVlanBtn = null;
		/** Enable VLAN button */			private JButton enableVlanBtn = null;
		/** Disable VLAN button */			private JButton disableVlanBtn = null;
		/** Enable VLAN function radio button */			private JRadioButton enableRbtn = null;
		/** Disable VLAN function radio button */			private JRadioButton disableRbtn = null;
		/** Widget that displays the list of VLANs. */
		private JList vlanList = WidgetFactory.createList();

		/**
		 * Each instance builds into its own mainPanel.
		 */
		private JPanel mainPanel = null;
		/**
		 * Replaced each time getRadioButtonPanel runs.
		 */
		private JPanel radioButtonPanel = null;

		/**
		 * Used to build every button command and to address outgoing messages; stays null until
		 * updatePanel receives a non-null view.
		 */
		private INodeView nodeView;
        /**
         * Filled by populateList in pairs, AID then index for each VLAN, so two VLANs give [aid1,
         * idx1, aid2, idx2]; cleared only when the new map is non-empty.
         */
        private ArrayList<String> indexArray = new ArrayList<String>();

        /**
         * One layout and one constraints object shared by createNewPanel and
         * completeInitialization; GridBagLayout.setConstraints stores a copy of gbc, so each
         * caller can overwrite its fields for the next component.
         */
        private GridBagLayout gbl = new GridBagLayout();
		private GridBagConstraints gbc = new GridBagConstraints();
		/**
		 * Only creates the empty main panel; content arrives later through createNewPanel and
		 * updatePanel.
		 */
		public ViewPtpVlanPanel()
		{
			mainPanel = WidgetFactory.createNormalPanel();	
		}

		/**
		 * A null wrapper leaves everything unchanged. Otherwise the wrapper is stored and the list
		 * refilled, and the button panel is built only when a view is given, because every command
		 * it creates needs that view.
		 */
		public void updatePanel(INodeView aNodeView, PtpVlanStatusMessageWrapper messageWrapper)
		{
			if (messageWrapper != null)
			{
				this.vlanStatusWrapper = messageWrapper;
				// Any exception from populating, such as a malformed entry or a null map, is
				// caught here so the view is still stored and the buttons still built.
				try{populateList(messageWrapper.getVlanStatus(), messageWrapper);}catch(Exception e){}
				if (aNodeView != null)
				{
					// Each instance keeps the view from its own most recent update.
					this.nodeView = aNodeView;
					completeInitialization(messageWrapper);
				}
			}
		}
		/**
		 * Places the button panel in grid cell (1,0), east of the list at (0,0). It reads the map
		 * and state from the stored field, which updatePanel sets just before calling.
		 */
		private void completeInitialization(PtpVlanStatusMessageWrapper messageWrapper)
		{
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.NONE;
		    JPanel buttonPanel = getButtonPanel(vlanStatusWrapper.getVlanStatus(), vlanStatusWrapper.getVlanState());
			gbl.setConstraints(buttonPanel, gbc);
			mainPanel.add(buttonPanel);
		}

		 /**
		  * Turns each map value into one eight-column row. Keys are cast to Integer, and each
		  * value must hold eight colon-separated fields,
		  * AID:index:state:id:priority:ip:mask:gateway; StringTokenizer skips empty fields, so a
		  * missing field makes nextToken throw NoSuchElementException. Rows follow the map's
		  * key-iteration order, and a "DIS" state or read-only mode leaves the list disabled.
		  */
		 public void populateList(Map vlanMap, PtpVlanStatusMessageWrapper messageWrapper)
		 {			 
			  String[][] lListItems = null;
			 if(vlanMap.size() != 0)
			 	{
			 		// One row per map entry, so i runs from 0 to size-1.
			 		lListItems = new String[vlanMap.size()][8];

			 		Iterator lIt = (vlanMap.keySet()).iterator();
			 		String strAid = null;
			 		String strIndex = null;
			 		String strState = null;
			 		String strId = null;
			 		String strPriority = null;
			 		String strIpAddr = null;
			 		String strIpMask = null;
			 		String strIpGateway = null;

			 		indexArray.removeAll(indexArray);

			 		int i = 0;
			 		while(lIt.hasNext())
			 			{
			 			Integer j = (Integer) lIt.next();
			 			String value = (String)vlanMap.get(j);
						StringTokenizer st = new StringTokenizer(value, ":");
						strAid = st.nextToken();
						strIndex = st.nextToken();
						strState = st.nextToken();
						strId = st.nextToken();
						strPriority = st.nextToken();
						strIpAddr = st.nextToken();
						strIpMask = st.nextToken();
						strIpGateway = st.nextToken();
			 			
						// Keep the AID and index of each VLAN
			 			indexArray.add(strAid);
			 			indexArray.add(strIndex);

			 			lListItems[i][0] = strAid;
			 			lListItems[i][1] = strIndex;
			 			lListItems[i][2] = strState;
			 			lListItems[i][3] = strId;
			 			lListItems[i][4] = strPriority;
			 			lListItems[i][5] = strIpAddr;
			 			lListItems[i][6] = strIpMask;
			 			lListItems[i][7] = strIpGateway;
			 			
			 			i++;
			 			}
			 		strAid = null;
			 		strIndex = null;
			 		strState = null;
			 		strId = null;
			 		strPriority = null;
			 		strIpAddr = null;
			 		strIpMask = null;
			 		strIpGateway = null;
			 	}
				else
				{
					 // An empty map still yields one row so the list shows a message; the row's
					 // other seven cells stay null.
					 lListItems = new String[1][8];
					 lListItems[0][0] = "No VLAN defined yet";
				}
		
			 vlanList.setCellRenderer(CELL_RENDERER);
				
		     // Each list element is one String[8] row rather than a single string.
		     vlanList.setListData(lListItems);
		     vlanList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		     
			 //   If the vlan status is disable, the list should be grey out.
			 if(messageWrapper.getVlanState().equalsIgnoreCase("DIS"))
			 {
				 vlanList.setEnabled(false);
			 }
			 else
			 {			 
				 vlanList.setEnabled(true);
			 }
			 // Checked after the state test so read-only mode overrides any enabling above.
			 if ( SynCraftConfig.ReadOnly() )
			     vlanList.setEnabled(false);
 
			 	 }

		/**
		 * Lays out the list panel at (0,0) and the radio buttons at (0,1) spanning two columns, so
		 * they sit under both the list and the button column that completeInitialization later
		 * places at (1,0). Returns the shared mainPanel.
		 */
		public JPanel createNewPanel(PtpVlanStatusMessageWrapper messageWrapper)
		{
			// The list shows a loading placeholder and stays disabled until populateList replaces
			// the data and sets its enabled state.
			String[] lItems = { SecurityAdminUtil.LOADING };
			vlanList.setListData(lItems);
			vlanList.setEnabled(false);
			
			mainPanel.setLayout( gbl );
		    gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.NONE;
			JPanel listPanel = getListPanel(messageWrapper.getVlanState());
			gbl.setConstraints(listPanel, gbc);
			mainPanel.add(listPanel);
		    
		    gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 2;
			gbc.anchor = GridBagConstraints.SOUTH;
			gbc.fill = GridBagConstraints.CENTER;
		    JPanel rButtonPanel = getRadioButtonPanel(messageWrapper.getVlanState(),messageWrapper.getPtpVlanStatus());
		    gbl.setConstraints(rButtonPanel, gbc);
		    mainPanel.add(rButtonPanel);

			return mainPanel;
		}

		/**
		 * The header is a horizontal box of eight labels separated by fixed-width gaps, placed
		 * north of the scrolling list so it stays visible while the rows scroll.
		 */
		private JPanel getListPanel(String strState)
		{
			JPanel listPanel = WidgetFactory.createTitlePanel(TITLE);
			listPanel.setLayout(new BorderLayout());
			// A fixed preferred size of 750 by 200 sets the space the list area asks for in the
			// grid bag.
			listPanel.setPreferredSize(new Dimension(750, 200));

			JPanel pnlTitleLabels = WidgetFactory.createNormalPanel();

			pnlTitleLabels.setLayout( new BoxLayout( pnlTitleLabels, BoxLayout.LINE_AXIS ) );

			JLabel aidLabel = WidgetFactory.createDisplayLabel(AID_LABEL);
			pnlTitleLabels.add( aidLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(60, 0)) );	

			JLabel indexLabel = WidgetFactory.createDisplayLabel(INDEX_LABEL);
			pnlTitleLabels.add( indexLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(20, 0)) );	

			JLabel stateLabel = WidgetFactory.createDisplayLabel(STATE_LABEL);
			pnlTitleLabels.add( stateLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(40, 0)) );	

			JLabel idLabel = WidgetFactory.createDisplayLabel(VLANID_LABEL);
			pnlTitleLabels.add( idLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(25, 0)) );
			
			JLabel prtyLabel = WidgetFactory.createDisplayLabel(VLANPRTY_LABEL);
			pnlTitleLabels.add( prtyLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(25, 0)) );	
			
			JLabel addrLabel = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
			pnlTitleLabels.add( addrLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(55, 0)) );	

			JLabel maskLabel = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
			pnlTitleLabels.add( maskLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(25, 0)) );
			
			JLabel gatewayLabel = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
			pnlTitleLabels.add( gatewayLabel );
			pnlTitleLabels.add( Box.createRigidArea(new Dimension(60, 0)) );	
			
				
			// Compared case-insensitively, so "dis" or "Dis" also greys the header labels; a null
			// state would throw here.
			if(strState.equalsIgnoreCase("DIS"))
			{
				aidLabel.setEnabled(false);
				indexLabel.setEnabled(false);
				stateLabel.setEnabled(false);
				idLabel.setEnabled(false);
				prtyLabel.setEnabled(false);
				addrLabel.setEnabled(false);
				maskLabel.setEnabled(false);
				gatewayLabel.setEnabled(false);
			}

			listPanel.add(pnlTitleLabels, BorderLayout.NORTH);
			listPanel.add((new JScrollPane(vlanList)), BorderLayout.CENTER);
			return listPanel;
		}

		/**
		 * Actions are attached only when there is at least one VLAN, the state is not "DIS" and
		 * the application is not read-only; otherwise the same four buttons are shown disabled
		 * with no actions. In the active case every button starts disabled and list selection
		 * listeners decide when it becomes usable.
		 */
		private JPanel getButtonPanel(Map vlanMap, String strState) 
		{
			JPanel vButtonPanel = WidgetFactory.createNormalPanel();
			vButtonPanel.setLayout(new GridLayout(1, 2));

			JPanel buttonPanel = WidgetFactory.createNormalPanel();
			// Five rows for four buttons leaves the last grid cell empty.
			buttonPanel.setLayout(new GridLayout(5, 1));

			editVlanBtn = WidgetFactory.createButton(EDIT_VLAN);
			deleteVlanBtn = WidgetFactory.createButton(DELETE_VLAN);
			enableVlanBtn = WidgetFactory.createButton(ENABLE_VLAN);
			disableVlanBtn = WidgetFactory.createButton(DISABLE_VLAN);

			if ( (vlanMap.size() != 0) && !(strState.equalsIgnoreCase("DIS")) && !(SynCraftConfig.ReadOnly()) )
			{

				new VlanTransportMessageCommand(nodeView);

		    	buttonPanel.add(getPanelButton(editVlanBtn));
		    	// Each button gets its own transport command built on the node view; delete,
		    	// enable and disable wrap theirs together with the list and pair it with a
		    	// verifier inside the button's action.
		    	VlanTransportMessageCommand editUserDialogCommand = new VlanTransportMessageCommand(nodeView);
		    	editVlanBtn.setAction(new ShowEditVlanDialogAction(EDIT_VLAN, nodeView, editUserDialogCommand,vlanList));
		    	editVlanBtn.setEnabled(false);

		    	buttonPanel.add(getPanelButton(deleteVlanBtn));
		    	VlanTransportMessageCommand deleteVlanCommand = new VlanTransportMessageCommand(nodeView);
		    	DeleteVlanCommand deleteVlanClickCommand = new DeleteVlanCommand(deleteVlanCommand, vlanList);
				Action verifyAndDeleteVlan = new DeleteVlanAction(DELETE_VLAN, nodeView, deleteVlanClickCommand,
						                                              new DeleteVlanCommandVerifier());
				deleteVlanBtn.setAction(verifyAndDeleteVlan);
				deleteVlanBtn.setEnabled(false);

		        buttonPanel.add(getPanelButton(enableVlanBtn));
				VlanTransportMessageCommand enableVlanCommand = new VlanTransportMessageCommand(nodeView);
				EnableVlanCommand enableVlanClickCommand = new EnableVlanCommand(enableVlanCommand, vlanList);
				Action verifyAndEnableUser = new EnableVlanAction(ENABLE_VLAN, nodeView, enableVlanClickCommand,
						                                              new EnableVlanCommandVerifier());
				enableVlanBtn.setAction(verifyAndEnableUser);
				enableVlanBtn.setEnabled(false);
				
				JComponent enaEnabler = enableVlanBtn;
				// Enable and disable each get a selection listener tied to their own command,
				// while edit and delete share one ButtonEnabler below.
				vlanList.addListSelectionListener(new VlanEnableBtnEnabler(enaEnabler , enableVlanClickCommand));

		        buttonPanel.add(getPanelButton(disableVlanBtn));
				VlanTransportMessageCommand disableVlanCommand = new VlanTransportMessageCommand(nodeView);
				DisableVlanCommand disableVlanClickCommand = new DisableVlanCommand(disableVlanCommand, vlanList);
				Action verifyAndDisableUser = new DisableVlanAction(DISABLE_VLAN, nodeView, disableVlanClickCommand,
						                                              new DisableVlanCommandVerifier());
				disableVlanBtn.setAction(verifyAndDisableUser);
				disableVlanBtn.setEnabled(false);
				
				JComponent disEnabler = disableVlanBtn;
				vlanList.addListSelectionListener(new VlanDisableBtnEnabler(disEnabler , disableVlanClickCommand));

				JComponent[] enableButton = { deleteVlanBtn,editVlanBtn};
				vlanList.addListSelectionListener( new ButtonEnabler(enableButton) );
			}
			else
			{
				editVlanBtn.setEnabled(false);
				deleteVlanBtn.setEnabled(false);
				enableVlanBtn.setEnabled(false);
				disableVlanBtn.setEnabled(false);
				
				buttonPanel.add(getPanelButton(editVlanBtn));
				buttonPanel.add(getPanelButton(deleteVlanBtn));
				buttonPanel.add(getPanelButton(enableVlanBtn));
				buttonPanel.add(getPanelButton(disableVlanBtn));
			}

			vButtonPanel.add(buttonPanel);
			return vButtonPanel;
		}

		/**
		 * The GridLayout cell sizes this wrapper panel rather than the button, and clearing
		 * opacity lets the parent's background show through around the button.
		 */
		private static JPanel getPanelButton(JButton aButton)
		{
			JPanel bPanel = WidgetFactory.createNormalPanel();
			bPanel.setOpaque(false);
			aButton.setMinimumSize(BUTTON_SIZE);
			aButton.setPreferredSize(BUTTON_SIZE);
			bPanel.add(aButton);
			return bPanel;

		}
		
		/**
		 * Both radio buttons share one ButtonGroup, so selecting one deselects the other. Their
		 * listeners test the state captured when the panel is built, not a later one, so a state
		 * change affects these checks only once the panel is rebuilt.
		 */
		private JPanel getRadioButtonPanel(final String strState, String strStatus) 
		{ 
			final ButtonGroup vlanButtonGroup = new ButtonGroup();
			radioButtonPanel = WidgetFactory.createNormalPanel();
			radioButtonPanel.setLayout(new GridLayout(0, 1));
			enableRbtn = new JRadioButton(ENABLE_VLAN_FUN);
			enableRbtn.setBackground(Color.WHITE);
			final String state = strState;
			enableRbtn.addActionListener (new ActionListener ()
			{
				public void actionPerformed (ActionEvent ev)
				{										
					// No prompt and no message when the captured state is already "ENA".
					if (!(state.equalsIgnoreCase("ENA")))
					 {
					    int i = JOptionPane.showConfirmDialog(null,"Are you sure you want to enable the VLAN?", "Information", JOptionPane.YES_NO_OPTION);
						  // On any answer but yes the opposite radio button is reselected to undo
						  // the click.
						  if(i==JOptionPane.YES_OPTION){						 
							 // The request is sent and the radio selection stays as clicked.
							 doVlanEnable();	
						  } 
						  else
						  {
							  disableRbtn.setSelected(true);
						  }
						}									
				}
	      	});
			
			// the button state is set here
			if (strState.equalsIgnoreCase("ENA") || strStatus.equalsIgnoreCase("VLAN"))
			 enableRbtn.setSelected(true);
			else
			 enableRbtn.setSelected(false);
			
			vlanButtonGroup.add(enableRbtn);
			radioButtonPanel.add(enableRbtn);
			disableRbtn = new JRadioButton(DISABLE_VLAN_FUN);
			disableRbtn.setBackground(Color.WHITE);
			disableRbtn.addActionListener (new ActionListener ()
			{
				public void actionPerformed (ActionEvent ev)
				{
					// Prompts only when the captured state is not already "DIS"; answering
					// anything but yes reselects enable to undo the click.
					if (!(state.equalsIgnoreCase("DIS")))
					 {
					    int i = JOptionPane.showConfirmDialog(null,"Are you sure you want to disable the VLAN?", "Information", JOptionPane.YES_NO_OPTION);
						  if(i==JOptionPane.YES_OPTION){						 
							  doVlanDisable(); 	
						  } 
						  else
						  {
							  enableRbtn.setSelected(true);
						  }
						}									
				}
			});
			
			
		        // the button state is set here
		        if (strState.equalsIgnoreCase("DIS"))
		    	 disableRbtn.setSelected(true);
		        else 
		         disableRbtn.setSelected(false);
		        
             radioButtonPanel.add(disableRbtn);
             // If state is "DIS" and status is "VLAN", both buttons were set selected;
             // ButtonGroup.add clears the selection of a newly added button when the group already
             // has one, so enable stays selected.
             vlanButtonGroup.add(disableRbtn);
          
           // Disabled after the selection is set, so the current choice still shows in read-only
           // mode.
           if ( SynCraftConfig.ReadOnly() )
           {
         	  enableRbtn.setEnabled(false);
         	  disableRbtn.setEnabled(false);
           }
      		
			return radioButtonPanel; 
		}
		
        /**
         * Sends one EnableVlan request for the stored wrapper's AID, with the node view's address
         * as the envelope's return address, through the manager's router. Needs updatePanel to
         * have stored both a view and a wrapper first; otherwise nodeView or vlanStatusWrapper is
         * null here.
         */
        private void doVlanEnable()
        {
        	
        	IMessageEnvelope lEnvelope = new MessageEnvelope("EnableVlan");
			IStringMessage message = new StringMessage("PtpVlanStatusMessage");
			message.setString("MessageType", "EnableVlan");
			message.setString("AID", vlanStatusWrapper.getAID());
			String returnAddress = nodeView.getAddress();
			lEnvelope.setReturnAddress(returnAddress);
			lEnvelope.addMessage(message);
			nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
            return;        
        }
        
        /**
         * Same steps as doVlanEnable, with "DisableVlan" as both the envelope name and the
         * MessageType.
         */
        private void doVlanDisable()
        {
        	IMessageEnvelope lEnvelope = new MessageEnvelope("DisableVlan");
			IStringMessage message = new StringMessage("PtpVlanStatusMessage");
			message.setString("MessageType", "DisableVlan");
			message.setString("AID", vlanStatusWrapper.getAID());
			String returnAddress = nodeView.getAddress();
			lEnvelope.setReturnAddress(returnAddress);
			lEnvelope.addMessage(message);
			nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
            return;        
        }
}
