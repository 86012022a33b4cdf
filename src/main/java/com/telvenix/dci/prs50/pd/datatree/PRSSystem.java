/*
 * Holds the system-level data of one PRS50 in a CommonData container and serves it to callers as
 * pooled messages. Retrieve responses arrive through setDataFromRtrvCmd, which parses them into
 * currentData, sets one flag per command (alarms, firmware version, variables, console) and wakes
 * waiting readers with notifyAll. The return methods block on this object's monitor until the flag
 * for the data they read is set, then copy fields into a new message. initializeData must run
 * before any method that issues commands, since it creates the utils used to send them. Once all
 * four flags are set, every later response also pushes the data to the UI.
 */
package com.telvenix.dci.prs50.pd.datatree;

import com.telvenix.dci.prs50.pd.utility.CommonUtils;
import com.telvenix.dci.prs50.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

/**
 * This class defines the system in the data tree: it contains all the
 * data points about the system itself, maintained on the basis of RTRV-CMDs.
 */

public class PRSSystem extends PRS50DataEntity implements IPRS50, IDataEntity {
	/**
	 * Single container that every parser run writes into; readers copy its fields after leaving
	 * the monitor.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	/**
	 * One flag per retrieve command, set once its response has been parsed and used to gate the
	 * matching return method; only vars is ever cleared again, by refreshStatusData.
	 */
	private boolean		alm = false;
	private boolean		fwver = false;
	private boolean		vars = false;
	private boolean		cons = false;
	
	/**
	 * Latches true once all four flags are seen set at the start of a setDataFromRtrvCmd call, and
	 * is never cleared.
	 */
	private boolean		initialized = false;
			
	public PRSSystem() {
	
		// Only the context is set here; aid, router and utils stay null until initializeData runs.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	
	}

		
	/**
	 * initializeData:
	 * @param aaid String access ID.
	 * @param arouter IPDRouter.
	 * @return int
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// Starts the refresh clock, so refreshStatusData reissues RTRV-VARS only after 25 seconds
		// have passed.
		statusTime = System.currentTimeMillis();
	
		return 0;
	}
	
	/**
	 * refreshModule: This method reissues the retrieve commands for all system data.
	 */
	public void refreshModule() {
		// No flag is cleared here, so readers are not blocked and may see the old values until the
		// new responses are parsed.
		utils.issueRtrvCommand("RTRV-ALMS");
		utils.issueRtrvCommand("RTRV-CONS");
		utils.issueRtrvCommand("RTRV-VARS");
		utils.issueRtrvCommand("RTRV-FWVER");
	}

	
	/**
	 * returnParmData:
	 * @param aaid String access ID.
	 * @return IStringMessage.
	 */
	public IStringMessage returnParmData(String aaid) {
		// Blocks until an RTRV-FWVER response has been parsed; the loop rechecks the flag after
		// each wakeup, and an interrupt is swallowed so the wait continues.
		synchronized(this) {
		
			while (!fwver) {

				try {
				
					wait();
				} catch (InterruptedException ie) {}			
			}
		}
		

		// Only the name is reported, and aaid is not used.
		IStringMessage lmsg = MessagePool.getStringMessage("SystemMessage");
		lmsg.setString("Name", currentData.getNAME());
		
		return lmsg;
	}
	
	/**
	 * returnStatusData:
	 * @param aaid String access ID.
	 * @param refresh boolean.
	 * @return IStringMessage.
	 */
	public IStringMessage returnStatusData(String aaid, boolean refresh) {
				
		// A refresh clears vars only when the 25-second window has passed, so this call may then
		// block until the new RTRV-VARS response is parsed.
		if (refresh) {
			refreshStatusData();
		}
	
		synchronized(this) {
		
			while (!vars) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}
		}

		// Only vars is awaited here, so fields filled by other retrieves may not be set yet.
		IStringMessage lmsg = MessagePool.getStringMessage("SystemStatusMessage");

