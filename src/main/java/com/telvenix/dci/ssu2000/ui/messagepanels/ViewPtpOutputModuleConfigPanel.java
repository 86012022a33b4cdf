/*
 * Builds a read-only Swing view of one PTP output module's configuration from a
 * PtpOutputModuleConfigMessageWrapper. The view is a set of titled label/value tables placed on a
 * three-column GridBagLayout. The constructor stores the node view and wrapper and then calls
 * createPanel, which asks one create...Panel method per section for its table and puts it in a
 * fixed grid cell; getPanel hands the finished mainPanel to the caller. Each section method copies
 * wrapper getters into a String array, pairs it with a static label array in the same order, and
 * passes both to createTable along with a button from createEditButton. The two-step, profile, SSM
 * option, management and SyncE sections are added only when the wrapper holds data for them.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class to view Output PTP Module Configuration
 *
 */

public class ViewPtpOutputModuleConfigPanel { 
	// Panel to hold rest of the tables and label
    private JPanel mainPanel;

	/**
	 * Source of every displayed value. The same wrapper is also handed to each edit button's
	 * EditCommand.
	 */
	PtpOutputModuleConfigMessageWrapper messageWrapper;
	
	/**
	 * Passed through to createEditButton, so each EditCommand is created with the view that shows
	 * this panel.
	 */
	INodeView nodeView;
	IAlarmElevation messageData;
	
	 /**
     * Alarm TITLE
     */
    private static final String ALARM_TITLE =  "Alarm Elevation";
    /**
     * Alarm labels
     */
    private static final String[] strAlarmList = {"Alarm Elevation Time"};
    /**
     * alarm Edit command name
     */
    private static final String ALARM_EDIT_CMD = "EditAlarmElevationPanel"; 
    
     /**
     * Firmware image TITLE
     */
    private static final String FW_TITLE =  "PTP Firmware Image";
    /**
     * Firmware image labels
     */
    private static final String[] strFwList = {"Firmware Image"};
    /**
     * Firmware image Edit command name
     */
    private static final String FW_EDIT_CMD = "EditPtpFirmwareImageConfigPanel"; 
    
    /**
     * DSCP TITLE
     */
    private static final String DSCP_TITLE =  "PTP Differentiated Service Code Point";
    /**
     * DSCP labels
     */
    private static final String[] strDscpList = {"State", "Value (0 - 63)"};
    /**
     * DSCP Edit command name
     */
    private static final String DSCP_EDIT_CMD = "EditPtpDSCPConfigPanel"; 
    
    /**
     * Module Status TITle
     */
    private static final String MODULESTAT_TITLE =  "PTP Module Status";
    /**
     * Module Status labels
     */
    private static final String[] strModuleStatList = {"Module Status", "Redundant State", "Redundant To", "Clock Source", "ByPass", "All", "EthernetRate"};
    /**
     * Module Status Edit command name
     */
    private static final String MODULESTAT_EDIT_CMD = "EditPtpModuleConfigPanel"; 
    
    /**
     * Port Attributes TITLE
     */
    private static final String PORTATTRB_TITLE =  "PTP Port Attributes";
    /**
     * Port Attributes labels
     */
    private static final String[] strPortAttrbList = {"Clock ID", "Priority 1 (0 - 255)", "Priority 2 (0 - 255)", "Domain (0 - 255)", "TimeScale", "Max Clients (64 - 400)"};
    /**
     * Port Attributes Edit command name
     */
    private static final String PORTATTRB_EDIT_CMD = "EditPtpPortAttrbPanel"; 
    
    /**
     * Service TITLE
     */
    private static final String SERVICE_TITLE =  "PTP Service";
    /**
     * Service labels
     */
    private static final String[] strServiceList = {"Service", "Service State"};
    /**
     * Service Edit command name
     */
    private static final String SERVICE_EDIT_CMD = "EditPtpServicePanel"; 
    
    /**
     * Message Rates TITLE
     */
    private static final String MSGRATE_TITLE =  "PTP Message Rates";
    /**
     * Message Rates labels
     */
    private static final String[] strMsgRateList = {"Sync Msg Rate (-7 To 7)", "Announce Msg Rate (-3 To 4)", "Delay Msg Rate (-7 To 7)"};
    /**
     * Message Rates Edit command name
     */
    private static final String MSGRATE_EDIT_CMD = "EditPtpMsgRatePanel"; 
	
