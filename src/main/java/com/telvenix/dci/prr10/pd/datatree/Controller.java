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
 * This data entity is part of the core of the package tree hierarchy. The
 * controller module is responsible for collecting the data from the module
 * specific commands and also from the alarm groups dispatched.
 */
public class Controller extends PRR10DataEntity implements IPRR10, IDataEntity {

	// the currentData is used for holding the dataTypes
	private CommonData currentData = new CommonData();

	private CommonUtils utils = null;

	/**
	 * Each flag turns true when the first reply to its retrieve command is parsed, and the return*
	 * methods block on them. After that only refreshStatusData clears any of them (sloop, stat and
	 * conf).
	 */
	private boolean alm = false;
	private boolean palm = false;
	private boolean sloop = false;
	private boolean ploop = false;
	private boolean osc = false;
	private boolean stat = false;
	private boolean conf = false;
	private boolean initialized = false;

	public Controller() {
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
		// utils must be assigned before refreshModule runs, because every retrieve goes through
		// it.
		utils = new CommonUtils(pdRouter);

		refreshModule();

		return 0;
	}

	/**
	 * Issues the retrieve commands for all the data of the module
	 */
	@Override
	public void refreshModule() {

		// Requires initializeData to have run, since utils is null until then. RTRV-CONF goes
		// through issueRtrvLocCommand and the rest through issueRtrvCommand.
		utils.issueRtrvLocCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OSC", aid);
		utils.issueRtrvCommand("RTRV-PM-LOOP", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LOOP", aid);
		utils.issueRtrvCommand("RTRV-STAT", aid);
	}

	/**
	 * Blocks until the loop and oscillator parameters have arrived - the
	 * message might be returned after some delay. The received data is used to
	 * create the ControllerMessage.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {

		synchronized (this) {
			// There is no timeout: the caller waits until RTRV-PRMTR-LOOP and RTRV-PRMTR-OSC
			// replies have both been parsed at least once.
			while (!(ploop && osc)) {
				try {
					// An interrupt does not end the wait; the loop waits again until the flags are
					// set.
					wait();
				} catch (InterruptedException e) {

				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("ControllerMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("LoopStatus", currentData.getLOOPSTATUS());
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
	 * Blocks until all the status data has arrived - the message might be
	 * returned after some delay. If wait is set the status data is requested
	 * again first. The returns are then used to create the
	 * ControllerStatusMessage.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// refresh status data based on wait
		if (wait)
			refreshStatusData();

		synchronized (this) {
			// Waits on the RTRV-CONF, RTRV-PM-LOOP and RTRV-STAT replies, the three flags
			// refreshStatusData clears.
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
	 * Blocks until the alarm data has arrived and returns it.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {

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
	 * The LED states are generated based on the current alarms
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		IStringMessage ledmsg = MessagePool
				.getStringMessage("LEDInfoMessage");

		synchronized (this) {

			// Only the alarm list is needed for the LEDs, so this waits on alm alone, not palm.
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

		// Null entries are skipped. An empty or all-null array leaves Status and Tracking GRN and
		// AIS OFF, and Power is always GRN.
		for (int i = 0; i < alrms.length; ++i) {

			// Any non-null current alarm turns Status amber. Only the exact codes "0" and "9"
			// light Tracking and AIS.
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
	 * Every time the setdatafrom function gets called, it fills in some aspect
	 * of the message and sets the corresponding boolean value if the setdata
	 * associated with the boolean has been called.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Uses the flags left by earlier calls, before this message sets its own. Once true it
		// stays true, even after refreshStatusData clears flags.
		initialized = initialized || (alm && palm && sloop && ploop && stat
				&& osc && conf);

		String lcommand = arspmsg.getString("Command");

		// Compared case-insensitively, unlike the two notification names below, which must match
		// exactly.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			// mark the fact that this is an alarmed module

			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			// The reply comes back later as an RTRV-ALRMS message, which sets alm.
			utils.issueRtrvCommand("RTRV-ALRMS", "ALL");
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Only one command can match, so each reply updates one group of fields and one flag.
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

		// The flag is set before notifyAll so the woken waiters see it. The readers wait on
		// different flags, so all are woken and each rechecks its own in a loop.
		synchronized (this) {
			notifyAll();
		}

		if (initialized)
			currentData.notifyUI(pdRouter);
	}

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();

		// At most one status refresh per 25000 ms. With statusTime at 100000, a call at 120000
		// does nothing and one at 125001 reissues the commands.
		if (currentTime > statusTime + 25000) {

			statusTime = currentTime;

			// Cleared before the commands are sent, so a quick reply sets its flag again rather
			// than being wiped afterwards.
			sloop = stat = conf = false;

			utils.issueRtrvLocCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-PM-LOOP", aid);
			utils.issueRtrvCommand("RTRV-STAT", aid);
		}
	}

	public void processEvent(IStringMessage arspmsg) {

		utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Condition types 39, 40 and 47 re-request only RTRV-CONF; 42 re-requests the loop
		// parameters with an empty aid.
		if (condtype.equals("39")) {
			utils.issueRtrvLocCommand("RTRV-CONF", aid);
		} else if (condtype.equals("40")) {
			utils.issueRtrvLocCommand("RTRV-CONF", aid);
		} else if (condtype.equals("47")) {
			utils.issueRtrvLocCommand("RTRV-CONF", aid);
		} else if (condtype.equals("42")) {
			utils.issueRtrvCommand("RTRV-PRMTR-LOOP", "");
		} else if (condtype.equals("43")) {
			// Types 43 and 44 refresh the whole module through the network element.
			pdRouter.getNetworkElement().refreshModule(aid);
		} else if (condtype.equals("44")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		}
	}
}
