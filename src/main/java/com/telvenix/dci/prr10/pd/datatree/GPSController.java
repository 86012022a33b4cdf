/*
 * Holds the state of a GPS-equipped controller module and builds outgoing messages from the
 * replies to its retrieve commands. initializeData sends the retrieve commands. Each reply enters
 * setDataFromRtrvCmd, which parses it into the shared CommonData, sets that command's flag and
 * wakes every thread waiting on this object. The return methods block on this object's monitor
 * until the flags they need are set, then copy CommonData fields into a pooled message.
 * refreshStatusData clears the status flags and sends the status requests again, so a later
 * returnStatusData blocks until the new replies arrive.
 */
package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.prr10.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

/**
 * This corresponds to the GPS option supported by the module. Most of the data
 * remains the same with additional position data.
 */
public class GPSController extends PRR10DataEntity implements IPRR10, IDataEntity {

	/**
	 * Every parse writes into this one holder and every return method reads from it; each reply
	 * gets a new ParseTL1Rtrv built around it.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Null until initializeData runs, so refreshModule, refreshStatusData and processEvent can
	 * only be used after initialization.
	 */
	private CommonUtils utils = null;

	// the following are processing states
	private boolean alm = false;
	private boolean palm = false;
	private boolean sloop = false;
	private boolean ploop = false;
	/**
	 * Set by the RTRV-PRMTR-POS reply; returnParmData waits for it together with ploop and osc.
	 */
	private boolean pos = false;
	private boolean osc = false;
	private boolean stat = false;
	private boolean conf = false;
	/**
	 * Latches true once all eight flags have been seen at the start of a call. It is never
	 * cleared, even when refreshStatusData resets the status flags.
	 */
	private boolean initialized = false;

	public GPSController() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Initialization is separate from construction
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("ControllerType");

		pdRouter = arouter;

		// Built from the router, so pdRouter has to be assigned first.
		utils = new CommonUtils(pdRouter);

		// Only sends the requests and does not wait; the replies come back later through
		// setDataFromRtrvCmd.
		refreshModule();

