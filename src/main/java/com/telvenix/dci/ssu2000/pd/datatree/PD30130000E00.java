/*
 * Tracks one DS1 input card: card-level values live in a CommonData object, and requests for AIDs
 * ending in -01, -02 or -03 go to three port entities. initializeData creates the ports and issues
 * the first retrieve commands. Responses arrive through setDataFromRtrvCmd, which parses them into
 * currentData, sets readiness flags and wakes waiting threads with notifyAll. The return methods
 * block on this object's monitor until the flags they need are set, then fill a pooled message.
 * Event notifications trigger further retrievals through processEvent, and refreshModule reissues
 * a full set of retrievals for the card.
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

public class PD30130000E00 extends SSU2000DataEntity implements ISSU2000, IDataEntity{
	/**
	 * Card-level values filled by the ParseTL1Rtrv parsers and read by every return method to
	 * build outgoing messages.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to currentData in initializeData; the constructor fills only slots 0 to
	 * 14 of the 32, so the rest stay null.
	 */
	private String names[] = new String[32];
	private CommonUtils utils = null;
	/**
	 * Port entities sit at indexes 1 to 3 and match the AID suffixes -01 to -03; index 0 is never
	 * assigned, and every slot stays null until initializeData runs.
	 */
	private IDataEntity[] handles = new IDataEntity[4];
	/**
	 * conf, inv, peltime and input are set when the matching retrieve response has been parsed;
	 * the return methods wait on them, and input is cleared again by refreshStatusData.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean input =false;
	/**
	 * Set by refreshModule so that the next update after initialization calls
	 * currentData.reset(true) once before notifying the UI.
	 */
	private boolean isCardDataRetrieved = false;
	private boolean iref = false;
	/**
	 * Latched true once conf, inv, peltime and input have all been seen; after that, every
	 * response pushes a UI update.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse status message is sent only once, on the first update
	 * after initialization.
	 */
	private boolean firstTime =true;
	
	public PD30130000E00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0]="LOS"; names[1]="AIS"; names[2]="OOF"; names[3]="BPV"; 
		names[4]="CRC"; names[5]="MTIE/L1"; names[6]="MTIE/L2"; names[7]="PQL"; 
		names[8]="SSM"; names[9]="Ref Qualifier"; names[10]="Clk PLL"; names[11]="Input PLL"; 
		names[12]="Phase Hardware fault"; names[13]="FREQ"; names[14]="Hardware Config";
	}

	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// The count returned is 3 plus whatever each port's initializeData reports; for example,
		// ports reporting 4 each give 15.
		int totalCommands=3;
		for (int i=1;i<4;i++){
			handles[i] = new PD30132000B04Port();
			// For a card AID of "5", the three ports get the AIDs "5-01", "5-02" and "5-03".
			String portaid = aid+"-0"+String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC",aid);
		// These two commands are issued with an empty AID rather than the card AID.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		
		return totalCommands;
	}
	
	public IStringMessage returnParmData(String aaid){
		synchronized(this){
			// The loop rechecks all three flags after every wake-up, and an interrupt is ignored
			// so the wait simply resumes. Routing to a port happens only after this wait, so port
			// requests also depend on the card's flags.
			while(!conf || !inv || !input) {
				try {
					this.wait();
				} catch (InterruptedException e) {}
			}
		}

		
		if (aaid.endsWith("-01")){
			return handles[1].returnParmData(aaid);
		}
		if (aaid.endsWith("-02")){
			return handles[2].returnParmData(aaid);
		}
		if (aaid.endsWith("-03")){
			return handles[3].returnParmData(aaid);
		}
		
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardMessage");		
		l_msg.setString("AID", currentData.getAID());
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("BootRevision", currentData.getBOOTREV());
		l_msg.setString("Description", currentData.getDESC());
		l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart", currentData.getHW_PART());
		l_msg.setString("HardwareRevision", currentData.getHW_REV());
		l_msg.setString("ManufactureDate", currentData.getMANDAT());
		l_msg.setString("Adapter", currentData.getADAPTER());
		l_msg.setString("PLDRevision", currentData.getPLDREV());
		l_msg.setString("Serial", currentData.getSERIAL());
		l_msg.setString("Status", currentData.getSTATUS());
		l_msg.setString("ServiceDate", currentData.getSVCDAT());
		l_msg.setString("ServiceTime", currentData.getSVCTIM());
		l_msg.setString("UserData", currentData.getUSERDAT());
		l_msg.setString("SoftwarePart", currentData.getSW_PART());
		l_msg.setString("SoftwareRevision", currentData.getSW_REV());
		// Fixed at 3, which matches the three port entities in handles.
		l_msg.setString("Ports", "3");
		l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

		return l_msg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait) {
		
		// Port requests are delegated before any waiting, so only the card path blocks on the
		// input flag.
		if (aaid.endsWith("-01")){
			return handles[1].returnStatusData(aaid, wait);
		}
		if (aaid.endsWith("-02")){
			return handles[2].returnStatusData(aaid, wait);
		}
		if (aaid.endsWith("-03")){
			return handles[3].returnStatusData(aaid, wait);
		}
		// refreshStatusData clears input only when it actually reissues commands, so the wait
		// below then blocks until the RTRV-STATUS-INPUT response arrives.
		if (wait)
			refreshStatusData();
		
		synchronized(this){
			while(!input) {
				try {
					this.wait();
				} catch (InterruptedException e) {}
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");		
		l_msg.setString("AID", aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
		l_msg.setString("MtieCalc",currentData.getMTIECalc());
		l_msg.setStringArray("PhaseS1Port",currentData.getPhaseS1Port());
				
		return l_msg;	
	}

	public IStringMessage returnAlarmData(String aaid){
		synchronized(this){
			// Waits for the RTRV-PRMTR-ELTIME response even when the request is routed on to a
			// port.
			while(!peltime) {
				try {
					this.wait();
				} catch (InterruptedException e) {}
			}
		}
		if (aaid.endsWith("-01")){
			return handles[1].returnAlarmData(aaid);
		}
		if (aaid.endsWith("-02")){
			return handles[2].returnAlarmData(aaid);
		}
		if (aaid.endsWith("-03")){
			return handles[3].returnAlarmData(aaid);
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");		
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		
		return lalarm_data_msg;	
	}
	
	public IStringMessage returnLEDInfo(String aaid){

		synchronized(this){
			while(!input) {
				try {
					this.wait();
				} catch (InterruptedException e) {}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// The LED line comes from a parsed RTRV-LED response. Its tokens are split on ':' and ',';
		// the first must equal aaid, the next two are skipped, and the following eight give the
		// Power, Status and port 1 to 3 reference and input colours in that order.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null){
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)){
				String devStat = lline.nextToken();
				String devPort = lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Input",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}
		// With no matching LED line, the colours are derived instead: Power is always Green, and
		// Status is Green only when the module status is OK, otherwise BYellow.
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")){
			ledmsg.setString("Status","Green");
		} else {
			ledmsg.setString("Status","BYellow");
		}
		String port = aaid+"-01";
		// A port's reference LED is Green only when the current reference port equals that port's
		// AID.
		if (currentData.getREFPORT().equalsIgnoreCase(port)){
			ledmsg.setString("Port1Reference","Green");
		} else {
			ledmsg.setString("Port1Reference","Off");
		}
		// Passing true lets the port refresh its own status before answering.
		IStringMessage statmsg = handles[1].returnStatusData(port,true);
		String mstat = currentData.getSINMSTAT();
		String pstate = statmsg.getString("StatusInputPState");
		// Input LED rule: it is Off if the module status is not OK or the port state is DIS,
		// Yellow if a first notification code exists or the state is FLT, and Green otherwise. For
		// example, status OK with state FLT and no codes gives Yellow.
		if (mstat.equalsIgnoreCase("OK")){
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase("DIS")){
				ledmsg.setString("Port1Input","Off");
			} else {
				if (losfound){
					ledmsg.setString("Port1Input","Yellow");
				} else {
					ledmsg.setString("Port1Input","Green");
				}
			}

		} else {
			ledmsg.setString("Port1Input","Off");
		}
		// Same derivation as port 1, applied to port 2.
		port = aaid+"-02";
		if (currentData.getREFPORT().equalsIgnoreCase(port)){
			ledmsg.setString("Port2Reference","Green");
		} else {
			ledmsg.setString("Port2Reference","Off");
		}
		statmsg = handles[2].returnStatusData(port,true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")){
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase("DIS")){
				ledmsg.setString("Port2Input","Off");
			} else {
				if (losfound){
					ledmsg.setString("Port2Input","Yellow");
				} else {
					ledmsg.setString("Port2Input","Green");
				}
			}
		} else {
			ledmsg.setString("Port2Input","Off");
		}
		// Same derivation as port 1, applied to port 3.
		port = aaid+"-03";
		if (currentData.getREFPORT().equalsIgnoreCase(port)){
			ledmsg.setString("Port3Reference","Green");
		} else {
			ledmsg.setString("Port3Reference","Off");
		}
		statmsg = handles[3].returnStatusData(port,true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")){
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("FLT"))
				losfound = true;
			if (pstate.equalsIgnoreCase("DIS")){
				ledmsg.setString("Port3Input","Off");
			} else {
				if (losfound){
					ledmsg.setString("Port3Input","Yellow");
				} else {
					ledmsg.setString("Port3Input","Green");
				}
			}
		} else {
			ledmsg.setString("Port3Input","Off");
		}
		return ledmsg;
	}
	
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This is computed before the current response sets its own flag. If RTRV-CONF is the last
		// of the four to arrive, initialized stays false for that call and becomes true on the
		// next response.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
			// Any alarm retrieval response marks the card's alarm on the network element with "XX"
			// before it is parsed.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		String laid = arspmsg.getString("AID");
		// A port-suffixed AID is passed to that one port, and any other AID is passed to every
		// port that exists. The card-level parsing below runs in both cases.
		if (laid.endsWith("-01")){
			handles[1].setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-02")){
			handles[2].setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-03")){
			handles[3].setDataFromRtrvCmd(arspmsg);
		} else {
			for (int i=1;i<4;i++)
				if (handles[i]!=null)
					handles[i].setDataFromRtrvCmd(arspmsg);
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// An alarm notification blocks the calling thread for one second, then retrieves alarms
		// again: legacy SSUs use RTRV-ALM for this AID, and others use RTRV-ALM-ALL with an empty
		// AID.
		if (lcommand.equals("AlarmNotification")) { 
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}	
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
				utils.issueRtrvCommand("RTRV-ALM",aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		

		// Only ELTIME, CONF, INV, STATUS-INPUT and INPUT-REF responses set a flag; the other
		// commands are only parsed, and unmatched commands are not parsed here.
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else
			if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
				lparser.parseRtrv_Conf(arspmsg);
				// Once initialized, a configuration response also notifies the UI here, in
				// addition to the general update below.
				if (initialized)
					currentData.notifyUI(pdRouter);
				conf = true;
			}
			else
				if (lcommand.equalsIgnoreCase("RTRV-INV")) {
					lparser.parseRtrv_Inv(arspmsg);
					inv = true;
				}
				else 						
					if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
						lparser.parseRtrv_Status_Input_Module(arspmsg);
						input = true;
					}
					else
						if (lcommand.equalsIgnoreCase("RTRV-REF")) {
							lparser.parseRtrv_Ref(arspmsg);
						}
						else
							if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {
								lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
							}
							else
								if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
									lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
								}
								else
									if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
										lparser.parseRtrv_Input_Ref(arspmsg);
										iref = true;
									}
									else
										if (lcommand.equalsIgnoreCase("RTRV-LED")) {
											lparser.parseRtrv_LedAll(arspmsg);
										}
																	
		// Every response wakes all threads blocked in the return methods so that they recheck
		// their flags, whether or not a flag changed.
		synchronized(this){
			this.notifyAll();
		}
		
		if (initialized){
			// The reset(true) runs only once per refreshModule, because the flag is cleared
			// straight away.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if (firstTime){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void processEvent(IStringMessage arspmsg) {
		// The condition type chooses which retrievals to issue. Delayed commands go through
		// issueDelayedRtrvCommand, the others are issued at once, and types not listed do nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		
		String condtype = utils.getCondType(arspmsg);
		String condeff = arspmsg.getString("EventType");
		
		
		// Besides retrieving all configuration and this card's LEDs, this type registers the card
		// as a module on the network element and logs a warning.
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,null,aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		} else if (condtype.equals("133")) {
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("144")) {
		} else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		} else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("197")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		} else if (condtype.equals("207")) {
			// Each of AIS, BPV, CRC, LOS and OOF found as a substring of the condition text
			// triggers its own retrieval, so one event can issue up to five commands.
			if (condstr.indexOf("AIS")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
			if (condstr.indexOf("BPV")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
			if (condstr.indexOf("CRC")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
			if (condstr.indexOf("LOS")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
			if (condstr.indexOf("OOF")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
		} else if (condtype.equals("208")) {
			if (condstr.indexOf("AIS")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
			if (condstr.indexOf("BPV")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
			if (condstr.indexOf("CRC")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
			if (condstr.indexOf("LOS")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
			if (condstr.indexOf("OOF")>=0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
		} else if (condtype.equals("209")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		} else if (condtype.equals("210")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		} else if (condtype.equals("212")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		} else if (condtype.equals("213")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		} else if (condtype.equals("214")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		} else if (condtype.equals("224")) {
		    utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// Any condition text containing "Save" is ignored; otherwise the whole module is
			// refreshed and default-restore warnings are logged.
			if (condstr.indexOf("Save")==-1){
				refreshModule();
				String addr = null;
				// The log address falls back to the connection name when the AID is "ALL" or
				// empty.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}				
				if (condstr.indexOf("User Default")>0)
					DCILog.warning("Event Notification", "UserDefault", aid, null,null,addr);
				if (condstr.indexOf("Factory Default")>0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null,null,addr);
			}
		} 		
	}
	
	public void refreshStatusData(){
		// Commands are reissued only if the last status was received and more than 25 seconds have
		// passed. For example, with statusTime 100000 and a current time of 120000, 120000 is not
		// greater than 125000, so nothing is sent.
		long currentTime = System.currentTimeMillis();
		if (input && (currentTime > statusTime+25000)){
			statusTime = currentTime;
			// Clearing input makes readers wait for the fresh RTRV-STATUS-INPUT response, and also
			// stops another refresh until that response arrives.
			input =false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ",aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
		}
	}
	
	public void refreshModule(){
			// Reissues the full set of card retrievals, picking the legacy or ALL alarm command
			// the same way as for alarm notifications.
			utils.issueRtrvCommand("RTRV-INV","");
			utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
				utils.issueRtrvCommand("RTRV-ALM",aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
			utils.issueRtrvCommand("RTRV-PRMTR-AIS",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-BPV",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-CRC",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-LOS",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-OOF",aid);	
			utils.issueRtrvCommand("RTRV-PRMTR-FREQ",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-INPUT",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-MTIE",aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
			utils.issueRtrvCommand("RTRV-DATA-FREQ",aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-PBO","");
			utils.issueRtrvCommand("RTRV-NAME",aid);
			// Tells the next update after initialization to call reset(true) before notifying the
			// UI.
			isCardDataRetrieved = true;
	}
}
