/*
 * Tracks one PTP output card, identified by an AID, over TL1. initializeData sends a batch of
 * retrieve commands. Each response comes back through setDataFromRtrvCmd, which parses it into a
 * shared CommonData record and sets a completion flag for that command. The return methods block
 * on this object's monitor until the flags they need are set, then copy the record into pooled
 * messages for the card, status, alarm and LED screens. Every handled response calls notifyAll so
 * that blocked readers recheck their flags. Once all status flags have been true together, each
 * response pushes the record to the UI. Event notifications go to processEvent, which maps
 * condition type codes to delayed re-retrievals.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.listeners.PTPClientListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPtpVlanListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * The Class PD33250001A00.
 */
public class PD33250001A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{		
	
	/** The current data. */
	private CommonData currentData = new CommonData();
	  
  	/** The names. */
  	private String[] names = new String[32];
  	
  	/** The utils. */
  	private CommonUtils utils = null;
  	
  	/** The alm. */
  	private boolean alm = false;
  	
  	/** The palarm. */
  	private boolean palarm = false;
  	
  	/** The conf. */
  	private boolean conf = false; 
  	
  	/** The inv. */
  	private boolean inv = false; 
  	
  	/** The image. */
  	private boolean image = false;
  	
  	/** The pip. */
  	private boolean pip = false; //IP parameters
  	
  	/** The led. */
  	private boolean led = false;
  	
  	/** The initialized. */
  	private boolean initialized = false;
  	
  	/** The first time. */
  	private boolean firstTime = true;
  	
  	/** The smod. */
  	private boolean smod = true;
  	
  	/** The pmod. */
  	private boolean pmod = true;
  	
  	/** The port. */
  	private boolean port = true;
  	
  	/** The cast. */
  	private boolean cast = true;
  	
  	/** The dscp. */
  	private boolean dscp = true;  	
  	
  	/** The msgrate. */
  	private boolean msgrate = true;
  	
  	/** The service. */
  	private boolean service = true;
  	
  	/** The peltime. */
  	private boolean peltime = true;
  	
  	/** The client list. */
  	private boolean clientList = false;
  	
  	/** The vlan status. */
  	private boolean vlanStatus = false;
  	
	/** The isCardDataRetrieved flag. */
	private boolean isCardDataRetrieved = false;
      	
