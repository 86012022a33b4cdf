/*
 * Keeps the state of one SSU2000 output module of type Output2048Type. It sends TL1 retrieve
 * commands through CommonUtils and takes each reply in setDataFromRtrvCmd. That method parses the
 * reply into the shared CommonData, sets a per-command flag and wakes every thread waiting on this
 * object. The returnParmData, returnStatusData, returnAlarmData and returnLEDInfo methods each
 * block on this monitor until the flags they need are true, then copy CommonData fields into a
 * pooled message. initializeData must run before any other method, because it sets pdRouter and
 * utils; refreshModule then requests the rest of the module data.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD31590000A04 extends SSU2000DataEntity implements
		ISSU2000, IDataEntity
{

	/**
	 * Single store that every parser call writes into and every return method reads from; reset()
	 * is called on it at the start of each handled reply.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names indexed by the constants below; only slots 0 to 13 are filled, and the array is
	 * passed to currentData as the alarm names in initializeData.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	/**
	 * Each of these flags turns true once the reply to its retrieve command has been parsed; the
	 * return methods wait on different subsets of them.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean poutput = false;
	private boolean soutput = false;
	private boolean soutput1 = false;
	
	/**
	 * Latches true, and never turns false again, once conf, inv, name, poutput, soutput, alm,
	 * palarm and peltime have all been true at the start of a setDataFromRtrvCmd call.
	 */
	private boolean initialized = false;

	/**
	 * Makes sure the ScreenMessageFalse status message is sent only after the first reply handled
	 * while initialized.
	 */
	private boolean firstTime =  true;
	/**
	 * Set by refreshModule; the next reply handled while initialized calls currentData.reset(true)
	 * once and clears this flag.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * Indexes into the per-alarm arrays of CommonData, such as the notification codes; for
	 * example, ntfcncde[CLOCK_A] is slot 2.
	 */
	private static final int REDUNDANT = 0;
	private static final int MODULE_MATCH = 1;
	private static final int CLOCK_A = 2;
	private static final int CLOCK_B = 3;
	private static final int CLOCK_C = 4;
	private static final int CLOCK_D = 5;
	private static final int CLOCK_LEVEL = 6;
	private static final int CLOCK_SELECTED = 7;
	private static final int VCXO = 8;
	private static final int PLL = 9;
	private static final int CONFIGURATION = 10;
	private static final int INTERNAL_PORT_FAULT = 11;
	private static final int UNUSED = 12;
	private static final int HARDWARE_CONFIG = 13;

	public PD31590000A04()
	{
		super();
		
		// Assigns the inherited connectionContext field from the shared ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		// Slot 0 is the REDUNDANT index, but its name is set literally rather than through the
		// constant.
		names[0]= "Alarm Deprecated";
		names[MODULE_MATCH]= "Module match";
		names[CLOCK_A]= "Clock A";
		names[CLOCK_B]= "Clock B";
		names[CLOCK_C]= "Clock C";
		names[CLOCK_D]= "Clock D";
		names[CLOCK_LEVEL]= "Clock level";
		names[CLOCK_SELECTED]= "Clock selected";
		names[VCXO]= "VCXO";
		names[PLL]= "PLL";
		names[CONFIGURATION]= "Configuration";
		names[INTERNAL_PORT_FAULT]= "Internal port fault";
		// The UNUSED slot gets an empty name, and setDataFromRtrvCmd also blanks its alarm level
		// after every RTRV-PRMTR-ALARM reply.
		names[UNUSED]= "";
		names[HARDWARE_CONFIG]= "Hardware config";
		
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(java.lang.String, com.telvenix.dci.sm.context.IPDRouter)
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		// Must be called before any other method, since utils and pdRouter are null until this
		// runs; condition type 254 in processEvent calls it again.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Output2048Type");
		
		
		pdRouter = arouter;
		 utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		
		
		
		// Only configuration and name are requested here; returnParmData also needs inv and
		// poutput, which come only from refreshModule or event-driven retrieves.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		
		return 2;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(java.lang.String)
	 */
	public IStringMessage returnParmData(String aaid)
	{	
		
		// Waits on this object's monitor until setDataFromRtrvCmd has seen the CONF, INV, NAME and
		// PRMTR-CLKOUT replies; an InterruptedException is swallowed, so the loop simply waits
		// again.
		synchronized (this) 
		{
			while (!conf || !inv || !name || !poutput)
			{
				try 
				{
					wait();
				} 
				catch (InterruptedException e) {}
			}
		}
		
		
		
		// The fields are read after the lock is released, so a reply parsed at the same time can
		// change currentData while the message is being filled.
		IStringMessage l_msg = MessagePool.getStringMessage("OutputCard2048Message");
				
		l_msg.setString("AID",aid);
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("BootRevision",currentData.getBOOTREV());
		l_msg.setString("Description",currentData.getDESC());
		l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart",currentData.getHW_PART());
		l_msg.setString("HardwareRevision",currentData.getHW_REV());
		l_msg.setString("ManufactureDate",currentData.getMANDAT());
		l_msg.setString("Adapter",currentData.getADAPTER());
		l_msg.setString("PLDRevision",currentData.getPLDREV());
		l_msg.setString("Serial",currentData.getSERIAL());
		l_msg.setString("Status",currentData.getSTATUS());
		l_msg.setString("ServiceDate",currentData.getSVCDAT());
		l_msg.setString("ServiceTime",currentData.getSVCTIM());
		l_msg.setString("UserData",currentData.getUSERDAT());
		l_msg.setString("SoftwarePart",currentData.getSW_PART());
		l_msg.setString("SoftwareRevision",currentData.getSW_REV());
		l_msg.setStringArray("Names",currentData.getNAMES());
		l_msg.setString("Output2048Bypass",currentData.getCLKBYPASS());
		l_msg.setString("ClockLevel",currentData.getCLKLEVEL());
		l_msg.setString("ClockMode",currentData.getCLKMODE());
		l_msg.setStringArray("ClockPState",currentData.getCLKPSTATE());
		l_msg.setString("FLTMode",currentData.getFLTMODE());
		
		return l_msg;

		
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.lang.String, boolean)
	 */
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// With wait set, refreshStatusData may clear soutput and send a new status retrieve, so
		// the loop below then blocks until that fresh reply arrives; inside the 25-second window
		// the cached status is returned.
		if(wait)
		{
			refreshStatusData();
		}
		
		
		synchronized (this) 
		{
			while (!soutput)
			{
				try 
				{
					wait();
				} 
				catch (InterruptedException e) {}
			}
		}
		
		
		// Status fields come only from the RTRV-STATUS-OUTPUT reply, which is the one reply this
		// method waits for.
		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCard2048StatusMessage");
		loutcard_status_msg.setString("AID",aid);
		loutcard_status_msg.setString("AidType",currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat",currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy",currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
		loutcard_status_msg.setString("StatusOutputPQL",currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());
		return loutcard_status_msg;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(java.lang.String)
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this) 
		{
			// Alarm data needs the alarm list plus the alarm parameter and elevation-time replies
			// before the arrays are complete.
			while (!alm || !palarm || !peltime)
			{
				try 
				{
					wait();
				} 
				catch (InterruptedException e) {}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		
		return lalarm_data_msg;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(java.lang.String)
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		// Both alarm and status replies are needed, because the fallback path below reads
		// notification codes and status-output fields.
		synchronized (this) 
		{
			while (!alm  || !soutput)
			{
				try 
				{
					wait();
				} 
				catch (InterruptedException e) {}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		// When the card reported an LED line for this aid, its first token must equal aaid; the
		// next two tokens are skipped and seven colour codes follow in the order Power, Status,
		// SourceA to SourceD, Fault.
		String leds = currentData.getCARDLEDS(aaid); 
		if(leds != null)
		{
			ResponseData lline = new ResponseData(leds,":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceC",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceD",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Fault",currentData.getLEDColor(lline.nextToken()));
				
				return ledmsg;
			}
		}
		
		// No LED data from the card: derive LED states from alarms and status
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		// The fallback path always reports Power as Green.
		ledmsg.setString("Power","Green");
		
		// Status is Green only when the status-output module state is OK, ignoring case; any other
		// value gives BYellow.
		if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		
		String clksrc = currentData.getSOUTCLKSRC();
		
		// Each source LED starts Off, turns Yellow if its clock slot has a notification code, and
		// turns Green if it is the current clock source. For example, clksrc CLK-B with a Clock B
		// alarm still shows SourceB Green.
		String src = "Off"; 
		
		if(ntfcncde[CLOCK_A] != null)
			src = "Yellow";
		
		if(clksrc.equalsIgnoreCase("CLK-A"))	
			src = "Green";
		
		ledmsg.setString("SourceA",src);

		src = "Off"; 
		
		if(ntfcncde[CLOCK_B] != null)
			src = "Yellow";
		
		if(clksrc.equalsIgnoreCase("CLK-B"))	
			src = "Green";
		
		ledmsg.setString("SourceB",src);
		
		src = "Off"; 
		
		if(ntfcncde[CLOCK_C] != null)
			src = "Yellow";
		
		if(clksrc.equalsIgnoreCase("CLK-C"))	
			src = "Green";
		
		ledmsg.setString("SourceC",src);
		
		src = "Off"; 
		
		if(ntfcncde[CLOCK_D] != null)
			src = "Yellow";
		
		if(clksrc.equalsIgnoreCase("CLK-D"))	
			src = "Green";
		
		ledmsg.setString("SourceD",src);
		
		String mstat = currentData.getSOUTMSTAT();

		boolean fault = false; 
		
		// Fault is Yellow when any of the clock-selected, VCXO or PLL alarm slots has a
		// notification code, or when the module state is FLT.
		if((ntfcncde[CLOCK_SELECTED] != null) ||
		   (ntfcncde[VCXO] != null) ||
		   (ntfcncde[PLL] != null) ||
		   (mstat.equalsIgnoreCase("FLT")))
			fault = true;
		
		if(fault)
			ledmsg.setString("Fault","Yellow");
		else
			ledmsg.setString("Fault","Off");

		
		return ledmsg;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage)
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated before this reply's flag is set, so the reply that completes the set does not
		// notify the UI; the next reply handled does.
		initialized = ((initialized) 
				|| (conf && inv && name && poutput && soutput && alm && palarm && peltime));
		
		String lcommand = arspmsg.getString("Command");
				
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
		    lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	    {
			// Alarm replies first call setAlarm on the network element with the value "XX" for
			// this aid, before the reply is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
	    }
		
		// The parser writes straight into currentData, and currentData.reset() runs for every
		// message, including the notification types that are not parsed.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
			
			currentData.reset();
			
		// An alarm notification blocks this thread for one second, then asks for the alarms again.
		// Legacy SSU versions get RTRV-ALM for this aid; other versions get RTRV-ALM-ALL with an
		// empty aid. The status thread is then started.
		if (lcommand.equals("AlarmNotification"))
		{	
			try
			{	
				// Pause briefly before re-querying the alarms
				Thread.sleep(1000);
			}
            catch (InterruptedException ie) {}
            
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
            	utils.issueRtrvCommand("RTRV-ALM", aid);
            else
            	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		
            pdRouter.getNetworkElement().runStatusThread();
		}

		// An event notification can match none of the command branches below, so it sets no flag.
		if (lcommand.equals("EventNotification"))
		{
			 processEvent(arspmsg);
		}

		// Exactly one branch matches each retrieve reply. RTRV-LED is parsed but sets no flag, so
		// it never wakes a waiter by itself.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			this.alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			String[] levels = currentData.getALEVEL();
			// Clears the level for the UNUSED slot so it always shows an empty value.
			levels[UNUSED] = ""; 
			currentData.setALEVEL(levels);
			this.palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			this.peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			this.conf= true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			this.inv= true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_Name(arspmsg);
			this.name= true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLKOUT"))
		{
			lparser.parseRtrv_Prmtr_ClkOut(arspmsg);
			this.poutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
		{
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		}
		
		
		// Wakes every waiting return method after every message, even one that set no flag, and
		// each waiter then rechecks its own condition.
		synchronized (this) 
		{
			notifyAll();
		}
		// Once initialized, every handled message pushes currentData to the UI, after the single
		// reset(true) that follows a refreshModule.
		if(initialized)
		{
			if (this.isCardDataRetrieved)
			{
				currentData.reset(true);
				this.isCardDataRetrieved = false;
			}
			
			currentData.notifyUI(pdRouter);
			
			if(firstTime)
			{
				 // Sends a ScreenMessageFalse of type Output2048ModuleStatusMessage to the network
				 // element, only on the first pass through this branch.
				 IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				 lsm.setString("AID", aid);
				 lsm.setString("MessageType","Output2048ModuleStatusMessage");
				 pdRouter.getNetworkElement().processCommand(lsm);
				 firstTime = false;
				 
			}
		}
		
		return;
	}
	
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		
		// Throttles status retrieves to one per 25 seconds. For example, with statusTime at
		// 100000, a call at 120000 does nothing, while one at 125001 sends the command.
		if ((currentTime > (statusTime + 25000L)))
		{
			statusTime = currentTime;
			
			// Clearing the flag before sending makes returnStatusData wait for the new reply
			// instead of reading old data.
			soutput = false;
			
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		}
		
	}

	@Override
	public void refreshModule() {
		// Inventory is requested with an empty aid, while the parameter, clock-output and status
		// retrieves use this module's aid.
		utils.issueRtrvCommand("RTRV-INV","");		
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// Picks the same alarm-command variant as the AlarmNotification path, based on the
		// SSUVersion connection setting.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
        	utils.issueRtrvCommand("RTRV-ALM", aid);
        else
        	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		// Marks that a full refresh was requested, so the next reply handled while initialized
		// calls currentData.reset(true) before the UI notification.
		isCardDataRetrieved = true;
	}
	
	public void processEvent(IStringMessage arspmsg) 
	{
		
		
		// The condition type string picks which retrieves to send again; most are sent through
		// issueDelayedRtrvCommand, and a type not listed below sends nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		
		arspmsg.getString("EventType");
			
			
		if ( condtype.equals("129"))
		{
			// Type 129 re-reads configuration for ALL, requests this module's LEDs after a delay,
			// registers the aid with the network element and logs a NewModule warning.
			utils.issueRtrvCommand("RTRV-CONF",  "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if ( condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",  "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}else if ( condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF",  aid);

			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}else if ( condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF",  aid);

			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",  aid);
			
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if ( condtype.equals("134"))
		{	
			utils.issueDelayedRtrvCommand("RTRV-CONF",  aid);
		}
		else if ( condtype.equals("196"))
		{
			// Type 196 refreshes both status output and clock-output parameters; types 202 to 206
			// refresh only the clock-output parameters.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		else if ( condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		else if ( condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		else if ( condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		else if ( condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		else if ( condtype.equals("206"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT",aid);
		}
		
		else if ( condtype.equals("251"))
		{	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			
		}else if ( condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}else if ( condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}else if ( condtype.equalsIgnoreCase("254"))
		{
			// For type 254, a condition string that contains "Save" is ignored; any other string
			// re-runs initializeData and refreshModule and may log a warning.
			if(condstr.indexOf("Save") == -1)
			{

			this.initializeData(aid, pdRouter);
			this.refreshModule();
				
			String addr = null;
			// The log address is the connection name when the aid is ALL or empty, and the aid
			// itself otherwise.
			if(aid.equalsIgnoreCase("ALL"))
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else if(aid.equals(""))
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else
			{
				addr = aid;
			}
			
			// The two default checks are independent, so a condition string that matches both logs
			// both warnings.
			if (condstr.indexOf("User Default") > 0) 
			{
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}if (condstr.indexOf("Factory Default") > 0) 
			{
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
			}
				
		}
		
		 
			
	}
}