		lmsg.setString("NetworkElementType", "SYS");
		lmsg.setString("MassSpecVoltage", currentData.getMASSSPECVOLTAGE());
		lmsg.setString("IonizerVoltage", currentData.getIONIZERVOLTAGE());
		lmsg.setString("HardwareGain", currentData.getHARDWAREGAIN());
		lmsg.setString("FCompensation1", currentData.getFCOMPENSATION1());
		lmsg.setString("FCompensation2", currentData.getFCOMPENSATION2());
		lmsg.setString("FCompensation3", currentData.getFCOMPENSATION3());
		lmsg.setString("FCompensation4", currentData.getFCOMPENSATION4());
		lmsg.setString("Level126MHz", currentData.getLEVEL126MHZ());
		lmsg.setString("ZeemanOffset", currentData.getZEEMANOFFSET());
		lmsg.setString("FAuxiliaryOutput", currentData.getFAUXILIARYOUTPUT());
		lmsg.setString("ConsoleModeLanguage", currentData.getCONSOLEMODELANGUAGE());
		lmsg.setString("Comments", currentData.getCOMMENTS());
		lmsg.setString("ModuleROMVersion", currentData.getMODULEROMVERSION());
		lmsg.setString("LoopOrder", currentData.getLOOPORDER());
		lmsg.setString("CesiumServoMode", currentData.getCESIUMSERVOMODE());
		lmsg.setString("StateIndicator", currentData.getSTATEINDICATOR());
		lmsg.setString("PlaceFaultBuffer1", currentData.getPLACEFAULTBUFFER1());
		lmsg.setString("PlaceFaultBuffer2", currentData.getPLACEFAULTBUFFER2());
		lmsg.setString("PlaceFaultBuffer3", currentData.getPLACEFAULTBUFFER3());
		lmsg.setString("PlaceFaultBuffer4", currentData.getPLACEFAULTBUFFER4());
		lmsg.setString("PlaceFaultBuffer5", currentData.getPLACEFAULTBUFFER5());
		lmsg.setString("CFieldAdjust", currentData.getCFIELDADJUST());
		lmsg.setString("FrequencyAdjust", currentData.getFREQUENCYADJUST());
		lmsg.setString("V25Supply", currentData.getV25SUPPLY());
		lmsg.setString("LoopTimeConstant", currentData.getLOOPTIMECONSTANT());
		lmsg.setString("RamseyError", currentData.getRAMSEYERROR());
		lmsg.setString("RabiRamseyError", currentData.getRABIRAMSEYERROR());
		lmsg.setString("ZeemanError", currentData.getZEEMANERROR());
		lmsg.setString("RabiZeemanError", currentData.getRABIZEEMANERROR());
		lmsg.setString("OXCOControl", currentData.getOCXOCONTROL());
		lmsg.setString("RamseyPeak", currentData.getRAMSEYPEAK());
		lmsg.setString("CFieldControl", currentData.getCFIELDCONTROL());
		lmsg.setString("ZeemanPeak", currentData.getZEEMANPEAK());
		lmsg.setString("RamseyLevelOffset", currentData.getRAMSEYLEVELOFFSET());
		lmsg.setString("SoftwareGain", currentData.getSOFTWAREGAIN());
		lmsg.setString("RamseyConfidence", currentData.getRAMSEYCONFIDENCE());
		lmsg.setString("MicrowavePower", currentData.getMICROWAVEPOWER());
		lmsg.setString("V5PowerSupply", currentData.getV5POWERSUPPLY());
		lmsg.setString("InternalTemperature", currentData.getINTERNALTEMPERATURE());
		lmsg.setString("VP15PowerSupply", currentData.getVP15POWERSUPPLY());
		lmsg.setString("VM15PowerSupply", currentData.getVM15POWERSUPPLY());
		lmsg.setString("CrystalOvenState", currentData.getCRYSTALOVENSTATE());
		lmsg.setString("CesiumOvenSupply", currentData.getCESIUMOVENSUPPLY());
		lmsg.setString("MassSpecSupply", currentData.getMASSSPECSUPPLY());
		lmsg.setString("IonizerSupply", currentData.getIONIZERSUPPLY());
		lmsg.setString("CFieldSupply", currentData.getCFIELDSUPPLY());
		lmsg.setString("EMHVSupply", currentData.getEMHVSUPPLY());
		lmsg.setString("IPHVSupply", currentData.getIPHVSUPPLY());
		lmsg.setString("StandardDeviation", currentData.getSTANDARDDEVIATION());
		lmsg.setString("FirmwareVersion", currentData.getFIRMWAREVERSION());
		