    /**
     * Unicast TITLE
     */
    private static final String UNICAST_TITLE =  "PTP Unicast";
    /**
     * Unicast labels
     */
    private static final String strUnicast = "<html>Max Dynamic Unicast<p>Lease Interval (10 - 1000)</html>";
    private static final String strNegotiate = "Negotiate State";
    
    /**
     * Labels for the unicast table. The first entry is HTML with a paragraph tag, so the long
     * label wraps onto two lines inside its JLabel.
     */
    private static final String[] strUnicastList = {"<html>Max Dynamic Unicast<p>Lease Interval (10 - 1000)</html>", "Negotiate State"};
    /**
     * Unicast Edit command name
     */
    private static final String UNICAST_EDIT_CMD = "EditPtpUnicastPanel"; 
    /**
     * Read only command name
     */
    public static final String READ_ONLY = "ReadOnly";
    
    /**
     * PTP TWO Step State TITLE
     */
    private static final String TWO_STEP_TITLE =  "PTP Two Step State";
    /**
     * PTP TWO Step State labels
     */
    private static final String[] strTwoStepList = {"Two Step State"};
    /**
     * PTP TWO Step State Edit command name
     */
    private static final String TWO_STEP_EDIT_CMD = "EditPtpTwoStepStatePanel"; 
    
    /**
     * PTP Profile TITLE
     */
    private static final String PROFILE_TITLE =  "PTP Profile";
    /**
     * PTP Profile labels
     */
    private static final String[] strProfileList = {"Profile"};
    /**
     * PTP Profile Edit command name
     */
    private static final String PROFILE_EDIT_CMD = "EditPtpProfilePanel"; 
    
    /**
     * PTP SSM Option TITLE
     */
    private static final String SSM_OPTION_TITLE =  "PTP SSM Option";
    /**
     * PTP SSM Option labels
     */
    private static final String[] strSSMOptionList = {"SSM Option"};
    /**
     * PTP SSM Option Edit command name
     */
    private static final String SSM_OPTION_EDIT_CMD = "EditPtpSSMOptionPanel"; 
    
    /**
     * PTP DFLT Data Set TITLE
     */
    private static final String DFLT_DATA_SET_TITLE =  "PTP MGMT Default Data Set";
    /**
     * PTP DFLT Data Set labels
     */
    private static final String[] strDFLTDataSetList = {"CLK ID", "CLK Class", "CLK Accuracy", "Time Traceable", "Frequency Traceable", "Domain"};
    
    /**
     * PTP CLK DESC TITLE
     */
    private static final String CLK_DESC_TITLE =  "PTP MGMT Clock Description";
    /**
     * Labels for entries 6 to 9 of the management message array, in the order
     * createCLKDescriptionPanel reads them.
     */
    private static final String[] strCLKDescList = {"CLK Type", "Address", "CLK Manufacturer ID", "Profile ID"};

    /**
     * PTP TIME MSG Set TITLE
     */
    private static final String TIME_MSG_TITLE =  "PTP MGMT Time Message";
    /**
     * Labels for entries 10 and 11 of the management message array, as read by
     * createTimeMessagePanel.
     */
    private static final String[] strTimeMSGList = {"Second", "Nano Second"};

    /**
     * PTP PORT DATA Set TITLE
     */
    private static final String PORT_DATA_SET_TITLE =  "PTP MGMT Port Data Set";
    /**
     * Labels for entries 12 to 14 of the management message array, as read by
     * createPortDataSetPanel.
     */
    private static final String[] strPortDataSetList = {"CLK ID", "Port", "State"};

    
    /**
     * PTP SyncE TITle
     */
    private static final String PTP_SYNCE_TITLE =  "PTP SyncE";
    /**
     * PTP Synce labels
     */
    private static final String[] strPTPSynceList = {"Port Direction", "ESMC State", "Quality Level State", "Output Quality Level Mode"};
    /**
     * PTP Synce Edit command name
     */
    private static final String PTP_SYNCE_EDIT_CMD = "EditPtpSyncEPanel"; 

    
	/**
	 * All building happens here, so the wrapper must already hold its values. Each getter is read
	 * while the panel is built.
	 */
	public ViewPtpOutputModuleConfigPanel(INodeView aNodeView, PtpOutputModuleConfigMessageWrapper aMessage ){
		
		messageWrapper = aMessage;
		nodeView = aNodeView;

		// createPanel reads both fields set above, so it must run after them.
		createPanel();
	}

