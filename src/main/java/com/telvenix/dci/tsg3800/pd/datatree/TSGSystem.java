package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

/**
 * Title: TSGSystem Description: This is the data entity for the overall system.
 */

public class TSGSystem extends TSG3800DataEntity implements ITSG3800,IDataEntity{

	private CommonData currentData = new CommonData();

	private CommonUtils utils = null;

	private boolean alm = false;

	private boolean ref = false;

	private boolean ver = false;

	private boolean netype = false;

	private boolean conf = false;

	private boolean delay = false;

	private boolean initialized = false;

	public TSGSystem(){

		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * This must be called after the object is instantiated in order to set up
	 * the data for this object.
	 *
	 * @param aaid
	 *            the entity id for this data.
	 * @param arouter
	 *            the router to be used to communicate.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {

		// utils stays null until this runs, so refreshModule, setDataFromRtrvCmd and processEvent
		// depend on this call coming first.
		aid = aaid;

		currentData.setAID(aid);

		currentData.setAIDTYPE("SystemType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		return 0;
	}

	/**
	 * This will send out a command to the element for refreshing its data.
	 */
	@Override
	public void refreshModule() {
		// The responses to these four commands set netype, ver, delay and ref. conf and alm are
		// requested elsewhere.
		utils.issueRtrvCommand("RTRV-NETYPE", "");
		utils.issueRtrvCommand("RTRV-VER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-DELAY", "");
		utils.issueRtrvCommand("RTRV-PRMTR-REF", "");

	}

	/**
	 * This method will return the parameter data for the system encapsulated in
	 * a message.
	 *
	 * @return a system message containing the parameters for this element.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {

		// Check to see if all the data exists
		synchronized (this) {

			// Blocks until the RTRV-PRMTR-REF, RTRV-PRMTR-DELAY and RTRV-NETYPE responses have all
			// been parsed. Interrupts are swallowed and the loop re-checks, so the call returns
			// only after those responses arrive.
			while (!(ref && delay && netype)) {

				try {
					this.wait();
				}
				catch (InterruptedException e) {
				}
			}

		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemMessage");

		// The name is taken from the router's tid on every call rather than from a parsed
		// response.
		currentData.setNAME(pdRouter.getTid());

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData
				.getAIDTYPE());
		lmsg.setString("Auto Return: ", currentData
				.getAR());
		lmsg.setString("Auto Switch: ", currentData
				.getAS());
		lmsg.setString("Delay: ", currentData.getDELAY());
		lmsg.setString("Reference AID: ", currentData
				.getREFAID());
		lmsg.setString("Reference Mode: ", currentData
				.getREFMODE());
		lmsg.setString("TL1 Security: ", currentData
				.getTL1SECURITY());
		lmsg.setString("Name", currentData.getNAME());

		lmsg.setString("Date", currentData.getDATE());
		lmsg.setString("Time", currentData.getTIME());

		return lmsg;
	}

	/**
	 * This method will return the status data for the system encapsulated in a
	 * Message.
	 *
	 * @return a system status message containing the status data for this element.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// With wait set, RTRV-CONF may be reissued and conf cleared first, so the loop below holds
		// out for the new response instead of returning the previous one.
		if(wait)
			refreshStatusData();

		// Check to see if all the data exists
		synchronized (this) {

			// Blocks until RTRV-CONF, RTRV-NETYPE and a version response have been parsed. The ver
			// flag is set by either an RTRV-VER or an RTRV-NAME response.
			while (!(conf && netype && ver)) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData
				.getAIDTYPE());
		lmsg.setString("NetworkElementType",
				currentData.getNETYPE());
		lmsg.setString("BootCodeVersion",
				currentData.getBOOTCODEVERSION());
		lmsg.setString("FirmwareRevision",
				currentData.getFIRMWAREREVISION());

		return lmsg;
	}

	/**
	 * This returns the alarm data for this element in the proper format to be
	 * consumed by outside entities.
	 *
	 * @return an alarm data message containing all the alarm data
	 *         for this element.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		// Check to see if all the data exists
		synchronized (this) {
			// refreshModule never requests RTRV-ALM, so this waits until an RTRV-ALM response
			// arrives, for example the one requested after an AlarmNotification.
			while (!alm) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType",
				currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("StatusAlarmAid",
				currentData.getSALRMAID());
		lalarm_data_msg.setStringArray("StatusAlarm",
				currentData.getSALRM());
		lalarm_data_msg.setStringArray(
				"StatusNtfcncde", currentData
						.getSNTFCNCDE());
		lalarm_data_msg.setStringArray(
				"ServiceEffecting", currentData
						.getSRVEFF());
		lalarm_data_msg.setStringArray(
				"StatusCondType", currentData
						.getSCONDTYPE());
		lalarm_data_msg.setStringArray(
				"StatusCondScr",
				currentData.getSCONDSCR());

		return lalarm_data_msg;
	}

	/**
	 * This will set the information for this entity leveraging the passed in
	 * message.
	 *
	 * @param arspmsg
	 *            The response message will come from the element so that the
	 *            parameters can be set.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Once all the data has been retrieved the UI gets notified of changes
		initialized = initialized || (ref && ver && alm && conf && delay && netype);

		// The initialized check above runs before this response sets its flag. UI notification
		// therefore starts with the response after all six flags are true, and it stays on
		// afterwards.
		String lcommand = arspmsg.getString("Command");

		if(lcommand.equalsIgnoreCase("RTRV-ALM")){
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			// An AlarmNotification is handled as an event and also triggers RTRV-ALM. That
			// response comes back through this method and sets alm.
			processEvent(arspmsg);
			utils.issueRtrvCommand("RTRV-ALM", "");
		}

		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// Commands match case-insensitively. Notifications fall through without setting a flag but
		// still wake a waiter below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
			lparser.parseRtrv_Alarm_All(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf_SYS(arspmsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-REF")) {
			lparser.parseRtrv_Prmtr_Ref(arspmsg);
			ref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-DELAY")) {
			lparser.parseRtrv_Prmtr_Delay(arspmsg);
			delay = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NETYPE")) {
			lparser.parseRtrv_Netype(arspmsg);
			netype = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-VER")) {
			lparser.parseRtrv_Prmtr_Ver(arspmsg);
			ver = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_Name(arspmsg);
			ver = true;
		}

		synchronized (this) {
			// Wakes every waiting thread per response, and each re-checks its own set of flags.
			this.notifyAll();
		}

		// The UI hears of changes only once every retrieval flag has been seen true.
		if(initialized)
			currentData.notifyUI(pdRouter);

	}

	/**
	 * This will check to see if the data is fresh enough or if it needs to be
	 * regathered from the element.
	 */
	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		// RTRV-CONF is reissued at most once per 25 seconds. For example, with statusTime 1000 a
		// call at 20000 sends nothing and a call at 27000 sends the command.
		if (currentTime > statusTime + 25000L) {

			statusTime = currentTime;
			// Cleared before the command goes out, so any waiter in returnStatusData blocks until
			// the fresh response sets it again.
			conf = false;
			utils.issueRtrvCommand("RTRV-CONF", "");
		}

	}

	/**
	 * This will take an event notification and process it for the system.
	 *
	 * @param arspmsg
	 *            the event notification message.
	 */
	public void processEvent(IStringMessage arspmsg) {

		String condstr = utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Only the first matching three-digit prefix is acted on. Codes with an empty branch or no
		// branch do nothing.
		if (condstr.startsWith("005")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI", "");
		}
		else if (condstr.startsWith("003")) {
			// Have the entities retrieve their portion of the data
			DCILog.warning("Event Notification","NewModule",arspmsg.getString("AID"),null,null);
			// Module insertion and removal send the same NewAidMessage on this connection, so the
			// installed AIDs are gathered again.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);

		}
		else if(condstr.startsWith("004")) {

			// Notify that the installed modules have changed
			DCILog.warning("Event Notification","ModuleRemoved",aid,null,null);
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
		}
		else if(condstr.startsWith("006")) {

		}
		else if(condstr.startsWith("007")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", "");
		}
		else if(condstr.startsWith("009")) {

		}
		else if(condstr.startsWith("010")) {

		}
		else if(condstr.startsWith("011")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
		else if(condstr.startsWith("012")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("015")) {

		}
		else if(condstr.startsWith("016")) {

		}
		else if(condstr.startsWith("035")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("048")) {
			DCILog.warning("Event Notification","FactoryDefault","ALL",null,null,aid);
			// Both default events refresh every module of the network element.
			pdRouter.getNetworkElement().refreshModule("");
		}
		else if(condstr.startsWith("049")) {
			DCILog.warning("Event Notification","UserDefault","ALL",null,null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		}
		else if(condstr.startsWith("050")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("051")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
		else if(condstr.startsWith("052")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", "");
		}
		else if(condstr.startsWith("053")) {

		}
		else if(condstr.startsWith("054")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", "");
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", "");
		}
		else if(condstr.startsWith("059")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
		else if(condstr.startsWith("060")) {
			// These two codes retrieve immediately. Most other codes use the delayed form.
			utils.issueRtrvCommand("RTRV-COND-EQPT", "");
			utils.issueRtrvCommand("RTRV-COND-INP", "");
		}
		else if(condstr.startsWith("061")) {
			utils.issueRtrvCommand("RTRV-COND-EQPT", "");
			utils.issueRtrvCommand("RTRV-COND-INP", "");
		}
		else if(condstr.startsWith("066")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", "");
		}
		else if(condstr.startsWith("067")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", "");
		}
		else if(condstr.startsWith("068")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", "");
		}
		else if(condstr.startsWith("069")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", "");
		}
		else if(condstr.startsWith("074")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", "");
		}
		else if(condstr.startsWith("075")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", "");
		}
		else if(condstr.startsWith("076")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", "");
		}
		else if(condstr.startsWith("077")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", "");
		}
		else if(condstr.startsWith("080")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("081")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("082")) {

		}
		else if(condstr.startsWith("083")) {

		}
		else if(condstr.startsWith("084")) {

		}
		else if(condstr.startsWith("085")) {

		}
		else if(condstr.startsWith("086")) {

		}
		else if(condstr.startsWith("087")) {

		}
		else if(condstr.startsWith("088")) {
			DCILog.warning("Event Notification","UserDefault","ALL",null,null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		}
		else if(condstr.startsWith("089")) {
			DCILog.warning("Event Notification","FactoryDefault","ALL",null,null,aid);
			pdRouter.getNetworkElement().refreshModule("");
		}
		else if(condstr.startsWith("090")) {

		}
		else if(condstr.startsWith("094")) {

		}
		else if(condstr.startsWith("097")) {

		}
		else if(condstr.startsWith("098")) {

		}
		else if(condstr.startsWith("099")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL", "");
		}
		else if(condstr.startsWith("100")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "");
		}
		else if(condstr.startsWith("101")) {

		}
		else if(condstr.startsWith("102")) {

		}
		else if(condstr.startsWith("103")) {

		}
		else if(condstr.startsWith("104")) {

		}
		else if(condstr.startsWith("105")) {

		}
		else if(condstr.startsWith("106")) {
			DCILog.warning("Event Notification","Restart",aid,null,null,pdRouter.getNetworkElement().getConnectionName());
			// On a restart event a CloseConnectionMessage is sent for this connection.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
		    IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
		    lme.addMessage(lsm);
		    pdRouter.update(lme);
		}
		else if(condstr.startsWith("107")) {

		}
		else if(condstr.startsWith("112")) {

		}
		else if(condstr.startsWith("113")) {

		}
		else if(condstr.startsWith("114")) {

		}
		else if(condstr.startsWith("117")) {

		}
		else if(condstr.startsWith("118")) {

		}
		else if(condstr.startsWith("122")) {

		}
		else if(condstr.startsWith("123")) {

		}
		else if(condstr.startsWith("124")) {

		}
		else if(condstr.startsWith("125")) {

		}
		else if(condstr.startsWith("128")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("129")) {

		}
		else if(condstr.startsWith("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "");
		}
		else if(condstr.startsWith("131")) {

		}
		else if(condstr.startsWith("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "");
		}
		else if(condstr.startsWith("137")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
		else if(condstr.startsWith("138")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "");
		}
		else if(condstr.startsWith("140")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("141")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF", "");
		}
		else if(condstr.startsWith("146")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "");
		}
		else if(condstr.startsWith("149")) {

		}
	}
}
