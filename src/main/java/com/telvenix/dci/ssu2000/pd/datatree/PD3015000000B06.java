/*
 * Tracks one clock card on an SSU2000 network element and answers UI requests for its parameters,
 * status, alarms and LEDs. initializeData and refreshModule send TL1 retrieval commands through
 * CommonUtils. Each response comes back through setDataFromRtrvCmd, which parses it into the
 * shared CommonData, sets that command's flag and wakes every thread waiting on this object. Each
 * return method blocks on this object's monitor until the flags it needs are set, then copies
 * CommonData fields into a pooled message. Event notifications are mapped by condition type to
 * further retrievals.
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

public class PD3015000000B06
	extends SSU2000DataEntity
	implements IDataEntity, ISSU2000
{
	/**
	 * The single store for every parsed response: ParseTL1Rtrv writes into it, and all return
	 * methods read from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 9 are filled, so slots 10 to 31 stay null in the array handed to
	 * setAlarmName.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;
	/**
	 * Each flag except initialized records that the response of one retrieval command has been
	 * parsed. Only sclk is ever cleared, by refreshStatusData; initialized latches once all seven
	 * others have been seen.
	 */
	private boolean alm = false,salarm = false,palarm = false, peltime = false,conf = false,inv = false,pclk = false,sclk = false,initialized = false ;
	/**
	 * Lets the ScreenMessageFalse message go out only once, on the first update after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and cleared by the next update once initialized, so reset(true) runs
	 * once per module refresh.
	 */
	private boolean isCardDataRetrieved = false;

	public PD3015000000B06()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "Input reference";
		names[2] = "Frequency mode";
		names[3] = "Frequency control";
		names[4] = "Clock frequency";
		names[5] = "Output reference";
		names[6] = "NCO PLL";
		names[7] = "LO PLL";
		names[8] = "";
		names[9] = "Hardware config";

	}
	@Override
	public int initializeData(String aaid,IPDRouter arouter)
	{
		// Must run before any other method, because utils is created here and the other methods
		// use it and pdRouter.
		aid = aaid;
		currentData.setAID(aaid);
		currentData.setAIDTYPE("ClockType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);
		// The return value 3 equals the number of commands sent here. RTRV-INV is not among them,
		// so returnParmData also waits for the RTRV-INV that refreshModule sends.
		utils.issueRtrvCommand("RTRV-CONF", aaid);
		utils.issueRtrvCommand("RTRV-STATUS-CLK", aaid);
		utils.issueRtrvCommand("RTRV-PRMTR-CLK", aaid);

		return 3;
	}
	
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			// Interrupts are swallowed and the loop re-checks, so the caller keeps waiting until
			// the conf, inv and pclk responses have all been parsed.
			while(!conf || !inv || !pclk)
				try { this.wait(); }
				catch (InterruptedException ie) { }
		}

		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");

		l_msg.setString("AID", aid);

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
		l_msg.setString("Warmup",currentData.getWARMUP());
		l_msg.setString("MinTAU",currentData.getMINTAU());
		l_msg.setString("MaxTAU",currentData.getMAXTAU());
		l_msg.setString("ClockAR",currentData.getCLKAR());
		l_msg.setString("InputSwitch",currentData.getINPSWT());
		l_msg.setString("InputSelection",currentData.getINPSEL());
		l_msg.setString("MinTAULimit",currentData.getMinTauLimit());
		l_msg.setString("MaxTAULimit",currentData.getMaxTauLimit());
		l_msg.setString("FrequencyTimeOut",currentData.getFrequencyTimeOut());
		l_msg.setString("RefBypassClock",currentData.getREFBYPASSCLOCK());

		return l_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// With wait set, a new status read is sent only if the last one is over 25 s old; in that
		// case sclk is cleared and the loop below waits for the fresh response.
		if(wait)
		{
			refreshStatusData();
		}
		synchronized(this)
		{
			while(!sclk)
				try { this.wait(); }
				catch (InterruptedException ie) { }
		}

		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");

		l_msg.setString("AID", aid);

		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("StatusClkMStat",currentData.getSCLKMSTAT());
		l_msg.setString("StatusClkMode",currentData.getSCLKMODE());
		l_msg.setString("TAU",currentData.getTAU());
		l_msg.setString("StatusClkPQL",currentData.getSCLKPQL());
		l_msg.setString("Offset",currentData.getCLKOFFSET());
		l_msg.setString("Sigma",currentData.getCLKSIGMA());
		l_msg.setString("DATE_OFFSET",currentData.getLocalOffset());

		return l_msg;
	}
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			// All three flags come from the commands refreshModule sends: the alarm list,
			// RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME.
			while(!alm || !palarm || !peltime)
				try { this.wait(); }
				catch (InterruptedException ie) { }
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while(!alm || !sclk)
				try { this.wait(); }
				catch (InterruptedException ie) { }
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// The LED line is split on ':' and ','. Its first token must match aaid, ignoring case.
		// The next two tokens are skipped, and the following seven are read in order as Power,
		// Status, Selected, Warmup, Acquire, Locked and HoldOver.
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null)
		{
			ResponseData  lline = new ResponseData(leds,":,");
			if((lline.nextToken()).equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Selected",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Warmup",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Acquire",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Locked",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("HoldOver",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}

		// No LED data from the card: derive the LED states from status and mode
		currentData.getNTFCNCDE();
		ledmsg.setString("AID",aid);
		ledmsg.setString("Power","Green");
		// Status shows Green only for SCLKMSTAT values OK or SEL; every other value gives BYellow.
		if(currentData.getSCLKMSTAT().equalsIgnoreCase("OK") || currentData.getSCLKMSTAT().equalsIgnoreCase("SEL"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
		String selclock = commdata.getString("ClockSource");
		// Selected is Green only for S1A01 when ClockSource starts with CLK-A, or for S1A12 when
		// it starts with CLK-B. This test uses the stored aid, not the aaid argument.
		if(aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A"))
			ledmsg.setString("Selected","Green");
		else if(aid.equalsIgnoreCase("S1A12") && selclock.startsWith("CLK-B"))
			ledmsg.setString("Selected","Green");
		else
			ledmsg.setString("Selected","Off");

		String mode = currentData.getSCLKMODE();

		// All four mode LEDs start Off and at most one is lit below. An unknown mode, for example
		// "FAST", leaves all four Off.
		ledmsg.setString("Warmup","Off");
		ledmsg.setString("Acquire","Off");
		ledmsg.setString("Locked","Off");
		ledmsg.setString("HoldOver","Off");
		if(mode.equalsIgnoreCase("WARM"))
			ledmsg.setString("Warmup","Yellow");
		if(mode.equalsIgnoreCase("ACQ"))
			ledmsg.setString("Acquire","Green");
		if(mode.equalsIgnoreCase("LOCK"))
			ledmsg.setString("Locked","Green");
		if(mode.equalsIgnoreCase("HOLD"))
			ledmsg.setString("HoldOver","Yellow");

		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// This is computed from the flags as they stood before this message. If this message sets
		// the last missing flag, initialized becomes true only on the next message.
		initialized = initialized || (conf && inv && pclk && sclk && alm && palarm && peltime);
		String lcommand = arspmsg.getString("Command");
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// This runs for every message, before the parser or any event handling touches
		// currentData.
		currentData.reset();
		if(lcommand.equals("AlarmNotification"))
		{
			try
			{
				// This sleeps for one second on the thread that delivered the notification. It
				// then asks for alarms: per aid on a legacy SSU, for the whole shelf otherwise.
				// That response later sets alm.
				Thread.sleep(1000);
			}
			catch(InterruptedException ie)
			{
			}
			if((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if(lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK"))
		{
			lparser.parseRtrv_Prmtr_Clk(arspmsg);
			pclk = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-CLK"))
		{
			lparser.parseRtrv_Status_Clk(arspmsg);
			sclk = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DAT"))
		{
			// The date response also sets sclk, so it alone can release threads waiting in
			// returnStatusData or returnLEDInfo.
			lparser.parseRtrv_Dat(arspmsg);
			sclk = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
			lparser.parseRtrv_LedAll(arspmsg);

		synchronized(this)
		{
			// Every waiter wakes and re-checks its own flags, so a response that sets none of them
			// only makes the waiters sleep again.
			notifyAll();
		}
		if(initialized)
		{
			// The first update after refreshModule, once initialized, calls reset(true) before the
			// UI is notified.
			if(isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if(firstTime)
			{
				// Sent once, on the first update after all seven retrievals have completed.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","ClockModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// This throttles status reads to one per 25000 ms. Example: if the last read was at
		// 100000, a call at 120000 sends nothing, and one at 125001 sends both commands.
		if(currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
			// Clearing sclk before sending makes returnStatusData and returnLEDInfo wait for the
			// new response instead of returning the cached one.
			sclk = false;
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-DAT", "");
		}
	}
	@Override
	public void refreshModule()
	{
		// These four commands supply inv, palarm, peltime and alm, which initializeData does not
		// request. Until this has run, returnParmData and returnAlarmData cannot return.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
	   else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		isCardDataRetrieved = true;
	}
	public void processEvent(IStringMessage arspmsg)
	{
		// condtype selects the branch below. condstr is the condition text, used only by codes 145
		// and 254.
		String condstr = utils.parseEventNotification(arspmsg); 
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Codes are compared as strings. Codes 133 and 201, and any code not listed, send nothing.
		// The delayed variant is used for the configuration and parameter changes.
		if(condtype.equals("129")) //Card Added
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-DAT", "");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130")) // Card Deleted
		{
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if(condtype.equals("131")) //Card Reset
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-LED", aid);
		}
		else if(condtype.equals("132")) //Card Loss of Comms.
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-LED", aid);
		}
		else if(condtype.equals("133")) //Card Comms. restored
		{
		}
		else if(condtype.equals("134")) //Card Configuration change
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("144")) //GPS-O fault
		{
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if(condtype.equals("145")) //Front panel button pad configuration mode
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
			// For a front-panel configuration event, the clock status is read again only if the
			// condition text contains LOCK.
			if(condstr.indexOf("LOCK") != -1)
				utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
		}

		else if(condtype.equals("146")) //Input Reference Config change
		{
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}

		else if(condtype.equals("147")) //Clock Operating Mode Change
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
		}
		else if(condtype.equals("148")) //Nominal_T
		{
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if(condtype.equals("194")) // MaxTAU
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
		else if(condtype.equals("195")) // MinTAU
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
		else if(condtype.equals("196")) // Phase Change EXT
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
		else if(condtype.equals("199")) // Clock Reset
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
		else if(condtype.equals("200")) //Secondary Ref Disabled
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}
		else if(condtype.equals("201")) // Reference Bypass Change
		{
		}
		else if(condtype.equals("202")) // InputSwitch Change
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}
		else if(condtype.equals("216")) //System Date Change
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if(condtype.equals("251"))//Prim change
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("252")) //Sec change
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("253")) //Elapsed Time Reset
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if(condtype.equalsIgnoreCase("254")) //Saved to Default
		{
			// Only a condition text without "Save" triggers a full reload. The reload sends all
			// seven retrievals again, but the flags stay set, so the return methods keep answering
			// with data present while the new responses arrive.
			if(condstr.indexOf("Save") == -1)
			{
				initializeData(aid,pdRouter);
				refreshModule();
				String addr = null;
				// The logged address is the connection name when aid is ALL or empty; otherwise it
				// is the aid itself.
				if(aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if(aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				// indexOf must be greater than zero, so text that begins with "User Default" or
				// "Factory Default" is not logged.
				if(condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				if(condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
			}
		}

	}
}