		return 0;
	}

	/**
	 * Issues the retrieve commands for all the data of the module
	 */
	@Override
	public void refreshModule() {

		// RTRV-CONF goes through issueRtrvLocCommand, while the other five go through
		// issueRtrvCommand; refreshStatusData does the same.
		utils.issueRtrvLocCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OSC", aid);
		utils.issueRtrvCommand("RTRV-PM-LOOP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LOOP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-POS", aid);
		utils.issueRtrvCommand("RTRV-STAT", aid);
	}

	/**
	 * All requested data must be present for the message to be returned.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {

		synchronized (this) {
			// The loop rechecks after every wake because notifyAll fires on each reply, whatever
			// its command. Interrupts are caught and the wait resumes, so the loop ends only when
			// the three flags are true.
			while (!(ploop && pos && osc)) {
				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		// The fields are copied after the monitor is released.
		IStringMessage lmsg = MessagePool
				.getStringMessage("ControllerMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("LoopStatus", currentData.getLOOPSTATUS());

		lmsg.setString("Average", currentData.getAVERAGE());
		lmsg.setString("Height", currentData.getHEIGHT());
		lmsg.setString("Latituce", currentData.getLATITUDE());
		lmsg.setString("Longitude", currentData.getLONGITUDE());
		lmsg.setString("PositionStatus", currentData.getPSTAT());

		lmsg.setString("AutoReturn", currentData.getAUTORETURN());
		lmsg.setString("AutoSwitch", currentData.getAUTOSWITCH());
		lmsg.setString("FrequencyA", currentData.getFREQA());
		lmsg.setString("FrequencyB", currentData.getFREQB());
		lmsg.setString("Primary", currentData.getPRIMARY());
		lmsg.setString("Selected", currentData.getSELECTED());
		lmsg.setString("TypeA", currentData.getTYPEA());
		lmsg.setString("TypeB", currentData.getTYPEB());

		return lmsg;
	}

	/**
	 * If the wait state is true, the data is refreshed
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// With wait false, nothing is re-requested; the call returns at once if conf, sloop and
		// stat are already set from earlier replies.
		if (wait)
			refreshStatusData();

		synchronized (this) {
			while (!(conf && sloop && stat)) {
				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("ControllerStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("Description", currentData.getDESCRIPTION());
		lmsg.setString("HardwareRevision", currentData.getHWREV());
		lmsg.setString("HardwarePart", currentData.getHARDWAREPART());
		lmsg.setString("Location", currentData.getLOCATION());
		lmsg.setString("ManufactureDate", currentData.getMANDATE());
		lmsg.setStringArray("RevisionString", currentData.getREVSTR());
		lmsg.setString("Serial", currentData.getSERIAL());
		lmsg.setStringArray("SoftCount", currentData.getSOFTCNT());
		lmsg.setString("Status", currentData.getSTATUS());
		lmsg.setString("ServiceDate", currentData.getSVCDAT());
		lmsg.setString("ServiceTime", currentData.getSVCTIM());
		lmsg.setString("UserData", currentData.getUSERDAT());
		lmsg.setString("DeltaFreq", currentData.getDELTAFREQ());
		lmsg.setString("DeltaTime", currentData.getDELTATIME());
		lmsg.setString("LoopStatus", currentData.getLOOPSTATUS());
		lmsg.setString("Noice", currentData.getNOISE());
		lmsg.setString("OscillatorOffset", currentData.getOSCOFFSET());
		lmsg.setString("Tau", currentData.getTAU());
		lmsg.setString("CriticalCount", currentData.getCRITCOUNT());
		lmsg.setString("DeltaFreq", currentData.getDELTAFREQ());
		lmsg.setString("LoFrequency", currentData.getLOFREQ());
		lmsg.setString("MajorCount", currentData.getMAJCOUNT());
		lmsg.setString("MinorCount", currentData.getMINCOUNT());
		lmsg.setString("Selected", currentData.getSELECTED());

		return lmsg;
	}

	/**
	 * Returns the alarm data once it is all present
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {

			// Both alarm retrieves must have answered; the flags are not cleared anywhere in this
			// class, so later calls do not wait again.
			while (!(alm && palm)) {

				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("Alarm", currentData.getALARM());
		lalarm_data_msg.setStringArray("CurrentAlarm", currentData.getCURALARM());
		lalarm_data_msg.setStringArray("AlarmAid", currentData.getALARMAID());
		lalarm_data_msg.setStringArray("AlarmState", currentData
				.getALARMSTATE());
		lalarm_data_msg.setStringArray("Ntfcncde", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("ConditionType", currentData.getCONDTYPE());
		lalarm_data_msg.setStringArray("ConditionStr", currentData.getCONDSCR());
		lalarm_data_msg.setStringArray("Delay", currentData.getDELAY());

		return lalarm_data_msg;
	}

	/**
	 * This utility call uses the current alarm data to set the led values
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		IStringMessage ledmsg = MessagePool
				.getStringMessage("LEDInfoMessage");

		synchronized (this) {

			// Only alm is needed, because the LED states come from the current alarm list alone.
			while (!(alm)) {

				try {
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		String[] alrms = currentData.getCURALARM();
		ledmsg.setString("Power", "GRN");
		boolean statusAlarmOn = false;
		boolean trackingAlarmOn = false;
		boolean aisAlarmOn = false;

		// Worked example: entries {"9", null, "3"} give Status AMB (a non-null entry exists),
		// Tracking GRN (no "0") and AIS AMB; an empty array gives Status GRN, Tracking GRN and AIS
		// OFF, while Power is always GRN.
		for (int i = 0; i < alrms.length; ++i) {

			if (alrms[i] != null)
				statusAlarmOn = true;
			if ((alrms[i] != null) && (alrms[i].equals("0")))
				trackingAlarmOn = true;
			if ((alrms[i] != null) && (alrms[i].equals("9")))
				aisAlarmOn = true;
		}

		if (statusAlarmOn)
			ledmsg.setString("Status", "AMB");
		else
			ledmsg.setString("Status", "GRN");
		if (trackingAlarmOn)
			ledmsg.setString("Tracking", "AMB");
		else
			ledmsg.setString("Tracking", "GRN");
		if (aisAlarmOn)
			ledmsg.setString("AIS", "AMB");
		else
			ledmsg.setString("AIS", "OFF");

		return ledmsg;
	}

	/**
	 * constructs individual data streams using the ParseTL1Rtrv object. Need to
	 * guarantee accumulation of all messages and reporting to UI only when all
	 * the data have arrived.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// This is evaluated before the current reply sets its flag. If conf is the last flag to
		// arrive, this call still leaves initialized false, and UI notification starts only with
		// the next reply.
		initialized = initialized || (alm && palm && sloop && ploop && pos
				&& stat && osc && conf);

		String lcommand = arspmsg.getString("Command");

		// Compared ignoring case, unlike the two notification checks below, which use equals.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			// mark the fact that this is an alarmed module

			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// The reset runs on every call, before this reply's data is parsed.
		currentData.reset();

		// The notification carries no data itself; a retrieve of all alarms is requested instead,
		// and its RTRV-ALRMS reply later arrives here and sets alm.
		if (lcommand.equals("AlarmNotification")) {
			utils.issueRtrvCommand("RTRV-ALRMS", "ALL");
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Exactly one branch at most runs per reply; a command that matches none, such as a
		// notification, sets no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALRMS")) {

			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALM")) {

			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PM-LOOP")) {

			lparser.parseRtrv_Pm_Loop(arspmsg);
			sloop = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOOP")) {

			lparser.parseRtrv_Prmtr_Loop(arspmsg);
			ploop = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-POS")) {

			lparser.parseRtrv_Prmtr_Pos(arspmsg);
			pos = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-STAT")) {

			lparser.parseRtrv_Stat(arspmsg);
			stat = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OSC")) {

			lparser.parseRtrv_Prmtr_Osc(arspmsg);
			osc = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {

			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}

		// Every waiter is woken, even by a message that matches no command, and each rechecks its
		// own condition.
		synchronized (this) {
			notifyAll();
		}

		// Until initialized is true, parsed data is stored but the UI is not told.
		if (initialized)
			currentData.notifyUI(pdRouter);

	}

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();

		// Throttles refreshes to one per 25000 ms: after a refresh at time T, a call at T+20000
		// does nothing, and a call at T+25001 clears the flags and sends the requests again.
		if (currentTime > statusTime + 25000) {

			statusTime = currentTime;

			// Clearing these three flags before sending makes returnStatusData wait for the new
			// replies instead of returning older data.
			sloop = stat = conf = false;

			utils.issueRtrvLocCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-PM-LOOP", aid);
			utils.issueRtrvCommand("RTRV-STAT", aid);
		}
	}

	public void processEvent(IStringMessage arspmsg) {

		// retrieve the individual elements
		utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Condition types 39, 40 and 47 re-request the configuration, 42 re-requests loop
		// parameters with an empty AID, 43 and 44 ask the network element to refresh the whole
		// module, and any other type does nothing here.
		if (condtype.equals("39"))
			utils.issueRtrvLocCommand("RTRV-CONF", aid);

		else if (condtype.equals("40"))
			utils.issueRtrvLocCommand("RTRV-CONF", aid);

		else if (condtype.equals("47"))
			utils.issueRtrvLocCommand("RTRV-CONF", aid);

		else if (condtype.equals("42"))
			utils.issueRtrvCommand("RTRV-PRMTR-LOOP", "");

		else if (condtype.equals("43"))
			pdRouter.getNetworkElement().refreshModule(aid);

		else if (condtype.equals("44")) {
			pdRouter.getNetworkElement().refreshModule(aid);

		}
	}
}
