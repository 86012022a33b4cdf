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
 * Keeps the parameter, status and alarm data of one OUT unit. pout, dout and alm mark that the
 * matching reply has been parsed; the return methods wait on this object until their flag is true.
 */
public class OUTJCC13142000C00 extends OT21DataEntity implements IOT21, IDataEntity
{
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	private boolean alm = false;
	private boolean pout = false;
	private boolean dout = false;
	private boolean initialized = false;

	/**
	The OUTJCC13142000C00.java - constructor method of the class.  It initializes
	the connectionContext variable.
	*/
	public OUTJCC13142000C00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	/**
	The initializeData - Sets the AID and router of this entity and requests
	its parameter and status data.
	@param aaid - the AID of the data unit.
	@param arouter - the details pertaining to the associated Network Element.
	@return	<code>int</code>
	*/
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutCCType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// Only the requests are sent here. Their replies come back through setDataFromRtrvCmd,
		// which is where pout and dout get set.
		utils.issueRtrvPrmtrCommand("OUT", aid);
		refreshStatusData();
		return 2;
	}
	/**
	The refreshModule - Refreshes all the data related to this module.
	@return	<code>none</code>
	*/
	public void refreshModule()
	{
		utils.issueRtrvPrmtrCommand("OUT", aid);
		refreshStatusData();
	}
	/**
	The returnParmData - To prepare a complete set of parameter data related
	to this module to be returned as a StringMessage.
	@param aaid - the AID of the data unit.
	@return	<code>IStringMessage</code>
	*/
	public IStringMessage returnParmData(String aaid)
	{
		// Blocks with no timeout until parameter data has been parsed. An interrupt is absorbed
		// and pout is checked again.
		synchronized (this)
		{
			while (!pout)
			{
				try
				{
					wait();
				}
				catch (InterruptedException localInterruptedException) {}
			}
		}
		IStringMessage lmsg = MessagePool.getStringMessage("OutMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setStringArray("CCComp", currentData.getCCCOMP());
		lmsg.setString("CCFraming", currentData.getCCFRAMING());
		lmsg.setStringArray("CCState", currentData.getCCSTATE());
		return lmsg;
	}
	/**
	The returnStatusData - To prepare a complete set of status data related
	to this module to be returned as a StringMessage.
	@param aaid - the AID of the data unit.
	@param aforceRefresh - not used.
	@return	<code>IStringMessage</code>
	*/
	public IStringMessage returnStatusData(String aaid, boolean aforceRefresh)
	{
		// The refresh can clear dout, so once 25 seconds have passed the caller waits for a fresh
		// status reply rather than the previous one.
		refreshStatusData();
		synchronized (this)
		{
			while (!dout)
			{
				try
				{
					wait();
				}
				catch (InterruptedException localInterruptedException) {}
			}
		}
		IStringMessage lmsg = MessagePool.getStringMessage("OutStatusMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("OutPQL", currentData.getOUTPQL());
		lmsg.setString("OutSSMDesc", currentData.getOUTSSMDESC());
		lmsg.setStringArray("OutStatus", currentData.getOUTSTATUS());
		lmsg.setString("OutType", currentData.getOUTTYPE());
		return lmsg;
	}
	/**
	The returnAlarmData - To prepare a complete alarm data set as a stringMessage.
	@param aaid - the AID of the data unit.
	@return	<code>IStringMessage</code>
	*/
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			// Only an RTRV-ALARM reply sets alm, so this waits until an alarm retrieval has been
			// answered at least once.
			while (!alm)
			{
				try
				{
					wait();
				}
				catch (InterruptedException localInterruptedException) {}
			}
		}
		IStringMessage lalarm_data_msg = null;
		lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("OccuranceDate", currentData.getOCRDAT());
		lalarm_data_msg.setStringArray("SAlarm", currentData.getSALRM());
		lalarm_data_msg.setStringArray("SAlarmName", currentData.getSALRMNAME());
		lalarm_data_msg.setStringArray("OccuranceTime", currentData.getOCRTIM());
		lalarm_data_msg.setStringArray("SNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("SrvEff", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("SumStat", currentData.getSUMSTAT());
		lalarm_data_msg.setStringArray("Text", currentData.getTEXT());
		return lalarm_data_msg;
	}
	/**
	The setDataFromRtrvCmd - Method to receive the message returned from the
	Network element and pass it to the parser to set the data.
	@param arspmsg - the response message from the Network Element.
	@return <code>none</code>
	*/
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Computed before this reply's flag is set. UI notification therefore begins with the
		// reply following the one that completes all three flags, and never stops afterwards.
		initialized = initialized || pout && dout && alm;

		// Parm1 must be non-null. An empty Parm1 leaves the command as the key; otherwise
		// "RTRV-DATA" with "OUT" becomes "RTRV-DATA-OUT".
		String parm = arspmsg.getString("Parm1");
		String lcommand = null;
		if (parm.equals("")) {
			lcommand = arspmsg.getString("Command");
		}
		else
		{
			lcommand = arspmsg.getString("Command") + "-" + parm;
		}
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// The notification itself holds no alarm list. The later RTRV-ALARM reply to this request
		// is what sets alm.
		if (lcommand.equals("AlarmNotification")) {
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// Replies compare case-insensitively, notifications exactly. Commands not matched here set
		// no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT")) {
			lparser.parseRtrv_Prmtr_Out_CC(arspmsg);
			pout = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-OUT")) {
			lparser.parseRtrv_Data_Out(arspmsg);
			dout = true;
		}
		// Wakes every thread waiting in a return method. Each re-tests its own flag and goes
		// back to waiting if the flag is still false.
		synchronized (this)
		{
			notifyAll();
		}
		if (initialized)
		{
			currentData.notifyUI(pdRouter);
		}
	}

	/**
	The refreshStatusData - Method to determine if it is time to refresh the status data.
	Requests the "OUT" status data from the Network Element.
	@return <code>none</code>
	*/
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// Limits status requests to one per 25 seconds. If statusTime is 100000, no request is
		// sent until the clock exceeds 125000. Clearing dout holds returnStatusData until that
		// reply arrives.
		if (currentTime > this.statusTime + 25000L)
		{
			this.statusTime = currentTime;
			dout = false;
			utils.issueRtrvDataCommand("OUT", aid);
		}
	}

	/**
	The processEvent method parses the event notification and acts based on
	its condition type.
	@param arspmsg. IStringMessage.
	@return <code>none</code>
	*/
	public void processEvent(IStringMessage arspmsg)
	{
		utils.parseEventNotification(arspmsg);
		// Unlisted condition types have no effect. 107 and 165 to 174 fetch the parameters again,
		// 122 and 161 refresh the module, and 151 and 164 are logged only.
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("107"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("122"))
		{
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if (condtype.equals("151"))
		{
			DCILog.error("OUT2048:EventNotification",
				"Restart", null, null, null,
				pdRouter.getNetworkElement().getConnectionName());
		}
		else if (condtype.equals("161"))
		{
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if (condtype.equals("164"))
		{
			DCILog.criticalError("OUT2048:EventNotification",
				"CannotCreateSemaphore", null, null,
				null, pdRouter.getNetworkElement().getConnectionName());
		}
		else if (condtype.equals("165"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("166"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("167"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("168"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("169"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("170"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("171"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("172"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("173"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
		else if (condtype.equals("174"))
		{
			utils.issueRtrvPrmtrCommand("OUT", aid);
		}
	}
}