		return lmsg;
	}
	
	/**
	 * returnAlarmData:
	 * @param aaid String access ID.
	 * @return IStringMessage.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized(this) {
	
			// Waits only for the first parsed RTRV-ALMS response; alm is never cleared, so later
			// reads return whatever is current without waiting.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}
	
		}

	    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		
		lalarm_data_msg.setString("HighestAlarm",currentData.getHIGHESTALARM());
		lalarm_data_msg.setString("Alarm1", currentData.getALARM1());
		lalarm_data_msg.setString("Alarm2", currentData.getALARM2());
		lalarm_data_msg.setString("Alarm3", currentData.getALARM3());
		lalarm_data_msg.setString("Alarm4", currentData.getALARM4());
		lalarm_data_msg.setString("Alarm5", currentData.getALARM5());
		
		return lalarm_data_msg;
	}

		/**
	 * returnLEDInfo: Returns the current state of the "LED" matrix of the PRS50.
	 * @param aaid String.
	 * @return IStringMessage.
	 */
	public IStringMessage returnLEDInfo(String aaid) {

		// The refresh may clear vars, so the wait below can last until fresh variables arrive, and
		// it needs both alarms and variables.
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		refreshStatusData();
		synchronized(this) {

			while (!(alm && vars)) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}

		}

		// Power is always reported green.
		ledmsg.setString("Power", "GRN");
		
		String alarm = currentData.getHIGHESTALARM();			
		String alarm1 = currentData.getALARM1();
		String alarm2 = currentData.getALARM2();
		String alarm3 = currentData.getALARM3();		
		String alarm4 = currentData.getALARM4();		
		String alarm5 = currentData.getALARM5();
		
		// The highest alarm code picks the branch: "A " turns Critical, Minor and both power LEDs
		// off; "* " lights Minor amber and sets the power LEDs from codes 26 and 27; any other
		// value lights Critical red. Example: highest "* " with Alarm3 "27" gives PowerA OFF and
		// PowerB RED.
		if (alarm.equalsIgnoreCase("A ")) {
			ledmsg.setString("Critical", "OFF");
			ledmsg.setString("Minor", "OFF");
			ledmsg.setString("PowerA", "OFF");
			ledmsg.setString("PowerB", "OFF");
		} else if (alarm.equalsIgnoreCase("* ")) {
			ledmsg.setString("Critical", "OFF");
			ledmsg.setString("Minor", "AMB");
			if (alarm1.equals("26") || alarm2.equals("26") || alarm3.equals("26") || alarm4.equals("26") || alarm5.equals("26")) {
				ledmsg.setString("PowerA", "RED");
			} else {
				ledmsg.setString("PowerA", "OFF");
			}
			if (alarm1.equals("27") || alarm2.equals("27") || alarm3.equals("27") || alarm4.equals("27") || alarm5.equals("27")) {
				ledmsg.setString("PowerB", "RED");
			} else {
				ledmsg.setString("PowerB", "OFF");
			}
		} else {
			ledmsg.setString("Critical", "RED");
		
			if (alarm1.equals("26") || alarm2.equals("26") || alarm3.equals("26") || alarm4.equals("26") || alarm5.equals("26")) {
				ledmsg.setString("PowerA", "RED");
			} else {
				ledmsg.setString("PowerA", "OFF");
			}
			if (alarm1.equals("27") || alarm2.equals("27") || alarm3.equals("27") || alarm4.equals("27") || alarm5.equals("27")) {
				ledmsg.setString("PowerB", "RED");
			} else {
				ledmsg.setString("PowerB", "OFF");
			}
			
			// Here Minor is amber only when one of the five alarm slots holds 18, 26, 27, 30 or
			// 32; for example slots "05" and "26" give PowerA RED and Minor AMB.
			if (alarm1.equals("18") || alarm2.equals("18") || alarm3.equals("18") || alarm4.equals("18") || alarm5.equals("18") ||
				alarm1.equals("26") || alarm2.equals("26") || alarm3.equals("26") || alarm4.equals("26") || alarm5.equals("26") || 
				alarm1.equals("27") || alarm2.equals("27") || alarm3.equals("27") || alarm4.equals("27") || alarm5.equals("27") ||
				alarm1.equals("30") || alarm2.equals("30") || alarm3.equals("30") || alarm4.equals("30") || alarm5.equals("30") ||
				alarm1.equals("32") || alarm2.equals("32") || alarm3.equals("32") || alarm4.equals("32") || alarm5.equals("32")) {
				ledmsg.setString("Minor", "AMB");
			} else {
				ledmsg.setString("Minor", "OFF");
			}
		}
		
		// Both state LEDs start OFF; state 00 lights CesiumLock, 01 lights Initialization, and any
		// other state leaves both off.
		String state = currentData.getSTATEINDICATOR();
		ledmsg.setString("Initialization", "OFF");
		ledmsg.setString("CesiumLock", "OFF");
		if (state.equals("00")) {
			ledmsg.setString("CesiumLock", "GRN");
		}
		if (state.equals("01")) {
			ledmsg.setString("Initialization", "GRN");
		}
		
		return ledmsg;
	}