  	/**
  	 * Instantiates a new pD33250001 a00.
  	 */
  	public PD33250001A00()
  	{
  		super();			
  		// initializeData and refreshModule cast this context to ConnectionStateContext to register
  		// the client-list and VLAN listeners, so those casts assume it is of that type.
  		connectionContext = ConnectionStateContext.getConnectionStateContext();
  		// Names for alarm indexes 0 to 11; the other 20 of the 32 slots stay null. The same array
  		// is handed to currentData in initializeData.
  		names[0] = "Clock A Loss";
	    names[1] = "Clock B Loss";
	    names[2] = "Clock C Loss";
	    names[3] = "Clock D Loss";
	    names[4] = "Clock Selected";
		names[5] = "TOD Traceable";
		names[6] = "Link PA";
		names[7] = "Link PM";
		names[8] = "FPGA";
		names[9] = "PLL";
		names[10] = "Redundant";
		names[11] = "Excess Client Limit";
  	}
  	
  
  	/**
  	 * Sets the parameters for this entity.
  	 * 
  	 * @param aaid
  	 *            the aaid
  	 * @param arouter
  	 *            the arouter
  	 * 
  	 * @return the int
  	 */
  	public int initializeData(String aaid, IPDRouter arouter) {
		// Must run before any other method here, because it sets aid, pdRouter and utils, which
		// every return, refresh, parse and event path reads. It also sets the AID type that each
		// outgoing message copies.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("PtpOutputType");
		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// issuing common commands to retrieve the attributes which are card specific.
	  	utils.issueRtrvCommand("RTRV-CONF", aid);
		// These commands are only sent here; their responses arrive later through
		// setDataFromRtrvCmd, which sets the matching flag. RTRV-PRMTR-ALARM is not in this batch,
		// so palarm stays false until refreshModule or an alarm-parameter event requests it.
		utils.issueRtrvCommand("RTRV-LED", aid);
		utils.issueRtrvCommand("RTRV-ALM", aid);
		utils.issueRtrvCommand("RTRV-IMAGE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-DSCP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The management-message, two-step, profile, SSM option and SyncE retrievals are parsed
		// when they return, but they have no completion flag, so no wait depends on them.
		utils.issueRtrvCommand("RTRV-STATUS-PTP-MGMT-MESSAGE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-TWOSTEP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PROFILE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SSM-OPTION", aid);
		utils.issueRtrvCommand("RTRV-STATUS-SYNCE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SYNCE", aid);

		// issuing client list command not for nonadmin users.
		String level = pdRouter.getConnectionInfo().getString("UserLevel");

		// Non-Admin users never get the client-list request, so clientList is marked done at once.
		// Otherwise returnStatusData would wait for a response that is never requested. The level
		// comparison ignores case.
		if (!level.equalsIgnoreCase("Non-Admin")) {
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-STATUS-PTPCLIENTLIST");
			lcmd_msg.setString("TID", pdRouter.getTid());
			lcmd_msg.setString("AID", aid);
			// The client-list command is not sent through utils. It is built as a pooled
			// TL1CommandMessage and handed to a listener registered with the connection-state
			// context.
			PTPClientListener clListener = new PTPClientListener(lcmd_msg, pdRouter);
			((ConnectionStateContext) connectionContext).register(clListener);
		} else {
			clientList = true;
		}

		// issuing vlan command
		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		// The VLAN retrieval is requested at every user level, and its response is what sets
		// vlanStatus.
		lcmd_msg.setString("Command", "RTRV-PRMTR-ETH-VLAN");
		lcmd_msg.setString("TID", pdRouter.getTid());
		lcmd_msg.setString("AID", aid);
		RtrvPtpVlanListener vlanListener = new RtrvPtpVlanListener(lcmd_msg, pdRouter);
		((ConnectionStateContext) connectionContext).register(vlanListener);

		// Returns the constant 5 on every call, whatever was issued.
		return (5);
	}
  	
  	/**
  	 * Returns the information for the Card Screen.
  	 * 
  	 * @param aaid
  	 *            the aaid
  	 * 
  	 * @return the ISt ring message
  	 */ 	
  	public IStringMessage returnParmData(String aaid) 
  	{
  		synchronized(this)
  		{
  			// Waits with no timeout until the configuration, inventory and image responses have
  			// all been parsed. initializeData does not request RTRV-INV, so inv becomes true only
  			// after a response to refreshModule or to a 145 event. An interrupt ends the wait and
  			// the thread's interrupt status is restored.
  			while(!inv || !conf || !image)
  			{
  				try
  				{
  					wait();
  				}
  				catch(InterruptedException ex)
  				{
  					Thread.currentThread().interrupt();
  					// After an interrupt the message below is built from whatever has been parsed
  					// so far.
  					break;
  				}
  			}
  		}
		
  		IStringMessage l_msg = MessagePool.getStringMessage("PTPOUTPUTCARDMSG");		
		l_msg.setString("AID",aid);
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("BootRevision",currentData.getBOOTREV());
		l_msg.setString("Description",currentData.getDESC());
		l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart",currentData.getHW_PART());
		l_msg.setString("HardwareRevision",currentData.getHW_REV());
		l_msg.setString("ManufactureDate",currentData.getMANDAT());
		l_msg.setString("Adapter",currentData.getADAPTER());
		l_msg.setString("Serial",currentData.getSERIAL());
		l_msg.setString("Status",currentData.getSTATUS());
		l_msg.setString("ServiceDate",currentData.getSVCDAT());
		l_msg.setString("SoftwarePart",currentData.getSW_PART());
		l_msg.setString("SoftwareRevision",currentData.getSW_REV());
		
		return(l_msg);
	}
  	  
  	/**
	 * Returns the status information for the Card Screen which wait for the
	 * complete data to get retrieved for displaying the IP1588 Module
	 * information.
	 * 
	 * @param aaid
	 *            the aaid
	 * 
	 * @return the ISt ring message
	 */
  	public IStringMessage returnStatusData(String aaid, boolean wait) 
  	{
  		if(wait)
  		{
  			// With wait set, only the status timestamp may move. No retrieval is issued, so the
  			// wait below still depends on responses requested earlier.
  			refreshStatusData();
  		}
  		
  		synchronized(this)
  		{
  			// smod through peltime start true, so before any refresh this loop in effect waits
  			// only on conf, inv, image, pip, clientList and vlanStatus.
  			while(!conf || !inv || !image || !pip || 
  				  !smod || !pmod || !port  || !cast || 
					  !dscp || !msgrate || !service || !peltime || !clientList || !vlanStatus)
  			{
				try {
					wait();
				} catch (InterruptedException ex) {
					// An interrupt ends the wait early with the interrupt status restored, and the
					// message is then filled from a record that may be incomplete.
					Thread.currentThread().interrupt();
					break;
				}
			}
	  	}
  					
		IStringMessage lptpcard_status_msg = MessagePool.getStringMessage("PTPOUTPUTCARDSTATUS_MESSAGE");		
		lptpcard_status_msg.setString("AID", aid);
		lptpcard_status_msg.setString("AidType", currentData.getAIDTYPE());
		lptpcard_status_msg.setString("Status", currentData.getSTATUS());
		lptpcard_status_msg.setString("PtpServicePortAIp", currentData.getPTPServicePORTA_IP());
		lptpcard_status_msg.setString("PtpServicePortAMask", currentData.getPTPServicePORTA_MASK());		
		lptpcard_status_msg.setString("PtpServicePortAGate", currentData.getPTPServicePORTA_GATE());
		lptpcard_status_msg.setString("PtpServicePortAMac", currentData.getPTPServicePORTA_MAC());
		lptpcard_status_msg.setString("PtpManagementPortMIp", currentData.getPTPMngmtPORTM_IP());
		lptpcard_status_msg.setString("PtpManagementPortMMask", currentData.getPTPMngmtPORTM_MASK());		
		lptpcard_status_msg.setString("PtpManagementPortMGate", currentData.getPTPMngmtPORTM_GATE());
		lptpcard_status_msg.setString("PtpManagementPortMMac", currentData.getPTPMngmtPORTM_MAC());
		lptpcard_status_msg.setString("PtpFwImage", currentData.getPTPFWIMAGE());
		lptpcard_status_msg.setString("PtModState", currentData.getPTPSTATUS());		
		lptpcard_status_msg.setString("PtpRedundantState", currentData.getPTPREDUNDANTSTATE());
		lptpcard_status_msg.setString("PtpRedundantTo", currentData.getPTPREDUNDANTTO());
		lptpcard_status_msg.setString("PtpClockSrc", currentData.getPTPCLKSRC());
		lptpcard_status_msg.setString("PtpBypass", currentData.getPTPBYPASS());
		lptpcard_status_msg.setString("PtpAuto", currentData.getPTPAUTO());
		lptpcard_status_msg.setString("PtpEthrate", currentData.getPTPETHRATE());
		lptpcard_status_msg.setString("PtpClkId", currentData.getPTPCLKID());
		lptpcard_status_msg.setString("PtpPriority1", currentData.getPTPPRTY1());
		lptpcard_status_msg.setString("PtpPriority2", currentData.getPTPPRTY2());
		lptpcard_status_msg.setString("PtpDomain", currentData.getPTPDOMAIN());
		lptpcard_status_msg.setString("PtpTimeScale", currentData.getPTPTIMESCALE());
		lptpcard_status_msg.setString("PtpMaxClients", currentData.getPTPMAXCLIENTS());
		lptpcard_status_msg.setString("PtpUnicast", currentData.getPTPUNICAST());		
		lptpcard_status_msg.setString("PtpNegotiate", currentData.getPTPNEGOTIATE());
		lptpcard_status_msg.setString("PtpDscpState", currentData.getPTPDSCPSTATE());
		lptpcard_status_msg.setString("PtpDscpValue", currentData.getPTPDSCPVALUE());
		lptpcard_status_msg.setString("PtpSyncRate", currentData.getPTPSYNCRATE());		
		lptpcard_status_msg.setString("PtpAnnounceRate", currentData.getPTPANNOUNCERATE());
		lptpcard_status_msg.setString("PtpDelayRate", currentData.getPTPDELAYRATE());
		lptpcard_status_msg.setString("PtpService", currentData.getPTPSERVICE());
		lptpcard_status_msg.setString("PtpServiceState", currentData.getPTPSERVICESTATE());
		lptpcard_status_msg.setStringArray("PTPClientIndex", currentData.getPTPCLIENT_INDEX());
		lptpcard_status_msg.setStringArray("PTPClientMode", currentData.getPTPCLIENT_MODE());		
		lptpcard_status_msg.setStringArray("PTPClientIpAddress", currentData.getPTPCLIENT_IP());
		lptpcard_status_msg.setStringArray("PTPClientClockId", currentData.getPTPCLIENT_CLKID());
		lptpcard_status_msg.setStringArray("PTPClientVlanId", currentData.getPTPCLIENT_VLANID());
		lptpcard_status_msg.setStringArray("PTPClientVlanPriority", currentData.getPTPCLIENT_VLANPRTY());
		lptpcard_status_msg.setStringArray("PTPClientSyncInterval", currentData.getPTPCLIENT_SYNC());		
		lptpcard_status_msg.setStringArray("PTPClientAnnounceInterval", currentData.getPTPCLIENT_ANN_INT());
		lptpcard_status_msg.setStringArray("PTPClientDelayInterval", currentData.getPTPCLIENT_DELAY());		
		lptpcard_status_msg.setString("PTPClientStatus", currentData.getClientStatus());		
		lptpcard_status_msg.setString("VlanState",currentData.getPTPVLAN_STATE());
		lptpcard_status_msg.setStringArray("PtpVlanAid",currentData.getPTPVLAN_AID());											
		lptpcard_status_msg.setStringArray("PtpVlanIndex",currentData.getPTPVLAN_INDEX());			
		lptpcard_status_msg.setStringArray("PtpVlanStates",currentData.getPTP_VLAN_STATE());
		lptpcard_status_msg.setStringArray("PtpVlanId",currentData.getPTPVLAN_ID());
		lptpcard_status_msg.setStringArray("PtpVlanPriority",currentData.getPTPVLAN_PRTY());
		lptpcard_status_msg.setStringArray("PtpVlanIpAddress",currentData.getPTPVLAN_IPADDRESS());
		lptpcard_status_msg.setStringArray("PtpVlanIpMask",currentData.getPTPVLAN_IPMASK());
		lptpcard_status_msg.setStringArray("PtpVlanIpGateway",currentData.getPTPVLAN_GATEWAY());
		lptpcard_status_msg.setString("PtpVlanStatus",currentData.getPtpVlanStatus());
		lptpcard_status_msg.setString("PTPTwoStepState",currentData.getPTPTwoStepState());
		lptpcard_status_msg.setString("PTPProfile",currentData.getPTPProfile());
		lptpcard_status_msg.setString("PTPSSMOption",currentData.getPTPSSMOption());
		lptpcard_status_msg.setStringArray("PTPMGMTMessage",currentData.getptpMGMTMessage());
		lptpcard_status_msg.setStringArray("PTPStatusSynce",currentData.getPTPStatusSynce());
		lptpcard_status_msg.setStringArray("PTPSynce",currentData.getPTPSynce());					
		// Besides returning the message, copies the VLAN status and VLAN state into the connection
		// info, where other code sharing pdRouter can read them.
		pdRouter.getConnectionInfo().setString("VLAN_STATUS",currentData.getPtpVlanStatus());
		pdRouter.getConnectionInfo().setString("VlanState", currentData.getPTPVLAN_STATE());
		
		return(lptpcard_status_msg);
  	}
  	  
  	/**
  	 * Returns alarm data.
  	 * 
  	 * @param aaid
  	 *            the aaid
  	 * 
  	 * @return the alarm data
  	 */ 	
  	public IStringMessage returnAlarmData(String aaid) 
  	{
  		synchronized(this)
  		{
  			// palarm is set only by an RTRV-PRMTR-ALARM response, which refreshModule and events
  			// 251 and 252 request but initializeData does not. An interrupt is caught and the loop
  			// waits again, so only the two flags end this wait.
  			while(!alm  || !palarm)
  			{
  				try
  				{
  					wait();
  				}
  				catch(InterruptedException ex)
  				{
  					//
  				}
  			}
  		}
		
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");		
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		
		return(lalarm_data_msg);
  	}
  	
  	/**
  	 * Returns LED data.
  	 * 
  	 * @param aaid
  	 *            the aaid
  	 * 
  	 * @return the iST ring message
  	 */
  	public IStringMessage returnLEDInfo(String aaid)
  	{
  		synchronized(this)
  		{
  			// Only an RTRV-LED response sets led. initializeData, refreshModule and several event
  			// types request one.
  			while(!led)
  			{
  				try
  				{
  					wait();
  				}
  				catch(InterruptedException ex)
  				{
  					//
				}
			}
	  	}
	   		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");		
		ledmsg.setString("AID", aaid);
		
		// Indexes 0 to 8 are read from currentData by their decimal string key. Every code is
		// tested against every branch, and a code that matches none leaves its slot null. Example:
		// GRN becomes Green, and both BLK and ABLK become BYellow.
		String[] leds = new String[9];
		for(int j = 0; j < 9; j++)
		{
			String clr = currentData.getPTPLED(Integer.toString(j));
			
			if (clr.equals("OFF"))
			{
				leds[j] = "Off";
			}
			if (clr.equals("GRN"))
			{
				leds[j] = "Green";
			}
			if (clr.equals("AMB"))
			{
				leds[j] = "Yellow";
			}
			if (clr.equals("RED"))
			{
				leds[j] = "Redundancy";
			}
			if (clr.equals("BLK") || clr.equals("ABLK"))
			{
				leds[j] = "BYellow";
			}
			if (clr.equals("GBLK"))
			{
				leds[j] = "BGreen";
			}			
		}
		
		// Slots 0 to 7 map in order to fixed screen keys: power, status, sources A to D, time of
		// day and port 1.
		ledmsg.setString("Power", leds[0]);
		ledmsg.setString("Status", leds[1]);
		ledmsg.setString("PtpSourceA", leds[2]);
		ledmsg.setString("PtpSourceB", leds[3]);
		ledmsg.setString("PtpSourceC", leds[4]);
		ledmsg.setString("PtpSourceD", leds[5]);
		ledmsg.setString("PtpTimeofDay", leds[6]);
		ledmsg.setString("PtpPort1", leds[7]);
		
		return ledmsg;
	}
  	 	
  	/**
	 * Sets the data from the message which is returned from the router.
	 * 
	 * @param arspmsg
	 *            the arspmsg
	 */
  	public void setDataFromRtrvCmd(IStringMessage arspmsg) 
  	{
		String lcommand = arspmsg.getString("Command");
		// For both the per-module and the all-module alarm response, setAlarm is called on the
		// network element for this AID before the parser runs.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A new parser is built for each response over the shared currentData, and reset is called
		// before dispatch for every message, notifications included.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification carries nothing to parse. After a one-second sleep on the calling
		// thread, it re-requests alarms (per module on legacy SSUs, for all modules otherwise) and
		// asks the network element to run its status thread. The answer returns here as an alarm
		// response.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				// omit exceptions
			}

			/**
			 * Legacy SSUs retrieve alarms per module,
			 * others retrieve all alarms at once.
			 */
			String strSSUVersion = pdRouter.getConnectionInfo().getString("SSUVersion");
			if (strSSUVersion.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			pdRouter.getNetworkElement().runStatusThread();
		}

		// Events only trigger further retrievals in processEvent and match no branch of the chain
		// below.
		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}

