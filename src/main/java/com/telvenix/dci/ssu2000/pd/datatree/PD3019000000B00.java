/*
 * Tracks one GPS card on an SSU2000 by sending TL1 retrieve commands through CommonUtils and
 * collecting the replies into a shared CommonData store. Replies arrive through
 * setDataFromRtrvCmd, which picks a ParseTL1Rtrv method by command name, sets the matching arrival
 * flag and wakes every thread waiting on this object. The return methods block on this object's
 * monitor until the flags they need are set, then copy fields from CommonData into a pooled
 * message. initializeData and refreshModule must both have run before the parametric, status and
 * alarm waits can finish, because each supplies a different part of the flags. TL1 event
 * notifications go to processEvent, which re-requests the data affected by the event's condition
 * type.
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

public class PD3019000000B00 extends SSU2000DataEntity implements
		ISSU2000, IDataEntity {

	/**
	 * Shared store: parsers write into it from the response callback, and the return methods read
	 * it on the caller's thread.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Indexes 0 to 13 are filled in initializeData and handed to currentData. returnAlarmData
	 * later sends them as the AlarmName array.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	// Fields to ensure that all the information has arrived

	private boolean alm = false;
	/**
	 * Each flag below is set to true by setDataFromRtrvCmd once the matching response has been
	 * parsed. The wait loops in the return methods read these flags.
	 */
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
	 * Latches to true once all eleven initial flags have been seen together, and is never cleared,
	 * even when refreshStatusData later clears dgps and dgpsa.
	 */
	private boolean initialized = false;
	/**
	 * Makes the GPS module status announcement in setDataFromRtrvCmd happen only once.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and consumed by the next response after initialization, so reset(true)
	 * runs once per module refresh.
	 */
	private boolean isCardDataRetrieved = false;

	public PD3019000000B00() {
		super();

		connectionContext = ConnectionStateContext.getConnectionStateContext();

	}

	/**
	 * Initialize Data Entity
	 */

	public int initializeData(String aaid, IPDRouter arouter) {
		// initializeData is also called again from processEvent, so this AID and the router can be
		// replaced at runtime.
		aid = aaid;
		currentData.setAID(aid);

		// This type string is sent as AidType in every message built below.
		currentData.setAIDTYPE("GPSType");
		pdRouter = arouter;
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
		names[11] = "MTIE/L1";
		names[12] = "MTIE/L2";
		names[13] = "FREQ";

		// A new CommonUtils is created on every call, so re-initializing also replaces the command
		// issuer.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// Responses come back later through setDataFromRtrvCmd. These set conf, gpos, pgps and
		// name. inv and sinput come from refreshModule's RTRV-INV and RTRV-STATUS-INPUT, so
		// returnParmData cannot finish until refreshModule has also run.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-GPS-POS", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-GPS", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		// The phase, GNSS, MTIE, FREQ and input-reference replies set no flag that any wait loop
		// checks. Their values show up in messages without anything waiting for them.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-GNSS", aid);

		utils.issueRtrvCommand("RTRV-PRMTR-MTIE", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ", "ALL");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		return 5;
	}

	/**
	 * Return the parametric data for this card.
	 */
	public IStringMessage returnParmData(String aaid) {

		// Wait until we know all the data has been sent

		synchronized (this) {

			// Loops because notifyAll fires after every response, including unrelated ones. An
			// interrupt does not end the wait; the loop just checks the flags again.
			while (!(conf && inv && name && gpos && pgps && sinput)) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		// The message object comes from a pool keyed by the message type name.
		IStringMessage lmsg = MessagePool
				.getStringMessage("GPSCardMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Ports", "0");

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
		lmsg.setString("Latitude", currentData.getLAT());
		lmsg.setString("Longitude", currentData.getLON());
		lmsg.setString("HGT", currentData.getHGT());
		lmsg.setString("CurrentPDOP", currentData.getCurrentPDOP());
		lmsg.setString("Average", currentData.getAVG());
		lmsg.setString("GPSMode", currentData.getGPSMODE());
		lmsg.setString("POSEL", currentData.getPOSEL());
		lmsg.setString("TimeL", currentData.getTIMEL());
		lmsg.setString("GPSPri", currentData.getGPSPRI());
		// InputPriority carries the same value as GPSPri.
		lmsg.setString("InputPriority", currentData.getGPSPRI());
		lmsg.setString("GPSPQL", currentData.getGPSPQL());
		lmsg.setString("Sigma", currentData.getSIGMA());
		lmsg.setString("PoselPrm", currentData.getPOSELPrm());
		lmsg.setString("TimelPrm", currentData.getTIMELPrm());
		lmsg.setString("PDOP", currentData.getPDOP());
		// None of the flags waited on above is set by the MTIE or FREQ responses. The values here
		// and in the FAE/FBE group are whatever currentData holds at this moment.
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

		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());

		return lmsg;

	}

	/**
	 * Return the status data for this card.
	 */

	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// With wait set, refreshStatusData clears dgps and dgpsa only if its 25-second window has
		// passed. The loop below then blocks for fresh GPS data; otherwise the earlier data
		// satisfies it at once. sinput is never cleared, so any earlier status-input reply counts.
		if (wait) {
			refreshStatusData();
		}
		synchronized (this) {
			while (!(dgps && dgpsa && sinput)) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage lgpscard_status_msg = MessagePool
				.getStringMessage("GPSCardStatusMessage");
		lgpscard_status_msg.setString("AID", aid);
		lgpscard_status_msg.setString("AidType", currentData.getAIDTYPE());

		lgpscard_status_msg.setStringArray("SatelliteVehicle", currentData.getSV());
		lgpscard_status_msg.setStringArray("SignaltoRatio", currentData.getSNR());
		lgpscard_status_msg.setStringArray("GPSStatus", currentData
				.getGPSSTATUS());
		lgpscard_status_msg.setString("GPSPPSigma", currentData
				.getGPSPPSSigma());
		lgpscard_status_msg.setString("GPST3Sigma", currentData
				.getGPST3Sigma());

		// Taken from the router's connection info, not from currentData.
		lgpscard_status_msg.setString("PwdStatus", pdRouter.getConnectionInfo()
				.getString("PwdStatus"));
		lgpscard_status_msg.setStringArray("Health", currentData.getHEALTH());
		lgpscard_status_msg.setStringArray("Azimuth", currentData.getAZIMUTH());
		lgpscard_status_msg.setStringArray("Elevation", currentData
				.getELEVATION());

		lgpscard_status_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lgpscard_status_msg.setString("PHA", currentData.getPHA());
		lgpscard_status_msg.setString("PHB", currentData.getPHB());
		lgpscard_status_msg.setString("StatusInputPQL", currentData.getSINPQL());
		lgpscard_status_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lgpscard_status_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
		lgpscard_status_msg.setString("gpsGnssCMode", currentData.getGpsGnssCMode());

		return (lgpscard_status_msg);

	}

	/**
	 * Return the alarm data for this card.
	 */

	public IStringMessage returnAlarmData(String aaid) {

		// Wait until we know all the data has been sent

		synchronized (this) {
			// alm, palarm and peltime are only set by replies to requests from refreshModule,
			// alarm notifications or events, not by initializeData.
			while (!(alm && palarm && peltime)) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return (lalarm_data_msg);

	}

	public IStringMessage returnLEDInfo(String aaid) {

		// Wait until we know all the data has been sent

		synchronized (this) {
			while (!(alm && sinput)) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// See if we have data from the LED command.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// The line is split on ':' and ','. For a line "X:a:b:p,s,r,t" queried with aaid X, a
			// and b are skipped, and p, s, r and t become Power, Status, Reference and Track
			// through getLEDColor. If the first token is not aaid, control falls through to the
			// derived path.
			ResponseData lline = new ResponseData(leds, ":,");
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
				return (ledmsg);
			}

		}

		// Otherwise derive the LEDs from the input status and alarm data.

		String[] ntfcncde = currentData.getNTFCNCDE();

		// Power is always reported Green on the derived path.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// Uses the same "-01" suffix that setDataFromRtrvCmd gives the status-input parser. For
		// aaid X, Reference is Green only when REFPORT equals "X-01", ignoring case.
		String port = aaid + "-01";

		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Reference", "Green");
		} else {
			ledmsg.setString("Reference", "Off");
		}

		// The checks run in order of precedence: a non-null notification code at index 1 gives
		// Yellow, then index 2 or 3 gives BYellow, and otherwise Green. If the input status is not
		// OK, Track is Off whatever the codes are.
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			if (ntfcncde[1] != null) {
				ledmsg.setString("Track", "Yellow");
			} else if ((ntfcncde[2] != null) || (ntfcncde[3] != null)) {
				ledmsg.setString("Track", "BYellow");
			} else {
				ledmsg.setString("Track", "Green");
			}
		} else {
			ledmsg.setString("Track", "Off");
		}

		return (ledmsg);

	}

	/**
	 * This is a call back from the Command Object. The data passed to it is a
	 * TL1 response
	 */

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// The Command string decides which parser runs and which flag is set. Notifications use
		// the names AlarmNotification and EventNotification.
		String lcommand = arspmsg.getString("Command");
		
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// The network element's alarm state for this AID is updated before the alarm reply is
			// parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		}

		// The parser is bound to this card's AID and writes straight into currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// The no-argument reset runs on every callback before any parsing, notifications included.
		currentData.reset();

		// Blocks this callback thread for one second, then asks for the alarms again. The reply
		// returns as its own RTRV-ALM or RTRV-ALM-ALL callback, which sets alm.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException iex) {
			}

			// Legacy units get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty target.
			// refreshModule applies the same rule.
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

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			// Each flag is set only after its parse completes, so a waiter woken below never sees
			// the flag before the data.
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
			// Status input is parsed against the "-01" port form of the AID rather than the card
			// AID.
			ParseTL1Rtrv siparser = new ParseTL1Rtrv(aid + "-01", currentData,
					pdRouter);
			siparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			// MTIE, FREQ, TODSRC, LED, phase and GNSS replies only update currentData; none sets a
			// flag checked by a wait loop.
			lparser.parseRtrv_Prmtr_MTIE_GPS(arspmsg);
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq_GPS(arspmsg);
		}

		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-TODSRC")) {
			lparser.parseRtrv_Todsrc(arspmsg);
		}

		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
                
                else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
		    lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
                } 
                
                else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-GNSS")) {
                    lparser.parseRtrv_Prmtr_Gnss(arspmsg);
                }

		// Wakes all waiting return methods after every callback, including unrecognised commands,
		// so each one re-checks its own flags.
		synchronized (this) {
			notifyAll();
		}

		// If we have all the initial data, we start sending events
		initialized = initialized
				|| (conf && inv && name && gpos && pgps && dgps && dgpsa && alm
						&& palarm && peltime && sinput);

		// Before all eleven flags have been seen at least once, responses update currentData but
		// send nothing to the UI.
		if (initialized) {
			// The first response after a refreshModule does the reset(true) before the UI is
			// notified, then clears the marker.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}

			// Once initialized, every callback pushes the current data to the UI, whatever command
			// it carried.
			currentData.notifyUI(pdRouter);

			if (firstTime) {
				// Announce the module status once after initialization
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSModuleStatusMessage");
				// Sent as a ScreenMessageFalse message of type GPSModuleStatusMessage to the
				// network element.
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}
	}

	/**
	 * This is used to re-query those items that can change at regular
	 * intervals. It does nothing if the last query is less than 25 seconds
	 * old.
	 */
	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		// Throttles requests. With statusTime at 100000, a call at 120000 does nothing because it
		// is not past 125000, while a call at 126000 issues the three requests.
		if (currentTime > statusTime + 25000L) {
			statusTime = currentTime;
			// Clearing these before issuing the requests makes returnStatusData wait for the new
			// GPS replies instead of using the old ones.
			dgps = false;
			dgpsa = false;

			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
			utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
		}

	}

	/**
	 * This is used to re-query all data on a module.
	 */

	public void refreshModule() {

		// RTRV-INV is only issued here, and returnParmData waits on inv, so this method must run
		// before parametric data can be returned.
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
		// Set after the requests are queued. The first response after initialization then triggers
		// a single reset(true).
		isCardDataRetrieved = true;

	}

	// Process the TL1 Events

	/**
	 * Processes a TL1 event notification and re-queries the data affected by
	 * its condition type.
	 */

	public void processEvent(IStringMessage arspmsg) {

		// condstr is only looked at by the 254 branch below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");
 
		// Each condition type re-requests the data it affects. Some requests go out at once
		// through issueRtrvCommand and others through issueDelayedRtrvCommand. Types not listed,
		// plus 133 and 204, trigger nothing.
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			// Besides refreshing configuration and LEDs, this type registers the AID as a module
			// on the network element and logs a NewModule warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,
					null, aid);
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
		} else if (condtype.equals("204")) {
		} else if (condtype.equals("211")) {
			// Holds the calling thread for three seconds, then sends an immediate all-source
			// TODSRC request and a delayed per-AID one.
			try {
				Thread.currentThread().sleep(3000);
			} catch (Exception ex) {
			}
			utils.issueTODRtrvCommand("RTRV-TODSRC", "");
			utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);
		} else if (condtype.equals("224")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}

		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		} else if (condtype.equalsIgnoreCase("254")) {

			// Ignore the save event and do not refresh module.
			if (condstr.indexOf("Save") == -1) {
				// Reload all data for the module
				initializeData(aid, pdRouter);
				
				// Together with the initializeData call above, this re-requests every item that
				// the initial flags depend on.
				refreshModule();
				// The log address falls back to the connection name when the AID is "ALL" or
				// empty; otherwise it is the AID.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				// indexOf(...) > 0 needs the phrase to appear after the first character. The two
				// checks are independent, so a string containing both phrases logs two warnings.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid,
							null, null, addr);

				}

				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault",
							aid, null, null, addr);

				}
			}

		}

	}

}
