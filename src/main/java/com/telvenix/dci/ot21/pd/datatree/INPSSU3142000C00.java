package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

/**
 * Holds one input module's retrieved data in currentData; the boolean flags record which retrieve
 * responses have arrived and gate the blocking return methods.
 */
public class INPSSU3142000C00 extends OT21DataEntity implements IOT21, IDataEntity {
	/**
	 * {@link CommonData} object
	 */
	private CommonData currentData;

	/**
	 * {@link CommonUtils} object
	 */
	private CommonUtils utils;

	private boolean alm;

	private boolean pinp;

	private boolean dinp;

	private boolean ptim;

	private boolean pbyp;

	private boolean initialized;

	/**
	 * Constructor INPSSU3142000C00.
	 */
	public INPSSU3142000C00() {
		currentData = new CommonData();
		utils = null;
		alm = false;
		pinp = false;
		dinp = false;
		ptim = false;
		pbyp = false;
		initialized = false;

		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Method initializeData.
	 * 
	 * @param aaid
	 * @param arouter
	 * @return int
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		super.aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("InputType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// These three requests match the flags returnParmData waits on; refreshStatusData sends
		// the status request that sets dinp.
		utils.issueRtrvPrmtrCommand("INP", aaid);
		utils.issueRtrvPrmtrCommand("BYP", aaid);
		utils.issueRtrvPrmtrCommand("TIM", aaid);
		refreshStatusData();

		return 2;
	}

	/**
	 * Method refreshModule.
	 */
	@Override
	public void refreshModule() {
		// Only the INP parameters and the rate-limited status are re-read; pinp stays set, so
		// returnParmData can return the earlier values until the new response is parsed.
		utils.issueRtrvPrmtrCommand("INP", aid);
		refreshStatusData();
	}

	/**
	 * This method will return an IStringmessage for inputs. This method will return InputMessage.
	 * 
	 * @Method returnParmData
	 * @param aaid
	 *            String
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Blocks until the INP, TIM and BYP parameter responses have each been parsed once;
			// the flags are set only in setDataFromRtrvCmd, whose notifyAll wakes this loop to
			// recheck them.
			for (; !pinp || !ptim || !pbyp;)
				try {
					wait();
				} catch (InterruptedException interruptedexception) {
				}
		}
		IStringMessage stringmessage = MessagePool.getStringMessage("InputMessage");
		stringmessage.setString("AID", aid);
		stringmessage.setString("AIDType", currentData.getAIDTYPE());
		stringmessage.setString("InBit", currentData.getINBIT());
		stringmessage.setString("InCRC", currentData.getINCRC());
		stringmessage.setString("InFraming", currentData.getINFRAMING());
		stringmessage.setString("InPQL", currentData.getINPQL());
		stringmessage.setString("InSSM", currentData.getINSSM());
		stringmessage.setString("InState", currentData.getINSTATE());
		stringmessage.setString("InZS", currentData.getINZS());
		stringmessage.setString("Term", currentData.getTERM());
		stringmessage.setString("TIM", currentData.getTIM());
		stringmessage.setString("BYP", currentData.getBYPASS());
		return stringmessage;
	}

	/**
	 * This method will return an IStringmessage for inputs. This method will return InputStatusMessage.
	 * 
	 * @Method returnStatusData
	 * @param aaid
	 *            String
	 * @param refresh
	 *            boolean
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean refresh) {
		if (refresh)
			refreshStatusData();
		synchronized (this) {
			// Waits for a RTRV-DATA-INP response, including the one just requested when refresh
			// cleared dinp.
			for (; !dinp;)
				try {
					wait();
				} catch (InterruptedException interruptedexception) {
				}
		}
		IStringMessage stringmessage = MessagePool.getStringMessage("InputStatusMessage");
		stringmessage.setString("AID", aid);
		stringmessage.setString("AIDType", currentData.getAIDTYPE());
		stringmessage.setString("AISC", currentData.getAISC());
		stringmessage.setString("AISS", currentData.getAISS());
		stringmessage.setString("BPVC", currentData.getBPVC());
		stringmessage.setString("BPVS", currentData.getBPVS());
		stringmessage.setString("CRCC", currentData.getCRCC());
		stringmessage.setString("CRCS", currentData.getCRCS());
		stringmessage.setString("InStatus", currentData.getINSTATUS());
		stringmessage.setString("LOSC", currentData.getLOSC());
		stringmessage.setString("LOSS", currentData.getLOSS());
		stringmessage.setString("OOFC", currentData.getOOFC());
		stringmessage.setString("OOFS", currentData.getOOFS());
		stringmessage.setString("OutC", currentData.getOUTC());
		stringmessage.setString("OutS", currentData.getOUTS());
		stringmessage.setString("PQLC", currentData.getPQLC());
		stringmessage.setString("PQLS", currentData.getPQLS());
		stringmessage.setString("StaC", currentData.getSTAC());
		stringmessage.setString("StaS", currentData.getSTAS());
		stringmessage.setString("Prov", currentData.getPROV());
		return stringmessage;
	}

	/**
	 * This method will return an IStringmessage for Alarm data. This method will return AlarmDataMessage.
	 * 
	 * @Method returnAlarmData
	 * @param aaid
	 *            String
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// alm is set only by a RTRV-ALARM response, which initializeData does not request, so
			// this waits until an alarm retrieve has been handled.
			for (; !alm;)
				try {
					wait();
				} catch (InterruptedException interruptedexception) {
				}
		}
		IStringMessage stringmessage = MessagePool.getStringMessage("AlarmDataMessage");
		stringmessage.setString("AID", aid);
		stringmessage.setString("AIDType", currentData.getAIDTYPE());
		stringmessage.setStringArray("OccuranceDate", currentData.getOCRDAT());
		stringmessage.setStringArray("SAlarm", currentData.getSALRM());
		stringmessage.setStringArray("SAlarmName", currentData.getSALRMNAME());
		stringmessage.setStringArray("OccuranceTime", currentData.getOCRTIM());
		stringmessage.setStringArray("SNtfcncde", currentData.getSNTFCNCDE());
		stringmessage.setStringArray("SrvEff", currentData.getSRVEFF());
		stringmessage.setStringArray("SumStat", currentData.getSUMSTAT());
		stringmessage.setStringArray("Text", currentData.getTEXT());
		return stringmessage;
	}

	/**
	 * This method is used to set the data from messages retrieved from task commands.
	 * 
	 * @Method setDataFromRtrvCmd
	 * @param stringmessage
	 *            IStringMessage
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage stringmessage) {
		// The flag check runs before this message's flag is set, so UI notification starts only
		// with the message after all five retrieves have each been handled at least once.
		initialized = initialized || pinp && dinp && alm && ptim && pbyp;
		String cmdPosParam = stringmessage.getString("Parm1");
		String command = null;

		// Builds the match key: Command "RTRV-PRMTR" with Parm1 "INP" gives "RTRV-PRMTR-INP"; an
		// empty Parm1 leaves Command alone, as for "AlarmNotification".
		if (cmdPosParam.equals(""))
			command = stringmessage.getString("Command");
		else
			command = stringmessage.getString("Command") + "-" +
					cmdPosParam;

		// An alarm retrieve response marks this module's alarm on the network element
		if (command.equalsIgnoreCase("RTRV-ALARM"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// Create parse utility for new commands
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		// The RTRV-ALARM response comes back through this method and sets alm.
		if (command.equals("AlarmNotification"))
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		if (command.equals("EventNotification"))
			processEvent(stringmessage);

		if (command.equalsIgnoreCase("RTRV-ALARM")) {
			parser.parseRtrv_Alarm(stringmessage);
			alm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-INP")) {
			parser.parseRtrv_Prmtr_Inp(stringmessage);
			pinp = true;
		} else if (command.equalsIgnoreCase("RTRV-DATA-INP")) {
			parser.parseRtrv_Data_InpC00(stringmessage);
			dinp = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-TIM")) {
			parser.parseRtrv_Prmtr_Tim(stringmessage);
			ptim = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-BYP")) {
			parser.parseRtrv_Prmtr_Bypass(stringmessage);
			pbyp = true;
		}

		// Wakes every thread blocked in the return methods; each waiter loops on its own flags,
		// so a wake for another response sends it back to waiting.
		synchronized (this) {
			notifyAll();
		}

		if (initialized)
			currentData.notifyUI(pdRouter);
	}

	/**
	 * This method is used to trigger the RTRV-DATA command for inputs.
	 * 
	 * @Method refreshStatusData
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		// Issues at most one RTRV-DATA every 25 seconds. With statusTime 100000, a call at 120000
		// sends nothing and one at 125001 sends. Clearing dinp makes returnStatusData wait for the
		// fresh response; inside the window dinp is left as is, so the held data is returned.
		if (currentTime > statusTime + 25000L) {
			statusTime = currentTime;
			dinp = false;
			utils.issueRtrvDataCommand("INP", aid);
		}
	}

	/**
	 * This method is used to process the event notifications that come from the network element and take action
	 * accordingly.
	 * 
	 * @Method processEvent
	 * @param stringmessage
	 *            IStringMessage
	 */
	public void processEvent(IStringMessage stringmessage) {
		utils.parseEventNotification(stringmessage);
		String condtype = utils.getCondType(stringmessage);
		stringmessage.getString("EventType");

		// Re-retrieve or refresh the data affected by the reported condition type
		if (condtype.equals("118")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		} else if (condtype.equals("122")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		} else if (condtype.equals("124")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		} else if (condtype.equals("125")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		} else if (condtype.equals("126")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
			utils.issueRtrvPrmtrCommand("PORT", "");
		} else if (condtype.equals("127")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		} else if (condtype.equals("147")) {
			utils.issueRtrvPrmtrCommand("BYP", aid);
		} else if (condtype.equals("151")) {
			// Restart
			DCILog.error("SSU:EventNotification", "Restart", null, null, null, pdRouter.getNetworkElement()
					.getConnectionName());
		} else if (condtype.equals("154")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		} else if (condtype.equals("155")) {
			utils.issueRtrvPrmtrCommand("TIM", aid);
		} else if (condtype.equals("161")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		} else if (condtype.equals("164")) {
			// Cannot Create Semaphore
			DCILog.criticalError("SSU:EventNotification", "CannotCreateSemaphore", null, null, null, pdRouter
					.getNetworkElement().getConnectionName());
		} else if (condtype.equals("175")) {
			utils.issueRtrvPrmtrCommand("INP", aid);
		}
	}
}
