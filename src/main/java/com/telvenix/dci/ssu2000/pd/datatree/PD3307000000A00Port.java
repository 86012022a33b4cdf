/*
 * Keeps the latest retrieved data for one input port and answers parameter, status and alarm
 * requests from it. setDataFromRtrvCmd parses each retrieval response into currentData, sets the
 * flag for that response kind and wakes any waiting threads. returnParmData, returnStatusData and
 * returnAlarmData block on this object's monitor until their flags are set, then copy fields into
 * a pooled message. processEvent maps an event's condition type to the retrievals that refresh the
 * affected data. The UI is notified only after all five retrieval kinds have arrived, and
 * refreshModule makes the next notification start with a reset.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD3307000000A00Port extends SSU2000DataEntity implements
		ISSU2000, IDataEntity 
{
	/**
	 * Fills the alarm name slots that returnAlarmData sends; blank entries stay empty strings and
	 * slots 11 to 31 of the 32-slot array stay null.
	 */
	public PD3307000000A00Port() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "LOS";
		names[1] = "";
		names[2] = "";
		names[3] = "BPV";
		names[4] = "";
		names[5] = "Hardware Config";
		names[6] = "Clock PLL";
		names[7] = "Phase Hardware";
		names[8] = "Phase 3 sigma";
		names[9] = "4kHZ alignment";
		names[10] = "400HZ alignment";
	}
	
	/**
	 * Must run before setDataFromRtrvCmd or processEvent, which use pdRouter and utils assigned
	 * here; always returns 0.
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter)
	{
		aid=aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("JCCInputPortType");
		pdRouter=arouter;
		utils=new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	}
	
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			// Waits for both the name and the input-parameter responses; an interrupt is swallowed
			// and the loop waits again, so this blocks for as long as either response is missing.
			while(!name||!pinput)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{
					//Ignore
				}
			}
		}
		IStringMessage lmsg=MessagePool.getStringMessage("JCCInputPortMessage");
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());
		lmsg.setString("Name",currentData.getNAME());
		lmsg.setString("InputPState",currentData.getINPSTATE());
		lmsg.setString("InputPriority",currentData.getINPRI());
		lmsg.setString("InputPQL",currentData.getINPQL());
		lmsg.setString("Jcc400Hz",currentData.getJCC400HZ());
		lmsg.setString("StatusInputPState",currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock",currentData.getREFBYPASSCLOCK());
		return lmsg;
	}
	
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// refreshStatusData only reads the clock, so with either value of wait the call still
		// depends on sinput being set by an earlier status-input response.
		if(wait)
		{
			refreshStatusData();
		}
		synchronized(this)
		{
			while(!sinput)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{
					//Ignore
				}
			}
		}
		IStringMessage lstatus_msg=MessagePool.getStringMessage("JCCInputModuleStatusMessage");
		lstatus_msg.setString("AID",aid);
		lstatus_msg.setString("AidType",currentData.getAIDTYPE());
		lstatus_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState",currentData.getSINPSTATE());
		lstatus_msg.setString("PHA",currentData.getPHA());
		lstatus_msg.setString("PHB",currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL",currentData.getSINPQL());
		return lstatus_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			// The alarm list and the alarm parameters come from separate responses, so both flags
			// are required.
			while(!alm||!palarm)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{
					//Ignore
				}
			}
		}
		IStringMessage lalarm_data_msg=MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		return lalarm_data_msg;
	}
	
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		String lcommand=arspmsg.getString("Command");
		ParseTL1Rtrv lparser=new ParseTL1Rtrv(aid,currentData,pdRouter);
		// Runs for every response, including notifications that parse nothing.
		currentData.reset();
		// Notifications and unrecognised commands set no flag but still wake waiters and can still
		// notify the UI below.
		if(lcommand.equals("AlarmNotification")||lcommand.equals("EventNotification"))
		{
			//Notifications are not parsed here
		}
		else if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			// Blanked first so the name holds only what this response's parser sets.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-INPJCC"))
		{
			lparser.parseRtrv_Prmtr_InpJCC(arspmsg);
			pinput=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
		{
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput=true;
		}
		// Wakes every waiting return method; each rechecks its own flags and goes back to waiting
		// if they are still false.
		synchronized(this)
		{
			notifyAll();
		}
		// Computed after this response's flag is set, so the response that completes all five
		// retrievals reaches the UI. Once true it stays true.
		initialized=initialized||(name&&pinput&&sinput&&
				alm&&palarm);
		if(initialized)
		{
			// After refreshModule, only the first notification does the extra reset, because the
			// flag is cleared here.
			if(isCardDataRetrieved)
			{
				//Module was refreshed: reset before notifying the UI
				currentData.reset(true);
				isCardDataRetrieved=false;
			}
			currentData.notifyUI(pdRouter);
		}
	}
	
		/**
		 * The condition type string selects the retrievals to re-issue; unlisted types do nothing.
		 * For example "131" sends RTRV-CONF for this aid at once, then delayed RTRV-STATUS-INPUT
		 * and RTRV-LED.
		 */
		public void processEvent(IStringMessage arspmsg)
		{	
			String condstr=utils.parseEventNotification(arspmsg);
			String condtype=utils.getCondType(arspmsg);
			arspmsg.getString("EventType");
			//Re-retrieve the data affected by the event's condition type
			if(condtype.equals("129"))
			{
				utils.issueRtrvCommand("RTRV-CONF","ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
				pdRouter.getNetworkElement().addModule(aid);
				DCILog.warning("Event Notification","NewModule",aid,
						null,null,aid);		
			}
			else if(condtype.equals("130"))
			{
				utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
			}
			else if(condtype.equals("131"))
			{
				utils.issueRtrvCommand("RTRV-CONF",aid);
				utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			}
			else if(condtype.equals("132"))
			{
				utils.issueRtrvCommand("RTRV-CONF",aid);
				utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
				utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			}
			else if(condtype.equals("133"))
			{
				//Nothing to retrieve
			}
			else if(condtype.equals("134"))
			{
				utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
			}
			else if(condtype.equals("144"))
			{
				utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
			}
			else if(condtype.equals("148"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE","");
			}
			else if(condtype.equals("199"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC",aid);
			}
			else if(condtype.equals("200"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC",aid);
			}
			else if(condtype.equals("201"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC",aid);
			}
			else if(condtype.equals("203"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC",aid);
			}
			else if(condtype.equals("224"))
			{
				utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
			}
			else if(condtype.equals("251"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
			}
			else if(condtype.equals("252"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
			}
			else if(condtype.equals("253"))
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
			}
			else if(condtype.equalsIgnoreCase("254")&&condstr.indexOf("Save")==-1)
			{
				refreshModule();
				String addr=null;
				// An aid of "ALL" or an empty aid logs the connection name as the address instead.
				if(aid.equalsIgnoreCase("ALL"))
				{
					addr=pdRouter.getNetworkElement().getConnectionName();
				}
				else if(aid.equals(""))
				{
					addr=pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr=aid;
				}
				// The test is greater than zero, so the phrase is logged only when it starts after
				// the first character of condstr.
				if(condstr.indexOf("User Default")>0)
				{
					DCILog.warning("Event Notification","UserDefault",aid,
								null,null,addr);
				}
				if(condstr.indexOf("Factory Default")>0)
				{
					DCILog.warning("Event Notification","FactoryDefault",aid,
							null,null,addr);
				}
			}
		}
	
	public void refreshStatusData()
	{
		System.currentTimeMillis();
	}
	
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		return null;
	}
	
	/**
	 * Sets the flag only; the reset itself happens at the next UI notification in
	 * setDataFromRtrvCmd.
	 */
	@Override
	public void refreshModule()
	{
		isCardDataRetrieved=true;
	}
	
	private CommonData currentData=new CommonData();
	private String[] names=new String[32];
	private CommonUtils utils=null;
	/**
	 * Each of alm, palarm, name, pinput and sinput is set once its response is parsed and is never
	 * cleared in this class, so after the first response of each kind the matching waits return at
	 * once.
	 */
	private boolean alm=false;
	private boolean salarm=false;
	private boolean palarm=false;
	private boolean peltime=false;
	private boolean conf=false;
	private boolean name=false;
	private boolean pinput=false;
	private boolean sinput=false;
	/**
	 * Stays false until all five response kinds have been parsed; until then setDataFromRtrvCmd
	 * does not notify the UI.
	 */
	private boolean initialized=false;
	private boolean isCardDataRetrieved=false;
}
