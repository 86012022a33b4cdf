package com.telvenix.dci.timesource.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ParseTL1Rtrv;

/**
 * Data entity for an output AID. Status readers block until an RTRV-EQPT response has been parsed.
 */
public class Output extends TSDataEntity implements ITIMESOURCE , IDataEntity{
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean craft = false;
	private boolean initialized = false;

	public Output() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Output");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// RTRV-EQPT is sent only for E1 AIDs on the first two device names, T1 AIDs on the next
		// two, or any OPT AID. Each match blocks for about 3 s. For any other AID nothing is sent,
		// so craft stays false until an RTRV-EQPT response arrives some other way.
		if ((pdRouter.getConnectionInfo().getString("DevName").equals("TS3100") || pdRouter.getConnectionInfo().getString("DevName")
				.equals("TS3600"))
				&& aid.startsWith("E1")) {
			utils.issueRtrvCommand("RTRV-EQPT", aid);

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}
		if ((pdRouter.getConnectionInfo().getString("DevName").equals("TS3000") || pdRouter.getConnectionInfo().getString("DevName")
				.equals("TS3500"))
				&& aid.startsWith("T1")) {
			utils.issueRtrvCommand("RTRV-EQPT", aid);

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}
		if (aid.startsWith("OPT")) {
			utils.issueRtrvCommand("RTRV-EQPT", aid);

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}

		return 0;
	}

	public void refreshModule() {

	}

	public IStringMessage returnParmData(String aaid) {
		IStringMessage lmsg = MessagePool
				.getStringMessage("IOCOutputMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());

		
		return lmsg;
	}

	/**
	 * This ignores the wait flag and blocks until craft is true. An interrupt does not end the
	 * wait.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// wait for any outstanding notifications
		synchronized (this) {
			while (!craft) {
				try {
					wait();
				} catch (InterruptedException e) {
					// just display the data we have
				}
			}
		}

		
		IStringMessage lmsg = MessagePool.getStringMessage("OutputPortStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("AlarmOut", currentData.getIOCOUT_ALMOUT());
		lmsg.setString("FrameType", currentData.getIOCOUT_FRMTYPE());
		lmsg.setString("PartNumber", currentData.getPartNumber());
		lmsg.setString("DeviceType", currentData.getDeviceType());
		
		return lmsg;
		
	}

	public IStringMessage returnLEDInfo(String aaid) {
		return null;
	}

	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
					// just display the data we have
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("ALARMDATA_MESSAGE");

		return lalarm_data_msg;

	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		String lcommand = arspmsg.getString("Command");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// do a bulk reset at the beginning of each update so if one of the
		// parsers comes up
		// with less than full coverage of the fields, then at least we will get
		// the updated
		// fields and the out of date fields will be set to ""
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "ALL");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// alm is set here on an RTRV-ALM-ALL response, whereas Input sets it on RTRV-ALM.
		if (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {

			pdRouter.getNetworkElement().setAlarm(aid, "XX");
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			lparser.parseRtrv_Eqpt_IOCOUT(arspmsg);
			craft = true;
		}

		// signal to anyone waiting for data that it has arrived
		synchronized (this) {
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

		// At most once per 25 s, this clears craft and re-issues RTRV-EQPT. The next
		// returnStatusData then blocks until that response arrives.
		if (currentTime > (statusTime + 25 * 1000)) {
			statusTime = currentTime;

			craft = false;
			utils.issueRtrvCommand("RTRV-EQPT", aid);
		}
	}

	public void processEvent(IStringMessage arspmsg) {

		utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

	}

}
