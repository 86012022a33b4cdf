/*
 * Models one E1 input card and its single port as a node in a data tree, caching the card's data
 * for queries. initializeData sets the AID, router and helper, creates the port and sends the
 * first retrieve commands. setDataFromRtrvCmd receives each reply, passes it to the port, parses
 * it into the shared CommonData cache, sets a per-section flag and calls notifyAll. The return
 * methods block with wait() on this object until the flags they need are set, then build messages
 * from the cache. AIDs ending in "-01" are handed to the port, and event notifications trigger
 * further retrieves.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * Any AID not ending in "-01" is treated as the card itself, so the card and its port share one
 * entry point.
 */
public class PD3014001000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * Single cache written by every parser call and read by every return method; access to it is
	 * not synchronized.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Slots 0 to 14 are filled by the constructor and the rest stay null; the whole array is
	 * handed to currentData in initializeData.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Index 1 holds the one port created in initializeData, and every delegation in this class
	 * goes through that index.
	 */
	private IDataEntity[] handles = new IDataEntity[4];
	// flags set once the data of the various sections has been retrieved
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	/**
	 * Set by the RTRV-PRMTR-ELTIME reply; returnAlarmData blocks until it is true.
	 */
	private boolean peltime = false;
	/**
	 * Set by the RTRV-CONF reply; together with inv and input it gates returnParmData.
	 */
	private boolean conf = false; 
	private boolean inv = false; 
	/**
	 * Set by the RTRV-STATUS-INPUT reply and cleared again by refreshStatusData, so status readers
	 * block until a fresh reply arrives.
	 */
	private boolean input = false;
	private boolean iref = false;
	/**
	 * Turns true once conf, inv, peltime and input are all set, and never returns to false. It is
	 * evaluated before the current reply is parsed, so the reply that completes the set only takes
	 * effect on the next call.
	 */
	private boolean initialized = false; // this makes current data accessable
	/**
	 * Ensures the ScreenMessageFalse message is sent only once, on the first initialized reply.
	 */
	private boolean firstTime = true;
	// this flag is used to indicate if card messsages have been retrieved
	private boolean isCardDataRetrieved = false;

	public PD3014001000B04() {
		super();
 		this.connectionContext = ConnectionStateContext.getConnectionStateContext();
		// initialize alarm names.
		names[0] = "LOS";
		names[1] = "AIS";
		names[2] = "OOF";
		names[3] = "BPV";
		names[4] = "CRC";
		names[5] = "MTIE/L1";
		names[6] = "MTIE/L2";
		names[7] = "PQL";
		names[8] = "SSM";
		names[9] = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		names[14] = "Hardware Config";
	}

	/**
	 * Must run before any other method, since aid, pdRouter, utils and the port are all set here.
	 * The return value is the number of replies expected for the whole subtree: the five card
	 * commands plus the port's own count. For example, if the port's initializeData returns 7,
	 * this returns 12.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1InputCardType");
		pdRouter = arouter;
		utils= new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// total commands for the subtree. 5 commands for the card plus commands
		// issued by the port
		int totalCommands= 5;
		// create the child port and initialize its data
		for (int i= 1; i < 2; ++i) {
			handles[i]= new PD3014002000B04Port();
			// With i equal to 1 this appends "-01", the suffix that every routing check in this
			// class tests for.
			String portaid= aid + "-0" + i;
			int numcmds= handles[i].initializeData(portaid, pdRouter);
			totalCommands+= numcmds;
		}
		// issue commands to the controller.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
		// These two are sent with an empty AID instead of the card's AID.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		return totalCommands;
	}

	/**
	 * The wait comes before the port redirect, so even a port request blocks until the card's
	 * conf, inv and input sections have arrived. Interrupts are ignored and the loop keeps
	 * waiting, with no timeout.
	 */
	public IStringMessage returnParmData(String aaid) {
		// Wait for all the data of a card is available
		synchronized (this) {
			while (!(conf && inv && input)) {
				try {
					wait();
				} 
				catch (InterruptedException ie) {}
			}
		} 
		// if it is the port id, redirect it to the port.
		if (aaid.endsWith("-01")) {
			return handles[1].returnParmData(aaid);
		}
		// return message data from the controller's current data.
		IStringMessage l_msg = MessagePool.getStringMessage("E1InputCardMessage");
			l_msg.setString("AID",currentData.getAID());
			l_msg.setString("AidType",currentData.getAIDTYPE());
			l_msg.setString("BootRevision",currentData.getBOOTREV());
			l_msg.setString("Description",currentData.getDESC());
			l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
			l_msg.setString("HardwarePart",currentData.getHW_PART());
			l_msg.setString("HardwareRevision",currentData.getHW_REV());
			l_msg.setString("ManufactureDate",currentData.getMANDAT());
			l_msg.setString("Adapter",currentData.getADAPTER());
			l_msg.setString("PLDRevision",currentData.getPLDREV());
			l_msg.setString("Serial",currentData.getSERIAL());
			l_msg.setString("Status",currentData.getSTATUS());
			l_msg.setString("ServiceDate",currentData.getSVCDAT());
			l_msg.setString("ServiceTime",currentData.getSVCTIM());
			l_msg.setString("UserData",currentData.getUSERDAT());
			l_msg.setString("SoftwarePart",currentData.getSW_PART());
			l_msg.setString("SoftwareRevision",currentData.getSW_REV());
		// The port count is fixed at one, matching the single port in handles[1].
		l_msg.setString("Ports", "1");
		return l_msg;
	}

	/**
	 * Here the port redirect comes first, so port requests never wait on the card's flags. With
	 * wait true, refreshStatusData may clear input and send new commands; the loop then blocks
	 * until the RTRV-STATUS-INPUT reply sets input again. Otherwise the cached status is returned.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// if it is the port id, redirect it to the port.
		if (aaid.endsWith("-01")) {
			return handles[1].returnStatusData(aaid, wait);
		}
		if (wait) {
			refreshStatusData();
		} 
		synchronized (this) {	
			while (!input) {
				try {
					wait();
				} 
				catch (InterruptedException ie) {}
			}
		} 
		// return data from the controller's current data.
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
			l_msg.setString("AID",aid);
			l_msg.setString("AidType",currentData.getAIDTYPE());
			l_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
			l_msg.setString("MtieCalc",currentData.getMTIECalc());  
			l_msg.setStringArray("PhaseS1Port",currentData.getPhaseS1Port());  
		return l_msg;		
	}

	/**
	 * Blocks until the elevation-time reply has arrived, even for port AIDs, then returns only the
	 * AID and elevation time.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		// Wait for the elevation time data to be available
		synchronized (this) {
			while (!peltime) {
				try {
					wait();
				} 
				catch (InterruptedException ie) {}
			}
		} 
		// if it is the port id, redirect it to the port.
		if (aaid.endsWith("-01")) {
			return handles[1].returnAlarmData(aaid);
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
			lalarm_data_msg.setString("AID",aid);
			lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Uses two paths. If the cache holds an LED line whose first token matches aaid, four LED
	 * colours are read from it. Otherwise the LEDs are derived from module status, the reference
	 * port and the port's status and alarms.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		IStringMessage ledmsg= MessagePool.getStringMessage("LEDInfoMessage");
		String leds= currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// Tokens are split on ':' and ','. After the AID, two tokens are skipped and the next
			// four map in order to Power, Status, Port1Reference and Port1Input.
			ResponseData lline= new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Input",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		} 

		ledmsg.setString("AID", aaid);
		// On the derived path, Power is always reported as Green.
		ledmsg.setString("Power", "Green");
		// module status
		synchronized (this) {
			while (!input) {
				try {
					wait();
				} 
				catch (InterruptedException ie) {}
			}
		}
		String mstat= currentData.getSINMSTAT();
		if (mstat.equalsIgnoreCase("OK")) {
			ledmsg.setString("Status","Green");
		} else {
			ledmsg.setString("Status","BYellow");
		}
		// ref port
		String port= aaid + "-01";
		// Reference LED is lit when the reference port recorded in the cache begins with this
		// card's port AID, for example aaid + "-01".
		if (currentData.getREFPORT().startsWith(port)) {
			ledmsg.setString("Port1Reference","Green");
		} else {
			ledmsg.setString("Port1Reference","Off");
		}
		// Port input status
		IStringMessage statmsg= handles[1].returnStatusData(port, true);
		String pstate= statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			IStringMessage portmsg= handles[1].returnAlarmData(port);
			String[] ntfcncde= portmsg.getStringArray("NotificationCode");
			boolean losfound= false;
			// Any notification code in the first slot counts as a loss, and so does a port state
			// of FLT.
			if (ntfcncde[0] != null) {
				losfound= true;
			}
			if (pstate.equalsIgnoreCase("FLT")) {
				losfound= true;
			}
			// A disabled port shows Off even when a loss was found. For example, module "OK" with
			// state "FLT" gives Yellow, but state "DIS" gives Off. If the module status is not OK,
			// the port LED is Off without checking the port.
			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port1Input", "Off");
			} else {
				if (losfound) {
					ledmsg.setString("Port1Input","Yellow");
				} else {
					ledmsg.setString("Port1Input","Green");
				}
			} 
		} else {
			ledmsg.setString("Port1Input", "Off");
		}
		return ledmsg;
	}

	// Handles a response or notification and updates the cached card data.
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// the data becomes usable once all required sections have arrived.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase( "RTRV-ALM") ||
			lcommand.equalsIgnoreCase( "RTRV-ALM-ALL")) {
			// Both alarm retrieve replies update the network element's alarm entry for this AID
			// before any parsing happens.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		// pass the response on to the port
		String laid = arspmsg.getString("AID");
		// Card-level replies go to every non-null port and "-01" replies go straight to
		// handles[1], so the port sees every reply. The card still parses the reply either way.
		if (!laid.endsWith("-01")) {
			for (int i = 1; i < 2; ++i) {
				if (handles[i] != null) {
					handles[i].setDataFromRtrvCmd(arspmsg);
				}
			}
		} else {
			handles[1].setDataFromRtrvCmd(arspmsg);
		}
		// parse the command to translate and find current data type the
		// message has. And also extract data to put it in the private data
		// objects.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// on an alarm notification, retrieve the alarms again
		if (lcommand.equals( "AlarmNotification")) {
			// brief pause before retrieving the alarms
			try {
				// Sleeps for one second on the thread that delivered the notification before
				// asking for the alarms again.
				Thread.sleep(1000);
			} 
			catch (InterruptedException e) {}
			String version = pdRouter.getConnectionInfo().getString("SSUVersion");
			// Legacy controllers are asked for this AID's alarms; all others are asked for every
			// alarm with an empty AID.
			if (version.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand( "RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand( "RTRV-ALM-ALL", ""); 
			}
		}
		if (lcommand.equals( "EventNotification")) {
			processEvent(arspmsg);			
		}
		// Only the ELTIME, CONF, INV, STATUS-INPUT and INPUT-REF replies set flags; the other
		// parsed replies only update the cache.
		if (lcommand.equalsIgnoreCase( "RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase( "RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			// A configuration reply pushes to the UI here, before conf is set, but only once the
			// card is already initialized.
			if (initialized) {
				currentData.notifyUI(pdRouter);
			}
			conf= true;
		} else if (lcommand.equalsIgnoreCase( "RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv= true;
		} else if (lcommand.equalsIgnoreCase( "RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input_Module(arspmsg);
			input= true;
		} else if (lcommand.equalsIgnoreCase( "RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
		} else if (lcommand.equalsIgnoreCase( "RTRV-PRMTR-MTIE-CALC")) {
			lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
		} else if (lcommand.equalsIgnoreCase( "RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref= true;
		} else if (lcommand.equalsIgnoreCase( "RTRV-LED")) {			
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase( "RTRV-PRMTR-PHASE-S1PORT")) {
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		}
		// notify all the clients who are waiting for data.
		synchronized (this) {
			// Wakes every blocked return method after each reply; each one rechecks its own flag
			// and waits again if that flag is still false.
			notifyAll();
		}	
		if (initialized) {	
			// After refreshModule, the first initialized reply calls reset(true) once, then clears
			// the marker.
			if (isCardDataRetrieved) {
				this.currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm= MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputModuleStatusMessage");			
				pdRouter.getNetworkElement().processCommand(lsm);			
				firstTime = false;
			}		
		}	
	}

	/**
	 * Picks the retrieves to send from the event's condition type. Some are sent at once and most
	 * through the delayed helper; condition types that are not listed send nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr= utils.parseEventNotification(arspmsg);
		String condtype= utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) {
				// On this condition type the configuration is requested for "ALL", and the module
				// is added to the network element and logged.
				utils.issueRtrvCommand("RTRV-CONF", "ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid); 
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {		
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {
			// Not handled here
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);		
		} else if (condtype.equals("144")) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("194")) {  
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("195")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("196")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("197")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("204")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("205")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("207")) {
			// Each alarm name found in the condition string triggers its own retrieve, so a string
			// containing both "LOS" and "AIS" sends RTRV-PRMTR-AIS and RTRV-PRMTR-LOS.
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("208")) {
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("209")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}  else if (condtype.equals("210")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}  else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("212")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("213")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("214")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("224")) {
		 	utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			refreshModule();
			String addr= null;
			// A card AID of "ALL" or empty is logged under the connection name instead.
			if (aid.equalsIgnoreCase("ALL")) {
				addr= this.pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr= this.pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr= aid;
			}
			// Both tests use indexOf > 0, so a phrase at the very start of the condition string is
			// not logged.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}

	/**
	 * statusTime is inherited and shared across calls. For example, with statusTime at 100000 a
	 * call at 120000 does nothing, while a call at 125001 sends the three commands. Clearing input
	 * makes status and LED readers wait for the new RTRV-STATUS-INPUT reply.
	 */
	public void refreshStatusData() {
		// Issue only if previous commands' replies have been received and
		// 25 seconds have passed since last issuance.
		long currentTime= System.currentTimeMillis();
		if (input && currentTime > statusTime + 25000) {
			statusTime= currentTime;
			input= false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
	}

	/**
	 * Sends retrieves for every section without clearing any flag, so current readers keep getting
	 * the cached data until replies arrive. isCardDataRetrieved then makes the next initialized
	 * reply call reset(true).
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		String version= pdRouter.getConnectionInfo().getString("SSUVersion");
		// Same version split as for alarm notifications: legacy controllers get this AID's alarms,
		// all others get every alarm.
		if (version.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid); 				
		utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid); 				
		utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid); 				
		utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid); 									
		utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid); 	
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);				
		utils.issueRtrvCommand("RTRV-PRMTR-INPUT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
		utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		this.isCardDataRetrieved = true;	
	}
}
