/*
 * Keeps the system-level data for one network element in a CommonData record, filled by parsing
 * TL1 retrieval responses, and serves it as three messages: parameter, status and alarm data.
 * setDataFromRtrvCmd receives each response, picks a parser routine from the command name, sets
 * the matching flag and calls notifyAll; the three return methods block on this object's monitor
 * until the flags they need are set. Status data is re-requested at most once per 25 seconds, and
 * processEvent turns event notifications into further retrieval requests. initializeData must run
 * first, since it sets the AID, router and helper that the other methods use.
 */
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

public class System3142000 extends OT21DataEntity
								implements IOT21, IDataEntity
{

	/**
	 * Single record read by all three return methods and written by every parsed response; the
	 * parser in setDataFromRtrvCmd is built over this same object.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;
	
	/**
	 * Each flag records that one kind of retrieval response has been parsed; alm, palm, peltime
	 * and ppql are never cleared in this class, so once set, the waits in returnAlarmData and
	 * returnParmData pass at once.
	 */
	private boolean alm = false;
	private boolean palm = false;
	private boolean peltime = false;
	private boolean ppql = false;

	/**
	 * ref and vis are cleared again by refreshStatusData; netype, conf and inv stay set once their
	 * responses arrive.
	 */
	private boolean ref = false;
	private boolean vis = false;
	private boolean netype = false;
	private boolean conf = false;
	private boolean inv = false;	

	/**
	 * Latches true on the first setDataFromRtrvCmd call that finds all nine flags already set;
	 * from then on every response also triggers notifyUI.
	 */
	private boolean initialized = false;
	
	public System3142000()
	{
		super();
		
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	/**
	 * @param aaid
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) 
	{

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("SystemType");
		pdRouter = arouter;
		
		// utils stays null until this runs, so setDataFromRtrvCmd, refreshStatusData and
		// processEvent depend on this call coming first; the method always returns 0.
		utils = new CommonUtils(pdRouter);

		return 0;
	}
	
	@Override
	public void refreshModule()
	{
		return;
	}

	@Override
	public IStringMessage returnParmData(String aaid)
	{

		// wait  until n numbers of retrieve command responses are received
		// the design is such that these responses can be interspersed
		// and multiple triggers will occur to update the UI
		// UI may be updated on an inconsistent data structure
		synchronized(this)
		{
			// Loops on the flags rather than waiting once, because notifyAll wakes every waiter
			// after any response, including responses that set other flags.
			while(!palm || !peltime || !ppql)
			{
				try
				{
					wait();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}
		
		IStringMessage lmsg = MessagePool.getStringMessage("SystemMessage");
	
		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setStringArray("ALRM",currentData.getALRM());
		lmsg.setStringArray("AlarmName", currentData.getALRMNAME());
		lmsg.setStringArray("ClearD", currentData.getCLEARD());
		lmsg.setStringArray("Ntfcncde",currentData.getNTFCNCDE());
		lmsg.setStringArray("SetD",currentData.getSETD());
		lmsg.setString("Elev1", currentData.getELEV1());
		lmsg.setString("Elev2", currentData.getELEV2());
		lmsg.setStringArray("DS1Desc", currentData.getDS1DESC());
		lmsg.setStringArray("DS1SSM", currentData.getDS1SSM());
		lmsg.setStringArray("DS1Standard", currentData.getDS1STANDARD());
		lmsg.setStringArray("E1Desc", currentData.getE1DESC());
		lmsg.setStringArray("E1SSM", currentData.getE1SSM());
		lmsg.setStringArray("E1Standard", currentData.getE1STANDARD());
		lmsg.setStringArray("PQLN", currentData.getPQLN());
		lmsg.setString("Active", currentData.getACTIVE());
		lmsg.setString("Name", currentData.getNAME());
		lmsg.setString("Date", currentData.getDATE());
		lmsg.setString("Time", currentData.getTIME());

		return lmsg;
	}

	/**
	 * System status data message
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// With wait true the status may be re-requested first; refreshStatusData clears ref and
		// vis only when it actually issues the commands, so the loop below then blocks until fresh
		// RTRV-REF and RTRV-VISUAL replies are parsed.
		if(wait)
		{
			refreshStatusData();
		}
			
		synchronized(this)
		{
			while(!ref || !vis || !netype || !inv || !conf)
			{
				try
				{
					wait();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("SystemStatusMessage");

		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("Description", currentData.getDESCRIPTION());
		lmsg.setString("Active", currentData.getACTIVE());
		lmsg.setString("Critical", currentData.getCRITICAL());
		lmsg.setString("Holdover", currentData.getHOLDOVER());
		lmsg.setString("Input", currentData.getINPUT());
		lmsg.setString("Major", currentData.getMAJOR());
		lmsg.setString("Minor", currentData.getMINOR());
		lmsg.setString("Power", currentData.getPOWER());
		lmsg.setString("Tracking", currentData.getTRACKING());
		lmsg.setString("Port", currentData.getPORT());
		lmsg.setString("Oscillator", currentData.getOSCILLATOR());
		lmsg.setString("Engine",currentData.getENGINE());
		lmsg.setString("GroupTypeA",currentData.getGROUPTYPEA());
		lmsg.setString("GroupTypeB",currentData.getGROUPTYPEB());
		lmsg.setString("Serial",currentData.getSERIAL());
		lmsg.setString("PartNumber",currentData.getPARTNUMBER());	
		lmsg.setString("HardwareRevision",currentData.getHARDWAREREVISION());
		lmsg.setString("SoftwarePart",currentData.getSOFTPART());
		lmsg.setString("SoftwareRevision",currentData.getSOFTREV());
		lmsg.setString("ManDate",currentData.getMANDATE());
		lmsg.setString("NetworkElementType", currentData.getNETYPE());

		return lmsg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		// wait for the alarm retrieval response before returning the data
		synchronized(this)
		{
			while(!alm )
			{
				try
				{
					wait();
				}
				catch (InterruptedException ex)
				{
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("OccuranceDate", currentData.getOCRDAT());
		lalarm_data_msg.setStringArray("SAlarm", currentData.getSALRM());
		lalarm_data_msg.setStringArray("AIDS", currentData.getAIDS());
		lalarm_data_msg.setStringArray("SAlarmName", currentData.getSALRMNAME());
		lalarm_data_msg.setStringArray("OccuranceTime", currentData.getOCRTIM());
		lalarm_data_msg.setStringArray("SNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("SrvEff", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("SumStat", currentData.getSUMSTAT());
		lalarm_data_msg.setStringArray("Text", currentData.getTEXT());

		return lalarm_data_msg;

	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated before this response sets its own flag, so the call whose response completes
		// the set does not yet notify the UI. Example: with eight flags true and this response
		// being RTRV-CONF, initialized stays false here and notifyUI is first called on the next
		// response.
		initialized = initialized || (palm && peltime && ppql && ref && vis && alm && conf && inv && netype);

		String parm = arspmsg.getString("Parm1");
		String lcommand = null;
		
		// Builds the dispatch key from Command and Parm1: Command RTRV-PRMTR with Parm1 ALARM
		// gives RTRV-PRMTR-ALARM, while an empty Parm1 leaves Command as it is.
		if(parm.equals(""))
		{
			lcommand = arspmsg.getString("Command");
		}
		else
		{
			lcommand = arspmsg.getString("Command") + "-" + parm;
		}

		if(lcommand.equalsIgnoreCase("RTRV-ALARM"))
		{
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification is not parsed here; it only issues a fresh RTRV-ALARM request for
		// all alarms.
		if(lcommand.equals("AlarmNotification"))
		{
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}

		if(lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		
		// Command names match without regard to case; a key that matches none of the branches
		// parses nothing and sets no flag, though waiters are still woken below.
		if(lcommand.equalsIgnoreCase("RTRV-ALARM"))
		{
			lparser.parseRtrv_All_Alarms(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;

		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PQL")) 
		{
			lparser.parseRtrv_Prmtr_PQL(arspmsg);
			ppql = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-VISUAL"))
		{
			lparser.parseRtrv_Visual(arspmsg);
			vis = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NETYPE"))
		{
			lparser.parseRtrv_Netype(arspmsg);
			netype = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inventory(arspmsg);
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}

		// several readers may be waiting on different flags
		synchronized(this)
		{
			notifyAll();
		}
		
		if(initialized)
		{
			currentData.notifyUI(pdRouter);
		}
	}
	
	
	/**
	 * Status data is kept for 25 seconds before being refreshed.
	 * This cuts communications devoted to status data.
	 */
	public void refreshStatusData()
	{
		// Example: with statusTime at 10000, a call at 30000 does nothing because 30000 is not
		// above 35000, while a call at 35001 clears the flags and re-requests.
		long currentTime = System.currentTimeMillis();

		// update status once per 25 seconds
		if(currentTime > statusTime + 25000L)
		{
			// statusTime is updated before the commands go out, so calls in the next 25 seconds
			// skip the request and wait on the replies already asked for.
			statusTime = currentTime;
			ref = false;
			vis = false;
			utils.issueRtrvCommand("RTRV-REF", "");
			utils.issueRtrvCommand("RTRV-VISUAL", "");
		}
	}
	
	
	/**
	 * Maps the condition type of an event notification to the retrieval or refresh it calls for;
	 * utils parses the notification before its condition type is read, and codes not listed here
	 * are ignored.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		// Code 100 triggers the CDMA data and parameter requests only when the Data field contains
		// SCAN.
		if(condtype.equals("100"))
		{
			if (arspmsg.getString("Data").indexOf("SCAN") >= 0)
			{
				utils.issueRtrvDataCommand("CDMA", "");
				utils.issueRtrvPrmtrCommand("CDMA", "");
			}
		}
		else if(condtype.equals("101"))
		{
			// Uses the delayed form of the request, unlike the other branches.
			utils.issueDelayedRtrvCommand("RTRV-VISUAL", "");
		}
		else if(condtype.equals("104"))
		{
			utils.issueRtrvPrmtrCommand("ALARM", "");
		}
		else if(condtype.equals("105"))
		{
			utils.issueRtrvPrmtrCommand("ALARM", "");
		}
		else if(condtype.equals("106"))
		{
			utils.issueRtrvPrmtrCommand("ALARM", "");
		}
		else if(condtype.equals("108"))
		{
			utils.issueRtrvPrmtrCommand("PQL", "");
		}
		else if(condtype.equals("109"))
		{
			utils.issueRtrvPrmtrCommand("PQL", "");
		}
		else if(condtype.equals("120"))
		{
			utils.issueRtrvPrmtrCommand("ELTIME", "");
		}
		else if(condtype.equals("122" ))
		{
			// Codes 122 and 161 refresh the whole module through the network element instead of
			// issuing a single retrieval.
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("129" ))
		{
			utils.issueRtrvPrmtrCommand("IP", "");
		}
		else if(condtype.equals("131" ))
		{
			utils.issueRtrvPrmtrCommand("IP", "");
		}
		else if(condtype.equals("133" ))
		{
			utils.issueRtrvPrmtrCommand("IP", "");
		}
		else if(condtype.equals("134" ))
		{
			utils.issueRtrvPrmtrCommand("IP", "");
		}
		else if(condtype.equals("136" ))
		{
			utils.issueRtrvPrmtrCommand("IP", "");
		}
		else if(condtype.equals("141" ))
		{
			utils.issueRtrvPrmtrCommand("ELTIME", "");
		}
		else if(condtype.equals("142" ))
		{
			utils.issueRtrvPrmtrCommand("ELTIME", "");
		}
		else if(condtype.equals("151" )) //RESTART
		{
			DCILog.error("System:EventNotification", "Restart", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("152" ))
		{
			utils.issueRtrvCommand("RTRV-REF", "");
		}
		else if(condtype.equals("161" ))
		{
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("164" )) //CANNOT CREATE SEMAPHORE
		{
			DCILog.criticalError("System:EventNotification", "CannotCreateSemaphore", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
	}
	
}