/**
 * setDataFromRtrvCmd: This method enables the input stream to pass a string message, which
 * can then invoke the section of the ParseTL1Rtrv class that can interpret that
 * message, parse it to its elements and load the data into the data point 
 * containers.
 * @param arspmsg
 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed from the flags before this response sets its own, so the UI push begins with
		// the first response after all four have arrived.
		initialized = initialized || (alm && fwver && vars && cons);
		String lcommand = arspmsg.getString("Command");

		// Overwrites the network element's recorded alarm with XX before parsing, replacing any
		// code kept from an earlier RTRV-ALMS.
		if (lcommand.equalsIgnoreCase("RTRV-ALMS")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// reset runs on every response, notifications included, before any parse.
		ParseTL1Rtrv	lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);		
		currentData.reset();
		
		if (lcommand.equals("AlarmNotification")) {
			// An alarm notification is not parsed; it only issues a new RTRV-ALMS.
			utils.issueRtrvCommand("RTRV-ALMS");
		}

		if (lcommand.equals("EventNotification")) {
			processEvent (arspmsg);

		}

		// Command names compare case-insensitively; a command matching none of the four is not
		// parsed and sets no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALMS")) {


			lparser.parseRtrv_Alms(arspmsg);
			alm = true;
				
		
		} else if (lcommand.equalsIgnoreCase("RTRV-FWVER")) {

			lparser.parseRtrv_Fwver(arspmsg);
			fwver = true;
				
		} else if (lcommand.equalsIgnoreCase("RTRV-VARS")) {

			lparser.parseRtrv_Vars(arspmsg);
			vars = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-CONS")) {
		
			lparser.parseRtrv_Cons(arspmsg);
			cons = true;
		}

	
		// notifyAll runs for every response, so each waiter rechecks its own flag and waits again
		// if that flag is still false.
		synchronized(this) {
			notifyAll();
		}
		
		if (initialized) {
			currentData.notifyUI(pdRouter);

		}
	}
	
	/**
	 * refreshStatusData: When it has been a while since the variable list has been
	 * refreshed, this method will pull a new list so as to be able to update 
	 * status values in the data tree.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		// Example: with statusTime 1000, a call at 26000 does nothing, while one at 26001 clears
		// vars and reissues RTRV-VARS; clearing first makes status readers wait for the new
		// values.
		if (currentTime > statusTime + 25000) {
		
			statusTime = currentTime;
			vars = false;
			utils.issueRtrvCommand("RTRV-VARS");
		
		} 
	
	}
	

	/**
	 * Event notifications are routed here but change no data.
	 */
	public void processEvent(IStringMessage arspmsg) {
		
	}
	
	
}
