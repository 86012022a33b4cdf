/*
 * Keeps a CommonData snapshot for one input span. setDataFromRtrvCmd resets it on every message
 * and refills it from RTRV-EQPT responses. initializeData must run first: it sets the router and
 * utils the other methods depend on, sends one RTRV-EQPT, then pauses the caller for three
 * seconds. The return methods read the snapshot at once without blocking, so an early call gets
 * whatever the snapshot holds at that moment. Alarm notifications trigger an RTRV-ALM-ALL
 * retrieve. From the first equipment response on, every message pushes the snapshot to the UI.
 */
package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ParseTL1Rtrv;

public class Input extends TSDataEntity implements ITIMESOURCE , IDataEntity{

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean craft = false;
	private boolean initialized = false;
	private int num_outstanding_commands = 0;


	public Input() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	public int initializeData(String aaid, IPDRouter arouter) {

		num_outstanding_commands = 3;

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Span");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// The response is handled later by setDataFromRtrvCmd, which parses it into currentData
		// and sets craft.
		utils.issueRtrvCommand("RTRV-EQPT", aid);

		try {
			// Blocks the caller for 3000 ms after the request. An interrupt ends the pause early
			// and is discarded, and 0 is returned either way.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

		return 0;
	}


	public void refreshModule() {
	}

	public IStringMessage returnParmData(String aaid) {
		// Carries only AID and AidType; no span fields are copied into this message.
		IStringMessage lmsg = MessagePool.getStringMessage("IOCOutputMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());

		return lmsg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait) {
		synchronized (this) {
		}

		// Reads currentData as it stands, without waiting for any response flag.
		IStringMessage lmsg = MessagePool
				.getStringMessage("InputPortStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Ensembler", currentData.getIOCSPAN_ENSEMBLER());
		lmsg.setString("Monitor", currentData.getIOCSPAN_MONITOR());
		lmsg.setString("SSM", currentData.getIOCSPAN_SSM());
		lmsg.setString("Signal", currentData.getIOCSPAN_SIGNAL());
		lmsg.setString("SSMChannel", currentData.getIOCSPAN_SSMCHANNEL());
		lmsg.setString("Frequency", currentData.getFrequency());
		lmsg.setString("DeviceType", currentData.getDeviceType());

		return lmsg;
	}

	public IStringMessage returnLEDInfo(String aaid) {
		return null;
	}

	public IStringMessage returnAlarmData(String aaid) {
		// Packs three alarm groups, Los, Ais and Err, from the INPALM1, INPALM2 and INPALM3
		// fields. Each group carries the alarm value, time, two severities and two
		// service-affecting values.
		IStringMessage lmsg = MessagePool
				.getStringMessage("INPUTALARMCONFIG_MESSAGE");
		lmsg.setString("AID", aid);

		lmsg.setString("Los", currentData.getINPALM1_ALARM());
		lmsg.setString("LosTime", currentData.getINPALM1_TIME());
		lmsg.setString("LosSeverity1", currentData.getINPALM1_SEVERITY1());
		lmsg.setString("LosSeverity2", currentData.getINPALM1_SEVERITY2());
		lmsg.setString("LosSerAffect1", currentData.getINPALM1_SERAFF1());
		lmsg.setString("LosSerAffect2", currentData.getINPALM1_SERAFF2());

		lmsg.setString("Ais", currentData.getINPALM2_ALARM());
		lmsg.setString("AisTime", currentData.getINPALM2_TIME());
		lmsg.setString("AisSeverity1", currentData.getINPALM2_SEVERITY1());
		lmsg.setString("AisSeverity2", currentData.getINPALM2_SEVERITY2());
		lmsg.setString("AisSerAffect1", currentData.getINPALM2_SERAFF1());
		lmsg.setString("AisSerAffect2", currentData.getINPALM2_SERAFF2());

		lmsg.setString("Err", currentData.getINPALM3_ALARM());
		lmsg.setString("ErrTime", currentData.getINPALM3_TIME());
		lmsg.setString("ErrSeverity1", currentData.getINPALM3_SEVERITY1());
		lmsg.setString("ErrSeverity2", currentData.getINPALM3_SEVERITY2());
		lmsg.setString("ErrSerAffect1", currentData.getINPALM3_SERAFF1());
		lmsg.setString("ErrSerAffect2", currentData.getINPALM3_SERAFF2());

		return lmsg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String lcommand = arspmsg.getString("Command");
		arspmsg.getString("AID");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// do a bulk reset at the beginning of each update so if one of the
		// parsers comes up
		// with less than full coverage of the fields, then at least we will get
		// the updated
		// fields and the out of date fields will be set to ""
		currentData.reset();
		if (lcommand.equals("AlarmNotification")) {
			// The RTRV-ALM-ALL response comes back into this method but matches none of the
			// branches below, so its only effect is the reset above.
			utils.issueRtrvCommand("RTRV-ALM-ALL", "ALL");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// These checks use equalsIgnoreCase, while the notification checks above are
		// case-sensitive.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {

			pdRouter.getNetworkElement().setAlarm(aid, "XX");
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			lparser.parseRtrv_Eqpt_IOCSPAN(arspmsg);
			// craft is never cleared, so from the first equipment response onward initialized
			// stays true.
			craft = true;
		}

		// signal to anyone waiting for data that it has arrived
		synchronized (this) {
			// notify requires holding this object's monitor, hence the synchronized block; without
			// it the call throws IllegalMonitorStateException.
			notify();
		}

		// if the device gets initialized then signal that the object states
		// have changed
		initialized = initialized || craft;
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}
	}

	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();

		// Throttled to one request per 25 000 ms. statusTime starts at 0, so the first call sends,
		// and a call 10 000 ms after the last send is skipped.
		if (currentTime > (statusTime + 25 * 1000)) {
			statusTime = currentTime;
			utils.issueRtrvCommand("RTRV-EQPT", aid);
		}
	}

	/**
	 * Unlike GPS, events here never trigger a new retrieve; the notification is only parsed.
	 */
	public void processEvent(IStringMessage arspmsg) {
		utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
	}

}