	  	// Each branch parses one command's response into currentData and, for most commands, sets
	  	// its completion flag; matching ignores case. A command that matches no branch gets only
	  	// the reset above and the notify below.
	  	if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) 
	  	{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
	  	} 
	  	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
	  	{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
	  	}
	  	else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
	  	{
	  		lparser.parseRtrv_Conf(arspmsg);
	  		conf = true;
	  	}		
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_PtpLed(arspmsg);
			led = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Ptp_Image(arspmsg);
			image = true;		
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_PtpIp(arspmsg);
			pip = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-PTPMOD"))
		{
			lparser.parseRtrv_Stat_PtpMod (arspmsg);
			smod = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPMOD"))
		{
			lparser.parseRtrv_Prmtr_PtpMod (arspmsg);
			pmod = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPPORT"))
		{
			lparser.parseRtrv_Prmtr_PtpPort (arspmsg);
			port = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPUNICAST"))
		{
			lparser.parseRtrv_Prmtr_PtpUnicast (arspmsg);
			cast = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-DSCP"))
		{
			lparser.parseRtrv_Prmtr_PtpDscp (arspmsg);
			dscp = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPMSGRATE"))
		{
			lparser.parseRtrv_Prmtr_PtpMsgRate (arspmsg);
			msgrate = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SERVICE"))
		{
			lparser.parseRtrv_Prmtr_PtpService (arspmsg);
			service = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime (arspmsg);
			peltime = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-PTPCLIENTLIST"))
		{
			lparser.parseRtrv_Status_PtpClientList(arspmsg);
			clientList = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ETH-VLAN")) 
		{
			lparser.parseRtrv_Status_PtpVlan(arspmsg);
			vlanStatus = true;
		}		
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-PTP-MGMT-MESSAGE"))
		{
			lparser.parseRtrv_Status_PtpMgmtMessage (arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TWOSTEP")) {
			lparser.parseRtrv_Prmtr_TwoStep(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PROFILE")) {
			lparser.parseRtrv_Prmtr_Profile(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SSM-OPTION")) {
			lparser.parseRtrv_Prmtr_SSMOption(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-SYNCE")) {
			lparser.parseRtrv_Status_Synce(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SYNCE")) {
			lparser.parseRtrv_Prmtr_synce(arspmsg);
		}

		synchronized(this)
		{			
			// Wakes every thread blocked in a return method, whether or not this response set a
			// flag; each waiter rechecks its own set of flags.
			notifyAll(); //IF THE STATUS IS GOING TO BE SENT WE NEED THIS
		}
		
	 	// Needs all fourteen status flags true at the same time; the alarm and LED flags are not
	 	// part of it. Once true, initialized stays true because of the OR with its previous value.
	 	initialized = initialized || (conf && inv && image && pip && smod && 
	 			pmod && port && cast && dscp && msgrate && service && peltime && clientList && vlanStatus);
	 	
	  	if(initialized)
	 	{
			// After refreshModule sets isCardDataRetrieved, the first response handled while
			// initialized calls reset(true) once and clears the flag, so the flagged reset runs
			// once per refresh.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			// From initialization on, every handled response of any command pushes the record to
			// the UI.
			currentData.notifyUI(pdRouter);

	  		// firstTime limits the ScreenMessageFalse message for the module status screen to the
	  		// first initialized response.
	  		if(firstTime)
	  		{
		  		IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		  		lsm.setString("AID",aid);
		  		lsm.setString("MessageType","PtpOutputModuleStatusMessage");	
		  		pdRouter.getNetworkElement().processCommand(lsm);	 
		  		firstTime = false;
	  		}
		}		  		
	}	
	
	/**
	 * Refresh status data. Do not issue any command since all attributes are retrieved
	 * in the initialize() method.
	 */
  	public void refreshStatusData()
	{
		// No command is sent; only statusTime can change. Example: with statusTime at 100000 ms, a
		// call at 120000 leaves it as is, while a call at 125001 sets it to 125001.
		long currentTime = System.currentTimeMillis();
	
		//If the status has been sent a while ago then update the status timestamp.
		if(currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
		}
	}
	
	/**
	 * Reload the attributes of the IP1588 module
	 */
  	@Override
	public void refreshModule() {
  		// Requests what initializeData does plus RTRV-INV (sent with an empty AID) and
  		// RTRV-PRMTR-ALARM, whose responses set inv and palarm. It leaves out the
  		// management-message, two-step, profile, SSM option and SyncE retrievals.
  		utils.issueRtrvCommand("RTRV-CONF", aid);                       
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-LED", aid);
		String strSSUVersion = pdRouter.getConnectionInfo().getString("SSUVersion");
		// Uses the same choice that setDataFromRtrvCmd makes for alarm notifications: per module
		// on legacy SSUs, one RTRV-ALM-ALL otherwise.
		if (strSSUVersion.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-IMAGE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-DSCP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Makes the next response handled while initialized call currentData.reset(true) before
		// notifying the UI.
		isCardDataRetrieved = true;

		// Client List list command not for Non-admin users.
		String level = pdRouter.getConnectionInfo().getString("UserLevel");

		// Unlike initializeData, a Non-Admin user gets no change to clientList here, so the flag
		// keeps its value from initialization.
		if (!level.equalsIgnoreCase("Non-Admin")) {
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-STATUS-PTPCLIENTLIST");
			lcmd_msg.setString("TID", pdRouter.getTid());
			lcmd_msg.setString("AID", aid);
			PTPClientListener clListener = new PTPClientListener(lcmd_msg, pdRouter);
			((ConnectionStateContext) connectionContext).register(clListener);
		}

		// issuing vlan command
		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lcmd_msg.setString("Command", "RTRV-PRMTR-ETH-VLAN");
		lcmd_msg.setString("TID", pdRouter.getTid());
		lcmd_msg.setString("AID", aid);
		RtrvPtpVlanListener vlanListener = new RtrvPtpVlanListener(lcmd_msg, pdRouter);
		((ConnectionStateContext) connectionContext).register(vlanListener);
  	}
	
  	
  	/**
  	 * Process event.
  	 * 
  	 * @param arspmsg
  	 *            the arspmsg
  	 */
  	public void processEvent(IStringMessage arspmsg)
  	{
  		// Takes the condition text and the condition type code from the notification. The type
  		// code, compared as a string, selects the branch below.
  		String condstr = utils.parseEventNotification(arspmsg);	
  		String condtype = utils.getCondType(arspmsg);
  		  		
  		if(condtype.equals("129"))
  		{
	 		//A new card was inserted!!!
	 		utils.issueRtrvCommand("RTRV-CONF","ALL");
	 		// Type 129 requests configuration for all modules at once but LEDs with a delay, adds
	 		// the module to the network element and logs a NewModule warning. The other branches
	 		// use only delayed commands.
	 		utils.issueDelayedRtrvCommand("RTRV-LED", aid);  			 			
	 		pdRouter.getNetworkElement().addModule(aid);
	 		DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
 		}
  		else if(condtype.equals("130"))
 	 	{
  			//Card removed
  			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
  			// Type 130 refreshes configuration and LEDs for all modules, both delayed.
  			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");	  				  		 		
 	 	}  	
  		 else if(condtype.equals("133"))
		  	 {
		  		 //Card initializing... wait for card initialization message
			  	 //if that does not come wait for card removed
			  	 //check if card status or inventory caused rediscovery
		  		 utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
				 utils.issueDelayedRtrvCommand("RTRV-LED", aid);				 			  		
		  	 }  	
  		 else if(condtype.equals("131") || condtype.equals("132"))
			 {
		  		 //card in slot, but inventory was not completed
		  		 //card removed, but still in memory.
  			 	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  			 	// Types 131 and 132 also refresh module status for the partner named by
  			 	// PTP_RED_PAIR in the connection info, but only when that entry is present and
  			 	// non-empty.
  			 	utils.issueDelayedRtrvCommand("RTRV-LED", aid);
  			 	utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", aid);
  			 	String strPairAid = pdRouter.getConnectionInfo().getString("PTP_RED_PAIR");
  			 	if(strPairAid != null && !strPairAid.equalsIgnoreCase(""))
  			 	{
  			 		utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", strPairAid);
  			 	}
  			 	strPairAid = null;
			 }
			 else if(condtype.equals("134")) 
			 {
				//Card parameter change or card configuration loaded.
				 utils.issueDelayedRtrvCommand("RTRV-CONF", aid);	
			 }    
  			 else if(condtype.equals("145"))
			 {			 	 	
  				utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  				utils.issueDelayedRtrvCommand("RTRV-LED", aid);
  				// Type 145 is the one event path that requests RTRV-INV, whose response sets inv.
  				utils.issueDelayedRtrvCommand("RTRV-INV","");
			 }
			 else if(condtype.equals("151")) 
			 {			 	
				utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", aid);
				// Type 151 reads the partner from PTP_ACTIVEPAIR, a different key from the one
				// used for types 131 and 132, and refreshes its module status too when that entry
				// is set.
				String strPairAid = pdRouter.getConnectionInfo().getString("PTP_ACTIVEPAIR");
				if(strPairAid != null && !strPairAid.equalsIgnoreCase(""))
				{
					utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", strPairAid);  				
				}
				strPairAid = null;
			 }
			 else if(condtype.equals("152")) 
			 {			 	
				utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			 }	
			 else if(condtype.equals("193")) 
			 {			 	
				utils.issueDelayedRtrvCommand("RTRV-IMAGE", aid);
			 }
			 else if(condtype.equals("195") || condtype.equals("196") || condtype.equals("197") || 
					 condtype.equals("200") || condtype.equals("201"))
			 {
				// From here each code maps to a single delayed retrieval. Several port-related
				// codes share RTRV-PRMTR-PTPPORT, and 211 and 212 share the unicast retrieval.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
			 }
			 else if(condtype.equals("198"))
			 {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
			 } 
			 else if(condtype.equals("199"))
			 {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-DSCP", aid);
			 }
			 else if(condtype.equals("203"))
			 {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-SERVICE", aid);
			 }
			 else if(condtype.equals("211") || condtype.equals("212"))
			 {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
			 } 
			 else if(condtype.equals("210") || condtype.equals("204"))
			 {
			 	utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
			 } 			 
			 else if(condtype.equals("251"))
			 {
			 	// Both 251 and 252 lead to an RTRV-PRMTR-ALARM response, which sets palarm and can
			 	// release returnAlarmData.
			 	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			 } 
			 else if(condtype.equals("252"))
			 {
			 	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			 } 
  			 else if(condtype.equals("253"))
			 {
			 	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
			 } 
			 else if(condtype.equals("207") || condtype.equals("208"))
			 {
				// This VLAN request goes through utils with a delay, not through the listener that
				// initializeData and refreshModule register.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ETH-VLAN", aid);
			 } 
			 else if(condtype.equals("194"))
			 {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-IP", aid);
			 } 
			 else if(condtype.equalsIgnoreCase("254")) 
			 {			 				 								
				// Type 254 re-reads the whole module unless the condition text contains Save.
				// initializeData reissues its batch and listeners, then refreshModule sends its
				// own batch, so most commands are requested twice.
				if(condstr.indexOf("Save") == -1)
				{
				   initializeData(aid, pdRouter);
				   refreshModule();
				   String addr = null;
				   // The logged address falls back to the connection name when the AID is ALL
				   // (compared ignoring case) or empty; otherwise it is the AID itself.
				   if(aid.equalsIgnoreCase("ALL"))
				   {
					   addr = pdRouter.getNetworkElement().getConnectionName();
				   }
				   else if(aid.equals(""))
				   {
					   addr = pdRouter.getNetworkElement().getConnectionName();
				   }
				   else
				   {
					   addr = aid;
				   }				   				   
					 	
				   // Both default-load checks run independently, so a condition text holding both
				   // phrases logs both a UserDefault and a FactoryDefault warning.
				   if(condstr.indexOf("User Default") > 0)
					{
						DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
					}
					if(condstr.indexOf("Factory Default") > 0)
					{
						DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
					}
				}
				//////////Record the above events in the event log file//////////						
			}  
			  		
 	}

}
