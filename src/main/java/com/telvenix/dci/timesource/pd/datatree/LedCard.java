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
 * Front-panel LED entity. Its data comes only from UTL-PEEK responses passed to
 * setDataFromRtrvCmd.
 */
public class LedCard extends TSDataEntity implements ITIMESOURCE, IDataEntity {

	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean ref = false;
	private boolean ver = false;
	private boolean netype = false;
	private boolean conf = false;
	private boolean delay = false;
	private boolean dateTime = false;
	private boolean initialized = false;
	private boolean refreshMon = true;
	private boolean attr = false;
	private boolean secu = false;
	
	

	public LedCard() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * No retrieve is issued and no AID type is set here. returnLEDInfo blocks until a UTL-PEEK
	 * response is routed to this object.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		return 0;
	}

	public void refreshModule() {
		
	}

	public IStringMessage returnParmData(String aaid) {

		return null;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait) {
		IStringMessage lmsg = MessagePool.getStringMessage("AlarmConfigMessage");

		lmsg.setString("AID", aid);
		
		return lmsg;
	}

	/**
	 * This blocks until a UTL-PEEK response has been parsed. An interrupt does not end the wait.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (!secu  ) {
				try {
					wait();
				} catch (InterruptedException e) {
					// just display the data we have
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		ledmsg.setString("GPS", currentData.getGPS_LED());
		ledmsg.setString("SYS", currentData.getSYS_LED());
		ledmsg.setString("SPANA", currentData.getSPANA_LED());
		ledmsg.setString("SPANB", currentData.getSPANB_LED());
		ledmsg.setString("ROA", currentData.getROA_LED());
		ledmsg.setString("ROB", currentData.getROB_LED());
		ledmsg.setString("MINOR", currentData.getMinorLed_LED());
		ledmsg.setString("MAJOR", currentData.getMajorLed_LED());
		ledmsg.setString("ACO", currentData.getAcoLed_LED());
		ledmsg.setString("CRITICAL", currentData.getCriticalLed_LED());
		ledmsg.setString("A", currentData.getRtSpanA_LED());
		ledmsg.setString("B", currentData.getRtSpanB_LED());
		ledmsg.setString("Byp", currentData.getRtByp());
		

		return ledmsg;
	}

	/**
	 * This blocks until an RTRV-ALM-ALL response has set alm. An interrupt does not end the wait.
	 */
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
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		
		lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

		

		return lalarm_data_msg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This latches true only when ref, ver, alm, conf and netype are all true, judged before
		// this message is handled.
		initialized = initialized || ref && ver && alm && conf && netype;
		String lcommand = arspmsg.getString("Command");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		

		// do a bulk reset at the beginning of each update so if one of the
		// parsers comes up
		// with less than full coverage of the fields, then at least we will get
		// the updated
		// fields and the out of date fields will be set to ""
		currentData.reset();
		
		// Here an alarm notification is parsed in place rather than triggering RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification")) {
			utils.parseEventNotification(arspmsg);
			utils.getCondType(arspmsg);
			arspmsg.getString("EventType");
			
		} else if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}else if (lcommand.equalsIgnoreCase("UTL-PEEK")) {
			lparser.parseLED_Attr(arspmsg);
			// Releases returnLEDInfo and turns on UI notification from this call onward.
			secu = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
			
		}else if (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			alm = true;
		}
		
		// signal to anyone waiting for data that it has arrived
		synchronized (this) {
			notify();
		}

		// if the device gets initialized then signal that the object states
		// have changed
		if (initialized || secu) {
			currentData.notifyUI(pdRouter);
		}

	}

	public void refreshStatusData() {
	}

	public void refreshMonitorConfigData() {
	}

	public void processEvent(IStringMessage arspmsg) {
		utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
	}


}
