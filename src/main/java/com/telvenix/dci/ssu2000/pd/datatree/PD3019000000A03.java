/*
 * Keeps a cached picture of one GPS module, addressed by its aid, by sending retrieve commands
 * through CommonUtils and folding each response into one shared CommonData. setDataFromRtrvCmd
 * takes each response or notification, parses it by its Command string, sets the matching received
 * flag and wakes the threads waiting on this object's monitor. The return methods wait until the
 * flags they need are set, then copy CommonData fields into pooled messages. initializeData must
 * run first, because it sets pdRouter and creates utils. refreshModule and refreshStatusData
 * request the data that the initial retrieves leave out.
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

public class PD3019000000A03 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Receives every parsed value; the parsers write into it, and the return methods and notifyUI
	 * read from it.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names by index, passed to CommonData; initializeData fills positions 0 to 10 and the
	 * other 21 entries stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag from here to iref is set once the matching retrieve response has been parsed; only
	 * refreshStatusData clears any of them (dgps and dgpsa), and the return methods wait on them.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean gpos = false;
	private boolean pgps = false;
	private boolean dgps = false;
	private boolean dgpsa = false;
	private boolean sinput = false;
	private boolean iref = false;
	/**
	 * Latches true once conf, inv, name, gpos, pgps, dgps, dgpsa, alm, palarm, peltime and sinput
	 * are all set; no code sets it back to false.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the ScreenMessageFalse message is sent only once for this instance, after
	 * initialized first holds.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and cleared by the first response handled after initialized holds,
	 * which then calls currentData.reset(true).
	 */
	private boolean isCardDataRetrieved = false;

	public PD3019000000A03() {
		// Only the connection context is set here; pdRouter, aid and utils stay unset until
		// initializeData runs.
		connectionContext = ConnectionStateContext.getConnectionStateContext();

	}

	/**
	 * initializeData - Initialize Data (Create Objects and Initialize States)
	 * 
	 * @param aaid
	 *            - aid
	 * @param arouter
	 *            - PD router
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// The retrieves are only sent here; their answers arrive later through setDataFromRtrvCmd,
		// so no flag is set when this returns.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("GPSType");

		pdRouter = arouter;
		// Indexes 1, 2 and 3 (Tracking, Antenna connected, Antenna shorted) are the alarm
		// positions that returnLEDInfo checks for the Track LED.
		names[0] = "Hardware config";
		names[1] = "Tracking";
		names[2] = "Antenna connected";
		names[3] = "Antenna shorted";
		names[4] = "Engine hardware";
		names[5] = "Engine system";
		names[6] = "Position";
		names[7] = "Clock PLL";
		names[8] = "GPS Slot";
		names[9] = "GPS Qualifier";
		names[10] = "Phase hardware";

		// A new CommonUtils is built on every call, so the re-initialization in processEvent
		// replaces utils.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-GPS-POS", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-GPS", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);

		// These requests target "" or "ALL" rather than this module's aid, unlike the four above.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-GNSS", aid);

		utils.issueRtrvCommand("RTRV-PRMTR-MTIE", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ", "ALL");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		// Returns the constant 5 on every call.
		return 5;
	}

	/**
	 * returnParmData - Return the parameters and values for the Module Type of
	 * object in aid (aidType)
	 * 
	 * @param aaid
	 *            - aid
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Blocks until CONF, INV, NAME, GPS-POS, PRMTR-GPS and STATUS-INPUT have each been
			// parsed at least once. INV and STATUS-INPUT are not requested by initializeData, so
			// this only returns after refreshModule or refreshStatusData has asked for them.
			// An interrupt ends the wait and is kept on the thread; there is no timeout.
			while (!conf || !inv || !name || !gpos || !pgps || !sinput) {
				try {
					wait();
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		// If an interrupt ended the wait, the message is built from whatever CommonData holds at
		// that moment.
		IStringMessage lmsg = MessagePool.getStringMessage("GPSCardMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		// Ports is always reported as "0" for this module type.
		lmsg.setString("Ports", "0");

		// Slot Record data
		lmsg.setString("BootRevision", currentData.getBOOTREV());
		lmsg.setString("Description", currentData.getDESC());
		lmsg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		lmsg.setString("HardwarePart", currentData.getHW_PART());
		lmsg.setString("HardwareRevision", currentData.getHW_REV());
		lmsg.setString("ManufactureDate", currentData.getMANDAT());
		lmsg.setString("Adapter", currentData.getADAPTER());
		lmsg.setString("PLDRevision", currentData.getPLDREV());
		lmsg.setString("Serial", currentData.getSERIAL());
		lmsg.setString("Status", currentData.getSTATUS());
		lmsg.setString("ServiceDate", currentData.getSVCDAT());
		lmsg.setString("ServiceTime", currentData.getSVCTIM());
		lmsg.setString("UserData", currentData.getUSERDAT());
		lmsg.setString("SoftwarePart", currentData.getSW_PART());
		lmsg.setString("SoftwareRevision", currentData.getSW_REV());
		lmsg.setString("Name", currentData.getNAME());
		// GPS POS data
		lmsg.setString("Latitude", currentData.getLAT());
		lmsg.setString("Longitude", currentData.getLON());
		lmsg.setString("HGT", currentData.getHGT());
		lmsg.setString("CurrentPDOP", currentData.getCurrentPDOP());
		lmsg.setString("Average", currentData.getAVG());
		// GPS PRMTR data
		lmsg.setString("GPSMode", currentData.getGPSMODE());
		lmsg.setString("POSEL", currentData.getPOSEL());
		lmsg.setString("TimeL", currentData.getTIMEL());
		lmsg.setString("GPSPri", currentData.getGPSPRI());
		// InputPriority and GPSPri both take the same getGPSPRI value.
		lmsg.setString("InputPriority", currentData.getGPSPRI());
		lmsg.setString("GPSPQL", currentData.getGPSPQL());
		lmsg.setString("Sigma", currentData.getSIGMA());
		// GPS PoselDiff Data
		lmsg.setString("PoselPrm", currentData.getPOSELPrm());
		lmsg.setString("TimelPrm", currentData.getTIMELPrm());
		lmsg.setString("PDOP", currentData.getPDOP());
		// GPS MTIE Config data
		lmsg.setString("EL1T10", currentData.getEL1T10());
		lmsg.setString("EL1T100", currentData.getEL1T100());
		lmsg.setString("EL1T1K", currentData.getEL1T1K());
		lmsg.setString("EL1T10K", currentData.getEL1T10K());
		lmsg.setString("EL1T100K", currentData.getEL1T100K());
		lmsg.setString("EL2T10", currentData.getEL2T10());
		lmsg.setString("EL2T100", currentData.getEL2T100());
		lmsg.setString("EL2T1K", currentData.getEL2T1K());
		lmsg.setString("EL2T10K", currentData.getEL2T10K());
		lmsg.setString("EL2T100K", currentData.getEL2T100K());
		lmsg.setString("CL1T10", currentData.getCL1T10());
		lmsg.setString("CL1T100", currentData.getCL1T100());
		lmsg.setString("CL1T1K", currentData.getCL1T1K());
		lmsg.setString("CL1T10K", currentData.getCL1T10K());
		lmsg.setString("CL1T100K", currentData.getCL1T100K());
		lmsg.setString("CL2T10", currentData.getCL2T10());
		lmsg.setString("CL2T100", currentData.getCL2T100());
		lmsg.setString("CL2T1K", currentData.getCL2T1K());
		lmsg.setString("CL2T10K", currentData.getCL2T10K());
		lmsg.setString("CL2T100K", currentData.getCL2T100K());
		// GPS Freq Data
		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());

		return lmsg;
	}

	/**
	 * returnStatusData - Return the status and values for the Module Type of
	 * object in aid (aidType)
	 * 
	 * @param aaid
	 *            - aid
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// A true wait asks for fresh data, but refreshStatusData skips the request within 25 s of
		// the last one; the flags then stay set and the cached data is returned at once.
		if (wait) {
			refreshStatusData();
		}
		synchronized (this) {
			// refreshStatusData never clears sinput, so after the first STATUS-INPUT response only
			// dgps and dgpsa can hold this wait.
			while (!dgps || !dgpsa || !sinput) {
				try {
					wait();
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		IStringMessage lgpscard_status_msg = MessagePool
				.getStringMessage("GPSCardStatusMessage");
		lgpscard_status_msg.setString("AID", aid);
		lgpscard_status_msg.setString("AidType", currentData.getAIDTYPE());
		lgpscard_status_msg.setStringArray("SatelliteVehicle", currentData
				.getSV());
		lgpscard_status_msg.setStringArray("SignaltoRatio", currentData
				.getSNR());
		lgpscard_status_msg.setStringArray("GPSStatus", currentData
				.getGPSSTATUS());
		lgpscard_status_msg.setString("GPSPPSigma", currentData.getGPSPPSSigma());
		lgpscard_status_msg.setString("GPST3Sigma", currentData.getGPST3Sigma());

		// PwdStatus comes from the router's connection info, not from this module's data.
		lgpscard_status_msg.setString("PwdStatus", pdRouter
				.getConnectionInfo().getString("PwdStatus"));

		lgpscard_status_msg.setStringArray("Health", currentData.getHEALTH());
		lgpscard_status_msg.setStringArray("Azimuth", currentData.getAZIMUTH());
		lgpscard_status_msg.setStringArray("Elevation", currentData
				.getELEVATION());
		// Status Input Data
		lgpscard_status_msg.setString("StatusInputPState", currentData
				.getSINPSTATE());
		lgpscard_status_msg.setString("PHA", currentData.getPHA());
		lgpscard_status_msg.setString("PHB", currentData.getPHB());
		lgpscard_status_msg.setString("StatusInputPQL", currentData.getSINPQL());
		lgpscard_status_msg.setString("StatusInputMStat", currentData
				.getSINMSTAT());
		// PhaseS1Port and the GNSS mode have no received flag, so they are copied without waiting.
		lgpscard_status_msg.setStringArray("PhaseS1Port", currentData
				.getPhaseS1Port());  

		lgpscard_status_msg.setString("gpsGnssCMode", currentData
				.getGpsGnssCMode());  
		

		return lgpscard_status_msg;
	}

	/**
	 * returnAlarmData - Return the alarms for the Module Type of object in aid
	 * (aidType)
	 * 
	 * @param aaid
	 *            - aid
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// alm, palarm and peltime are only requested by refreshModule or an alarm
			// notification. An interrupt is caught and the loop waits again, so only the flags end
			// this wait.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// AlarmName is the names array installed by initializeData.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",
		 currentData.getCLEARDELAY());
		 lalarm_data_msg.setStringArray("StartDelay",
		 currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	/**
	 * returnLEDInfo - Return the LED status for the Module Type of object in
	 * aid (aidType)
	 * 
	 * @param aaid
	 *            - aid
	 * @return IStringMessage
	 * 
	 *         Uses the retrieved LED line when available, otherwise derives
	 *         the LED colors from the status input and alarm data.
	 * 
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Waits on alm and sinput because the fallback colors below read the notification
			// codes and the status-input fields.
			while (!alm || !sinput) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}
		IStringMessage ledmsg;
		String[] ntfcncde;
		String leds;
		String port;
		ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A null result skips the retrieved LED line and falls through to the derived colors.
		leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline;
			// The line is read token by token with ':' and ',' as delimiters. The first token must
			// equal aaid ignoring case; the next two are skipped; the following four map through
			// getLEDColor to Power, Status, Reference and Track, in that order.
			lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Reference", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Track", currentData.getLEDColor(lline
						.nextToken()));
				return ledmsg;
			}
		}
		// Fallback when there is no matching LED line; Power is always Green here.
		ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// For aaid "X" the port is "X-01", the same suffix used to parse RTRV-STATUS-INPUT, so
		// Reference is Green only when that port is the reference.
		port = aaid + "-01";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Reference", "Green");
		} else {
			ledmsg.setString("Reference", "Off");
		}
		// Track is Off unless SINMSTAT is OK. It is Yellow if position 1 has a notification code,
		// Green if positions 2 and 3 are both empty, and BYellow otherwise.
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			if (ntfcncde[1] != null) {
				ledmsg.setString("Track", "Yellow");
			} else if ((ntfcncde[2] == null) && (ntfcncde[3] == null)) {
				ledmsg.setString("Track", "Green");
			} else {
				ledmsg.setString("Track", "BYellow");
			}
		} else {
			ledmsg.setString("Track", "Off");
		}
		return ledmsg;
	}

	/**
	 * setDataFromRtrvCmd - Parse the Rtrv Command Response Message and set the
	 * data values in the DCI Object IStringMessage arspmsg
	 * 
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		IStringMessage lsm;
		// Evaluated before this response sets its own flag. The response that completes the set
		// therefore does not notify the UI; the next response does.
		initialized = initialized
				|| (conf && inv && name && gpos && pgps && dgps && dgpsa && alm
						&& palarm && peltime && sinput);

		String lcommand = arspmsg.getString("Command"); // Fetch Data
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// The alarm state is set to "XX" before the alarm response is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A new parser is built for each message, bound to this module's aid and the shared
		// CommonData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message before any parsing, including commands that no branch below
		// handles.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			try {
				// Blocks the calling thread for one second before asking for alarms; the answer
				// comes back here as RTRV-ALM or RTRV-ALM-ALL and sets alm.
				Thread.sleep(1000); // Delay 1 second
			} catch (InterruptedException e) {
			}

			// A connection whose SSUVersion is "SSULegacy" gets the per-aid RTRV-ALM; others get
			// RTRV-ALM-ALL with an empty target. refreshModule makes the same choice.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Parse the response for the command and mark its data as received
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Each flag is set after its parse, so a woken waiter sees the parsed data.
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-GPS-POS")) {
			lparser.parseRtrv_GPS_Pos(arspmsg);
			gpos = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS")) {
			lparser.parseRtrv_Prmtr_GPS(arspmsg);
			pgps = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS")) {
			lparser.parseRtrv_Data_GPS(arspmsg);
			dgps = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL")) {
			lparser.parseRtrv_Data_GPS_Avail(arspmsg);
			dgpsa = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			// Status input is parsed under aid + "-01", for example "X-01" for aid "X", and not
			// under the plain aid.
			ParseTL1Rtrv siparser = new ParseTL1Rtrv(aid + "-01", currentData,
					pdRouter);
			siparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			// MTIE, FREQ, TODSRC, LED, PHASE-S1PORT and GNSS responses are parsed but set no flag
			// that any wait checks.
			lparser.parseRtrv_Prmtr_MTIE_GPS(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq_GPS(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-TODSRC")) {
			lparser.parseRtrv_Todsrc(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-GNSS")) {
			lparser.parseRtrv_Prmtr_Gnss(arspmsg);
		}
				
		synchronized (this) {
			// Wakes every waiter after every message, matched or not; each waiter rechecks its own
			// flags and waits again if they are not all set.
			notifyAll();
		}
		if (initialized) {
			// One full reset(true) per refreshModule call, on the first response handled after
			// initialized holds.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);

			// Once initialized holds, the GPS module status screen message goes to the network
			// element exactly once.
			if (firstTime) {
				lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void refreshStatusData() {
		// Throttled by the inherited statusTime. With statusTime 100000, a call at 120000 does
		// nothing (120000 is not above 125000); a call at 125001 sends the requests and stores
		// 125001.
		long currentTime = System.currentTimeMillis();
		if (currentTime > (statusTime + 25000L)) {
			statusTime = currentTime;
			// Clearing these makes returnStatusData wait for the new GPS data; sinput is left set.
			dgps = false;
			dgpsa = false;
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
		}
	}

	@Override
	public void refreshModule() {
		// Sends the retrieves that the alarm, LED and parameter waits depend on, since
		// initializeData does not request them.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
		utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
		// Set as soon as the requests are sent, not when their responses arrive.
		isCardDataRetrieved = true;
	}

	public void processEvent(IStringMessage arspmsg) {
		String addr;
		// Reached from setDataFromRtrvCmd for EventNotification messages. The condition type is
		// compared as a string against fixed codes, and any code not listed sends no request.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Re-retrieve the data affected by the event's condition type
		if (condtype.equals("129")) {
			// Code 129 re-reads the configuration for "ALL" at once, delays an LED read, registers
			// the module with the network element and logs a NewModule warning.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,
					null, aid);
		} else if (condtype.equals("130")) {
			// Most codes use issueDelayedRtrvCommand; 129, 131 and 132 send their RTRV-CONF
			// through the immediate issueRtrvCommand.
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
		} else if (condtype.equals("133")) { // nothing to retrieve
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("144")) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
		} else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("197")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
		} else if (condtype.equals("204")) { // nothing to retrieve
		} else if (condtype.equals("211")) {
			// Code 211 sleeps the thread handling this notification for 3 s, then sends one TODSRC
			// request through issueTODRtrvCommand with an empty target and one delayed request for
			// this aid.
			try {
				Thread.currentThread().sleep(3000);
			} catch (Exception e) {
			}
			utils.issueTODRtrvCommand("RTRV-TODSRC", "");
			utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);
		} else if (condtype.equals("224")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& (condstr.indexOf("Save") == -1)) {
			initializeData(aid, pdRouter);
			refreshModule();
			addr = null;
			// The log target is the connection name when aid is "ALL" or empty, and the aid
			// otherwise.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// The test is indexOf > 0, so the warning is logged only when the phrase appears after
			// the first character of condstr.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid,
						null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
			}
		} 
	}
}