	/**
	 * Lays out the grid as follows. Row 0 holds the alert across three columns. Rows 1 to 4 hold
	 * the fixed sections. Row 5 holds optional one-cell sections, rows 6 and 7 the management
	 * tables, and row 8 SyncE. The panel variable is reused for each section before being added to
	 * mainPanel.
	 */
	private void createPanel(){
		
		JPanel panel = WidgetFactory.createNormalPanel();
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc;
		
		mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(gbl);
		
		// The gridwidth of 3 stretches the alert across all three columns.
		gbc = createGridBagConstraints(0,0,3,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createAlertPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		// Column 0, rows 1 to 4, stacks the four one-cell sections: alarm elevation, DSCP,
		// firmware and service.
		gbc = createGridBagConstraints(0,1,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createAlarmElvPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		gbc = createGridBagConstraints(0,2,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createDSCPPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		gbc = createGridBagConstraints(0,3,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createFWPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		gbc = createGridBagConstraints(0,4,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);
		
		panel = createServicePanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		// gridheight 2 makes module status span rows 1 and 2, level with the alarm and DSCP cells
		// in column 0.
		gbc = createGridBagConstraints(1,1,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createModuleStatusPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		// Port attributes take the same two rows in column 2, beside module status.
		gbc = createGridBagConstraints(2,1,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createPortAttrbPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		// Message rates span rows 3 and 4 in column 1, level with the firmware and service cells;
		// unicast mirrors this in column 2.
		gbc = createGridBagConstraints(1,3,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);
		
		panel = createMsgRatePanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		gbc = createGridBagConstraints(2,3,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);

		panel = createUnicastPanel();
		gbl.setConstraints(panel, gbc);
		mainPanel.add(panel);
		
		// Each of the three row-5 sections is added only when its wrapper value is non-null and
		// non-empty. A missing one leaves its cell empty and does not shift the others, since
		// every cell has a fixed gridx.
		if(messageWrapper.getPTPTwoStepState() != null && messageWrapper.getPTPTwoStepState().length() >0 ){
		
			gbc = createGridBagConstraints(0,5,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);
		
			panel = createTwoStepStatePanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
		}
		
		if(messageWrapper.getPTPProfile() != null && messageWrapper.getPTPProfile().length() >0 ){
		
			gbc = createGridBagConstraints(1,5,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);
		
			panel = createProfilePanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
		}
		
		if(messageWrapper.getPTPSSMOption() != null && messageWrapper.getPTPSSMOption().length() >0 ){
			
			gbc = createGridBagConstraints(2,5,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);
		
			panel = createSSMOptionPanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
		}
		
		// The four management sections share one array, and a non-empty first entry is taken to
		// mean the section should be shown. The panels then index the array up to entry 14, so it
		// must have at least 15 entries or an ArrayIndexOutOfBoundsException follows.
		String[] ptpMGMTMessageArray = messageWrapper.getPTPMGMTMessage();
		if(ptpMGMTMessageArray != null && ptpMGMTMessageArray[0] != null &&  ptpMGMTMessageArray[0].length() > 0){
			
			gbc = createGridBagConstraints(0,6,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);						
			panel = createTimeMessagePanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
			
			gbc = createGridBagConstraints(0,7,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);						
			panel = createPortDataSetPanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
			
			// The default data set and clock description span rows 6 and 7, beside the time
			// message and port data set stacked in column 0.
			gbc = createGridBagConstraints(1,6,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);						
			panel = createDFLTDataSetPanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
			
			gbc = createGridBagConstraints(2,6,1,2,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);						
			panel = createCLKDescriptionPanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
		}
		
		// SyncE is shown in row 8 when the first entry of the status array is non-empty.
		// createSyncePanel then reads four entries from getPTPSynce.
		String[] ptpStatusSynceArray = messageWrapper.getPTPStatusSynce();
		if(ptpStatusSynceArray != null && ptpStatusSynceArray[0] != null &&  ptpStatusSynceArray[0].length() > 0){
						
			gbc = createGridBagConstraints(0,8,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(2,2,2,2),1,1);						
			panel = createSyncePanel();
			gbl.setConstraints(panel, gbc);
			mainPanel.add(panel);
		}

	}

 	/**
 	 * Builds the banner with the APPLY warning in column 0 and the note about service interruption
 	 * in column 1. It has no edit button.
 	 */
 	private JPanel createAlertPanel()
 	{
 		GridBagLayout gbl = new GridBagLayout();
 		JPanel alertJPnanel = WidgetFactory.createTitlePanel("");
 		alertJPnanel.setLayout(gbl);
 		
 		// The text is HTML so the JLabel honours the FONT size, bold tags and P line breaks.
 		String strAlertText = "<html> <FONT SIZE= 3> <B>ALERT :</B> " +
							  "For all changes including Clock ID,<P>Domain, Service " +	
							  "State to take effect,<P>user must hit the \"APPLY\" button under<P>" +	
							  "the PTP Configuration menu shown below." +
							  "<P>";

 		String strNoteText =  "<html> <FONT SIZE= 3>\t<B>NOTE :</B> " +
		  					  "In order to not disrupt PTP service, users should make all " +
		  					  "changes to all menus<P>first and hit \"APPLY\" only once. Each " +
		  					  "execution of \"APPLY\" will cause the PTP<P>card to stop service " +
		  					  "for about 60 seconds as the card reconfigures to its new setting.";
 		
		JLabel alertLabel = new JLabel(strAlertText);
		JLabel noteLabel = new JLabel(strNoteText);
		
		// Fill NONE keeps the alert label at its preferred size, centred in its cell.
		GridBagConstraints gbc = createGridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(2,2,2,2),1,1);
		gbl.setConstraints(alertLabel,gbc);
		alertJPnanel.add(alertLabel);
		
		// Anchor NORTH pins the note to the top of column 1. Fill BOTH lets it stretch.
		gbc = createGridBagConstraints(1,0,1,1,1,1,GridBagConstraints.NORTH,GridBagConstraints.BOTH,new Insets(2,2,2,2),1,1);
		gbl.setConstraints(noteLabel,gbc);
		alertJPnanel.add(noteLabel);
		
 		return alertJPnanel;
 	}
 	
 	/**
     * creates the Alarm Panel 
     * @return
     */
	private JPanel createAlarmElvPanel(){
		
		JPanel alarmElvPanel = null;
		String strAlarmData[] = new String[1];

		// This one-element array matches strAlarmList. createTable sizes the table from
		// data.length, so the two arrays must keep the same length.
		strAlarmData[0] = messageWrapper.getAlarmElevation();

		JButton editB = createEditButton(nodeView,ALARM_EDIT_CMD, messageWrapper);
		alarmElvPanel = createTable(strAlarmList,strAlarmData,editB,
						ALARM_TITLE,80);
		
		// Clearing the local reference does not affect the returned panel, because the labels were
		// already built from its strings.
		strAlarmData = null;
		return alarmElvPanel;
	}
	
	/**
     * creates the FW Panel 
     * @return
     */
	private JPanel createFWPanel(){
		
		JPanel fwPanel = null;
		String strFWData[] = new String[1];

		strFWData[0] = messageWrapper.getPtpFwImage();

		JButton editB = createEditButton(nodeView,FW_EDIT_CMD, messageWrapper);
		fwPanel = createTable(strFwList,strFWData,editB,
						FW_TITLE,80);
		
		strFWData = null;
		return fwPanel;
	}
	
	/**
     * creates the DSCP Panel 
     * @return
     */
	private JPanel createDSCPPanel(){
		
		JPanel dscpPanel = null;
		String strDSCPData[] = new String[2];

		// The raw state is matched case-insensitively against "ENA". For example, "ena" shows as
		// ENABLED and any other value, including an empty one, shows as DISABLED. A null state
		// would throw NullPointerException.
		if(messageWrapper.getPtpDscpState().equalsIgnoreCase("ENA"))
		strDSCPData[0] = "ENABLED";
		else
			strDSCPData[0] = "DISABLED";
		strDSCPData[1] = messageWrapper.getPtpDscpValue();

		JButton editB = createEditButton(nodeView,DSCP_EDIT_CMD, messageWrapper);
		dscpPanel = createTable(strDscpList,strDSCPData,editB,
						DSCP_TITLE,80);
		
		strDSCPData = null;
		return dscpPanel;
	}
	
	/**
     * creates the Module Status Panel 
     * @return
     */
	private JPanel createModuleStatusPanel(){
		
		JPanel msPanel = null;
		String strModuleData[] = new String[7];

		// These seven entries must follow the order of strModuleStatList. For example, index 5
		// holds getPtpAuto under the label "All", and index 0 uses the same ENA rule as DSCP.
		if(messageWrapper.getPtpState().equalsIgnoreCase("ENA"))
		strModuleData[0] = "ENABLED";
		else
			strModuleData[0] = "DISABLED";
		strModuleData[1] = messageWrapper.getPtpRedundantState();
		strModuleData[2] = messageWrapper.getPtpRedundantTo();
		strModuleData[3] = messageWrapper.getPtpClockSrc();
		strModuleData[4] = messageWrapper.getPtpByPass();
		strModuleData[5] = messageWrapper.getPtpAuto();
		strModuleData[6] = messageWrapper.getPtpEthrate();

		JButton editB = createEditButton(nodeView,MODULESTAT_EDIT_CMD, messageWrapper);
		msPanel = createTable(strModuleStatList,strModuleData,editB,
						MODULESTAT_TITLE,80);
		
		strModuleData = null;
		return msPanel;
	}
	
	/**
     * creates the Port Attributes Panel 
     * @return
     */
	private JPanel createPortAttrbPanel(){
		
		JPanel portAttrbPanel = null;
		String strPortAttrbData[] = new String[6];

		// The order matches strPortAttrbList. This table passes a width of 160 rather than 80,
		// giving its values twice the width of the other fixed sections.
		strPortAttrbData[0] = messageWrapper.getPtpClkId();
		strPortAttrbData[1] = messageWrapper.getPtpPrty1();
		strPortAttrbData[2] = messageWrapper.getPtpPrty2();
		strPortAttrbData[3] = messageWrapper.getPtpDomain();
		strPortAttrbData[4] = messageWrapper.getPtpTimeScale();
		strPortAttrbData[5] = messageWrapper.getPtpMaxClients();

		JButton editB = createEditButton(nodeView,PORTATTRB_EDIT_CMD, messageWrapper);
		portAttrbPanel = createTable(strPortAttrbList,strPortAttrbData,editB,
						PORTATTRB_TITLE,160);
		
		strPortAttrbData = null;
		return portAttrbPanel;
	}
	
	/**
     * creates the Service Panel 
     * @return
     */
	private JPanel createServicePanel(){
		
		JPanel servicePanel = null;
		String strServiceData[] = new String[2];

		strServiceData[0] = messageWrapper.getPtpService();
		// The service name is shown as given, while the service state goes through the
		// ENA-to-ENABLED rule.
		if(messageWrapper.getPtpServiceState().equalsIgnoreCase("ENA"))
		strServiceData[1] = "ENABLED";
		else
		strServiceData[1] = "DISABLED";

		JButton editB = createEditButton(nodeView,SERVICE_EDIT_CMD, messageWrapper);
		servicePanel = createTable(strServiceList,strServiceData,editB,
						SERVICE_TITLE,80);
		
		strServiceData = null;
		return servicePanel;
	}
	
	 /**
     * creates the Msg Rate Panel 
     * @return
     */
	private JPanel createMsgRatePanel(){
		
		JPanel msgRatePanel = null;
		String strMsgRateData[] = new String[3];

		
		// An empty sync rate is shown as "-7" instead of a blank, while a value such as "0" is
		// shown as is. A null rate would throw NullPointerException at equals.
		if(messageWrapper.getPtpSyncRate().equals(""))
		{
			strMsgRateData[0] = "-7";
			
		}
		else
		{
			strMsgRateData[0] = messageWrapper.getPtpSyncRate();
		}
		
		
		// An empty announce rate falls back to "-1" rather than the "-7" used for the sync and
		// delay rates.
		if(messageWrapper.getPtpAnnounceRate().equals(""))
		{
			strMsgRateData[1] = "-1";
			
		}
		else
		{
			strMsgRateData[1] =  messageWrapper.getPtpAnnounceRate();
		}
		
		

		// An empty delay rate falls back to "-7", the same as the sync rate.
		if(messageWrapper.getPtpDelayRate().equals(""))
		{
			strMsgRateData[2] = "-7";
			
		}
		else
		{
			strMsgRateData[2] = messageWrapper.getPtpDelayRate();
		}
		

		JButton editB = createEditButton(nodeView,MSGRATE_EDIT_CMD, messageWrapper);
		msgRatePanel = createTable(strMsgRateList,strMsgRateData,editB,
				MSGRATE_TITLE,80);
		
		strMsgRateData = null;
		return msgRatePanel;
	}
	
	  /**
     * creates the Unicast Panel 
     * @return
     */
	private JPanel createUnicastPanel(){
		
		JPanel unicastPanel = null;
		String strUnicastData[] = new String[2];

		strUnicastData[0] = messageWrapper.getPtpUnicast();
		// The lease interval is shown raw. The negotiate state at index 1 uses the ENA rule and
		// lines up with the "Negotiate State" label.
		if(messageWrapper.getPtpNegotiate().equalsIgnoreCase("ENA"))
			strUnicastData[1] = "ENABLED";
			else
			strUnicastData[1] = "DISABLED";

		JButton editB = createEditButton(nodeView,UNICAST_EDIT_CMD, messageWrapper);
		unicastPanel = createTable(strUnicastList,strUnicastData,editB,
						UNICAST_TITLE,80);
		
		strUnicastData = null;
		return unicastPanel;
	}
	
	 /**
     * creates the PTP Two Step State Panel 
     * @return
     */
	private JPanel createTwoStepStatePanel(){
		
		JPanel twoStepPanel = null;
		String strTwoStepState[] = new String[1];

		// createPanel calls this method only after checking that this value is non-null and
		// non-empty.
		strTwoStepState[0] = messageWrapper.getPTPTwoStepState();

		JButton editB = createEditButton(nodeView,TWO_STEP_EDIT_CMD, messageWrapper);
		twoStepPanel = createTable(strTwoStepList,strTwoStepState,editB,
				TWO_STEP_TITLE,100);
		
		strTwoStepState = null;
		return twoStepPanel;
	}
	
	 /**
     * creates the PTP Profile Panel 
     * @return
     */
	private JPanel createProfilePanel(){
		
		JPanel profilePanel = null;
		String strProfile[] = new String[1];

		// createPanel calls this method only after the same non-empty check. Width 150 gives the
		// profile value more room than the 100 used by the two-step and SSM tables.
		strProfile[0] = messageWrapper.getPTPProfile();

		JButton editB = createEditButton(nodeView,PROFILE_EDIT_CMD, messageWrapper);
		profilePanel = createTable(strProfileList,strProfile,editB,
				PROFILE_TITLE,150);
		
		strProfile = null;
		return profilePanel;
	}
	
	 /**
     * creates the PTP SSMOption Panel 
     * @return
     */
	private JPanel createSSMOptionPanel(){
		
		JPanel ssmOptionPanel = null;
		String strSSMOption[] = new String[1];

		// createPanel calls this method only after checking that the SSM option is non-empty.
		strSSMOption[0] = messageWrapper.getPTPSSMOption();

		JButton editB = createEditButton(nodeView,SSM_OPTION_EDIT_CMD, messageWrapper);
		ssmOptionPanel = createTable(strSSMOptionList,strSSMOption,editB,
				SSM_OPTION_TITLE,100);
		
		strSSMOption = null;
		return ssmOptionPanel;
	}
	
	 /**
     * creates the PTP DFLT Data Set Panel 
     * @return
     */
	private JPanel createDFLTDataSetPanel(){
		
		JPanel ssmOptionPanel = null;
		String strDFLTDataSet[] = new String[6];
		
		// Entries 0 to 5 of the management array feed this table in the order of
		// strDFLTDataSetList.
		String[] ptpMGMTMessageArray = messageWrapper.getPTPMGMTMessage();

		strDFLTDataSet[0] = ptpMGMTMessageArray[0];
		strDFLTDataSet[1] = ptpMGMTMessageArray[1];
		strDFLTDataSet[2] = ptpMGMTMessageArray[2];
		strDFLTDataSet[3] = ptpMGMTMessageArray[3];
		strDFLTDataSet[4] = ptpMGMTMessageArray[4];
		strDFLTDataSet[5] = ptpMGMTMessageArray[5];

		// READ_ONLY makes createEditButton return null, so createTable adds no edit row to this
		// table.
		JButton editB = createEditButton(nodeView,READ_ONLY, messageWrapper);
		ssmOptionPanel = createTable(strDFLTDataSetList,strDFLTDataSet,editB,DFLT_DATA_SET_TITLE,150);
		
		strDFLTDataSet = null;
		return ssmOptionPanel;
	}
	
	 private JPanel createCLKDescriptionPanel(){
			
			JPanel ssmOptionPanel = null;
			String strDFLTDataSet[] = new String[4];
			
			String[] ptpMGMTMessageArray = messageWrapper.getPTPMGMTMessage();
			
			// Entries 6 to 9 of the same array feed the clock description table, again with no
			// edit button.
			strDFLTDataSet[0] = ptpMGMTMessageArray[6];
			strDFLTDataSet[1] = ptpMGMTMessageArray[7];
			strDFLTDataSet[2] = ptpMGMTMessageArray[8];
			strDFLTDataSet[3] = ptpMGMTMessageArray[9];	

			JButton editB = createEditButton(nodeView,READ_ONLY, messageWrapper);
			ssmOptionPanel = createTable(strCLKDescList,strDFLTDataSet,editB,CLK_DESC_TITLE,150);
			
			strDFLTDataSet = null;
			return ssmOptionPanel;
		}
	 
	 private JPanel createTimeMessagePanel(){
			
			JPanel ssmOptionPanel = null;
			String strDFLTDataSet[] = new String[2];
			String[] ptpMGMTMessageArray = messageWrapper.getPTPMGMTMessage();
			
				// Entries 10 and 11 hold the time message, shown at width 130.
				strDFLTDataSet[0] = ptpMGMTMessageArray[10];
				strDFLTDataSet[1] = ptpMGMTMessageArray[11];	

			JButton editB = createEditButton(nodeView,READ_ONLY, messageWrapper);
			ssmOptionPanel = createTable(strTimeMSGList,strDFLTDataSet,editB,TIME_MSG_TITLE,130);
			
			strDFLTDataSet = null;
			return ssmOptionPanel;
		}
	 
	 private JPanel createPortDataSetPanel(){
			
			JPanel ssmOptionPanel = null;
			String strDFLTDataSet[] = new String[3];
			
			String[] ptpMGMTMessageArray = messageWrapper.getPTPMGMTMessage();
			
			// Entries 12 to 14 hold the port data set. This is the highest index read, which is
			// why the array needs at least 15 entries.
			strDFLTDataSet[0] = ptpMGMTMessageArray[12];
			strDFLTDataSet[1] = ptpMGMTMessageArray[13];
			strDFLTDataSet[2] = ptpMGMTMessageArray[14];	
	
			JButton editB = createEditButton(nodeView,READ_ONLY, messageWrapper);
			ssmOptionPanel = createTable(strPortDataSetList,strDFLTDataSet,editB,PORT_DATA_SET_TITLE,150);
			
			strDFLTDataSet = null;
			return ssmOptionPanel;
		}
	
	/**
     * creates the PTP Synce Panel 
     * @return
     */
	private JPanel createSyncePanel(){
		
		JPanel syncePanel = null;
		String strSynce[] = new String[4];

		// The four entries read here must exist in the getPTPSynce array, in the order of
		// strPTPSynceList.
		String[] ptpSynceArray = messageWrapper.getPTPSynce();

		strSynce[0] = ptpSynceArray[0];
		strSynce[1] = ptpSynceArray[1];	
		strSynce[2] = ptpSynceArray[2];
		strSynce[3] = ptpSynceArray[3];

		JButton editB = createEditButton(nodeView,PTP_SYNCE_EDIT_CMD, messageWrapper);
		syncePanel = createTable(strPTPSynceList,strSynce,editB,
				PTP_SYNCE_TITLE,150);
		
		strSynce = null;
		return syncePanel;
	}
	
	 /**
	  * Returns the same mainPanel instance on every call. It is built once, in the constructor.
	  */
	 public JPanel getPanel(){
		 return mainPanel;
	 }

    /**
     * Creates a table of values with a title
     * @param labels
     * @param data
     * @param editB
     * @param title
     * @return
     */
    private JPanel createTable(String labels[], String data[], JButton editB,
                               String title, int size){
        // Wraps a two-column label/value table in a titled panel. The table goes in grid row 0 and
        // the optional edit button in row 1.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc;

        JPanel panel = WidgetFactory.createTitlePanel(title);
        panel.setLayout(gbl);
        JPanel tablePanel = WidgetFactory.createNormalPanel();
        
        // createColumns receives 2 and the row count. Each loop pass puts its label into
        // columns[k] and its value into columns[k+1] with k at 0.
        JPanel[] columns = WidgetFactory.createColumns(2 ,data.length);
        for(int i = 0; i < columns.length; i ++){
                tablePanel.add(columns[i]);
        }
        
        // The loop runs over data.length, so labels must have at least as many entries or an
        // ArrayIndexOutOfBoundsException follows. For example, DSCP passes 2 labels and 2 values,
        // giving two rows.
        for(int i =0, k=0; i < data.length; i++){
                JLabel c = WidgetFactory.createDisplayLabel(labels[i]);
                // TOP keeps a label's text at the top of its area when the label is given more
                // height than its text needs.
                c.setVerticalAlignment(JLabel.TOP);
                columns[k].add(c);

                JLabel f = WidgetFactory.createDisplayFieldLabel(data[i]);
                // Fixes each value's preferred size to the caller's width in pixels and a height
                // of 18. For example, port attributes pass 160 and most fixed sections pass 80.
                f.setPreferredSize(new Dimension(size,18));
                columns[k+1].add(f);
        }

        // Fill NONE keeps the table at its preferred size, centred in the titled panel.
        gbc = createGridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(1,2,1,2),1,1);
        gbl.setConstraints(tablePanel,gbc);
        panel.add(tablePanel);

        // A null button comes from createEditButton for read-only tables or read-only mode, and in
        // that case row 1 is simply left out.
        if(editB != null)
        {
                gbc = createGridBagConstraints(0,1,1,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(1,2,1,2),1,1);
                gbl.setConstraints(editB,gbc);
                panel.add(editB);
        }

        return panel;
    }

    /**
     * Builds GridBagConstraints from the given grid position, size, weights,
     * anchor, fill, insets and internal padding.
     */
    public static GridBagConstraints createGridBagConstraints(int gridX,int gridY, int gridwidth,int gridheight, int weightX,int weightY,int anchor,int fill,Insets ins,int ipadx,int ipady){

        // The int weights widen to double. Every call in this file passes 1 for both weights and
        // both ipads, so all cells share extra space equally and get one pixel of padding.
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
        return gbc;
    }
    
    /**
     * creates a button based on the Command name
     * @param nodeView
     * @param cmdName
     * @param messageData
     * @return (JButton) edit button
     */
    public static JButton createEditButton(INodeView nodeView, String cmdName, IMessageWrapper messageData){
        // Stays null unless both conditions below hold. createTable treats null as "no edit row".
        JButton btnEDIT = null;
        // No button is made when cmdName is the READ_ONLY constant or when
        // SynCraftConfig.ReadOnly() reports true. Otherwise an "Edit" action wraps an EditCommand
        // built from the view, command name and wrapper.
        if ((cmdName != READ_ONLY) && (SynCraftConfig.ReadOnly() != true)) {
            EditCommand eCommand = new EditCommand(nodeView,cmdName, messageData);
            Action editAction = WidgetFactory.createWidgetAction("Edit",eCommand);
            btnEDIT = WidgetFactory.createButton(editAction);
        }
        return btnEDIT;
    }    
    
}
