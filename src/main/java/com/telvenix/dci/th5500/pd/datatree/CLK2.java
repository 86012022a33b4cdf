/*
 * Tracks one clock card through TL1 retrieve commands. initializeData and the refresh calls send
 * RTRV-COND or RTRV-ALM requests, and each reply arrives in setDataFromRtrvCmd. That method parses
 * the reply into the shared CommonData, sets a readiness flag and wakes threads waiting on this
 * object's monitor. The returnXData methods block on that monitor until the flags they need are
 * set, then copy CommonData fields into pooled messages. returnLEDInfo builds the card's LED view
 * from CommonData together with the port-enable, active-clock and input-status values read from
 * the router's connection info.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

public class CLK2 extends Th5500DataEntity implements ITIMEHUB5500, IDataEntity
{
	private static final int NUM_CONTAINED_PAGES=1;

	/**
	 * Parsed state shared by every method: reply handling fills it and the return methods read it.
	 */
	private CommonData currentData =new CommonData();
	private CommonUtils utils=null;

	/**
	 * Readiness flags. setDataFromRtrvCmd sets alm on an RTRV-ALM reply and clk1 on an RTRV-COND
	 * reply, and each return method waits under this object's monitor until the flags it needs are
	 * true.
	 */
	private boolean alm=false;
	private boolean clk1=false;
	private boolean palarm=false;
	private boolean peltime=false;

	private boolean conf=false;
	private boolean inv=false;
	private boolean name=false;
	private boolean ref=false;
	private boolean pcomm=false;
	private boolean pip=false;
	private boolean iref=false;
	private boolean pkeepalive=false;
	/**
	 * Latched true once every readiness flag has been seen true; together with clk1 it decides
	 * whether replies are pushed to the UI.
	 */
	private boolean initialized=false;
	/**
	 * Cleared after the first UI push, so the ScreenMessageFalse message goes out once per
	 * instance.
	 */
	private boolean firstTime=true;

	public CLK2()
	{
		super();
		connectionContext= ConnectionStateContext.getConnectionStateContext();
	}
	/**
	 * Stores the AID and router, builds the command helper and requests the card's conditions; the
	 * RTRV-COND reply later reaches setDataFromRtrvCmd and sets clk1. Call this before any other
	 * method, because utils and the LED lookups depend on the router stored here.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid= aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("");
		pdRouter= arouter;
		utils= new CommonUtils(pdRouter);
		utils.issueRtrvCommand("RTRV-COND","CLK2");
		return 1;
	}

	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
		// Interrupts are swallowed and the loop re-checks, so the caller passes only after a
		// notifyAll from setDataFromRtrvCmd finds all four flags true.
		while(!alm || !palarm || !peltime || !clk1)
		{
			try
			{
				this.wait();
			}catch(InterruptedException ie)
			{
			}
		}
		}
		IStringMessage lalarm_data_msg=null;
		lalarm_data_msg=MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());

		return lalarm_data_msg;
	}

	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			while((!conf) || (!inv) || (!name) || (!ref) || (!iref)
				  || (!pcomm) || (!pip) || (!pkeepalive))
			{
				try
				{
					this.wait();
				}catch(InterruptedException ie)
				{

				}
			}
		}
		IStringMessage lcommcard_msg=null;
		lcommcard_msg = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// With wait set, refreshStatusData may send a new RTRV-ALM and clear alm, so the loop
		// below blocks until that reply has been handled.
		if(wait)
		{
			refreshStatusData();
		}
		synchronized(this)
		{
			while(!alm)
			{
				try
				{
					this.wait();
				}catch(InterruptedException ie)
				{

				}
			}
		}
		IStringMessage lmsg=null;
		lmsg= MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lmsg.setString("AID", aid);
		lmsg.setStringArray("StatusAlarmAid",currentData.getSALRMAID());
		lmsg.setStringArray("StatusAidType",currentData.getSAIDTYPE());
		lmsg.setStringArray("StatusNtfcncde",currentData.getSNTFCNCDE());
		lmsg.setStringArray("StatusCondType",currentData.getSCONDTYPE());
		lmsg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lmsg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());
		lmsg.setStringArray("StatusAlarmTime", currentData.getSALRMTIME());
		lmsg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

		return lmsg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Computed from the flags as they stood before this reply, so the reply that completes the
		// set takes effect on the next call; once true it stays true.
		initialized= initialized || (conf && inv && name && ref
									 && pcomm && pip && iref && pkeepalive && alm && palarm && peltime && clk1);
		String lcommand= arspmsg.getString("Command");
		// A new parser is bound to this card's AID and the shared CommonData for each reply.
		ParseTL1Rtrv lparser=new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		if(lcommand.equalsIgnoreCase("RTRV-COND"))
		{
			lparser.parseRtrv_CLK_LedInfo(arspmsg);
			clk1 = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-ALM"))
		{
			// Alarm replies are not parsed here; setting the flag only releases returnStatusData
			// waiters.
			alm = true;
		}
		synchronized(this)
		{

			// Wakes every thread blocked in a return method so that each re-checks its own flags.
			this.notifyAll();

		}
		// The UI is updated after the first RTRV-COND reply, even before every flag is set.
		if(initialized || clk1)
		{
			currentData.notifyUI(pdRouter);
			if(firstTime)
			{
				IStringMessage lsm=MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime=false;
			}
		}
	}

	/**
	 * Starts from fixed values: power GREEN, clock LEDs from CommonData, and all eighteen input
	 * LEDs WHITE. Input LEDs change only when the offline value from CommonData is not WHITE.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		IStringMessage ledmsg=MessagePool.getStringMessage("LEDInfoMessage");
		String isRemote= pdRouter.getConnectionInfo().getString("MainClock");
		ledmsg.setString("AID", aaid);
		ledmsg.setString("LEDPower","GREEN");
		ledmsg.setString("LEDFail",currentData.getClkFail());
		ledmsg.setString("LEDHoldover", currentData.getClkSNHOLD());
		ledmsg.setString("LEDSMARTCLOCK", currentData.getClkSNSAVL());
		ledmsg.setString("LEDAlarm",currentData.getClkUNALM());
		ledmsg.setString("LEDActive",currentData.getClkActive());
		ledmsg.setString("LEDTRACKING", currentData.getClkSNTRCK());
		ledmsg.setString("LEDStdBy",currentData.getClkStdBy());
		ledmsg.setString("LEDFREERUN", currentData.getClkFreeRun());
		ledmsg.setString("LEDWARMUP", currentData.getClkWarmUp());

		ledmsg.setString("LEDInput1Q", "WHITE");
		ledmsg.setString("LEDInput2Q", "WHITE");
		ledmsg.setString("LEDInput3Q", "WHITE");
		ledmsg.setString("LEDInput4Q", "WHITE");
		ledmsg.setString("LEDInput5Q", "WHITE");
		ledmsg.setString("LEDInput6Q", "WHITE");
		ledmsg.setString("LEDInput1A", "WHITE");
		ledmsg.setString("LEDInput2A", "WHITE");
		ledmsg.setString("LEDInput3A", "WHITE");
		ledmsg.setString("LEDInput4A", "WHITE");
		ledmsg.setString("LEDInput5A", "WHITE");
		ledmsg.setString("LEDInput6A", "WHITE");
		ledmsg.setString("LED_Input1_E", "WHITE");
		ledmsg.setString("LED_Input2_E", "WHITE");
		ledmsg.setString("LED_Input3_E", "WHITE");
		ledmsg.setString("LED_Input4_E", "WHITE");
		ledmsg.setString("LED_Input5_E", "WHITE");
		ledmsg.setString("LED_Input6_E", "WHITE");

		String offline = currentData.getClkOffl();
		if(!offline.equalsIgnoreCase("WHITE"))
		{
			// Set Input*_E to Green only when the corresponding port is enabled

			String zero = pdRouter.getConnectionInfo().getString("Enable0");
			String one = pdRouter.getConnectionInfo().getString("Enable1");
			String two = pdRouter.getConnectionInfo().getString("Enable2");
			String three = pdRouter.getConnectionInfo().getString("Enable3");
			String four = pdRouter.getConnectionInfo().getString("Enable4");
			String five = pdRouter.getConnectionInfo().getString("Enable10");
			String six = pdRouter.getConnectionInfo().getString("Enable11");

			// Enable0 to Enable4 light the E LEDs for inputs 2 to 6; Enable10 and Enable11 are
			// considered only when MainClock is N.
			if(zero.equals("ENABLE")) ledmsg.setString("LED_Input2_E", "GREEN");
			if(one.equals("ENABLE")) ledmsg.setString("LED_Input3_E", "GREEN");
			if(two.equals("ENABLE")) ledmsg.setString("LED_Input4_E", "GREEN");
			if(three.equals("ENABLE")) ledmsg.setString("LED_Input5_E", "GREEN");
			if(four.equals("ENABLE")) ledmsg.setString("LED_Input6_E", "GREEN");

			if(isRemote.equalsIgnoreCase("N"))
			{
				if(five.equals("ENABLE")) ledmsg.setString("LED_Input1_E", "GREEN");
				if(six.equals("ENABLE")) ledmsg.setString("LED_Input2_E", "GREEN");



			}
			// Input AIDs whose status strings are looked up under INPUTSTATUS plus the AID, for
			// example INPUTSTATUSCLK2-1.
			String [] aids = {"CLK2-0", "CLK2-1", "CLK2-2",
							 "CLK2-3", "CLK2-4", "CLK2-10", "CLK2-11"};
			String qua = "";
			String quAid = "";
			String act = "";
			boolean isActive = false;

			String activeClk = pdRouter.getConnectionInfo().getString("ACTIVE_CLK");
			// No input Q or A LED turns green unless ACTIVE_CLK names this card.
			if(activeClk.equalsIgnoreCase("CLK2"))
				isActive = true;

			// not qualified - QA contains INPLOS, INDISQ, INPOOF, INPAIS, INPULL, MEASRP, INMEAS or INEXPH
			// active - QA = SNTRCK

			for(int i=0; i < aids.length; i++)
			{
				// Example: ACTIVE_CLK is CLK2, Enable1 is ENABLE and INPUTSTATUSCLK2-1 is SNTRCK.
				// No disqualifying code matches, so LEDInput3Q turns green, and the SNTRCK check
				// below also turns LEDInput3A green. A status that contains any listed code leaves
				// its Q LED WHITE.
				qua = pdRouter.getConnectionInfo().getString("INPUTSTATUS"+aids[i]);
				if(qua.indexOf("INPLOS") < 0 && qua.indexOf("INDISQ") < 0 && qua.indexOf("INPOOF") < 0
						&& qua.indexOf("INPAIS") < 0 && qua.indexOf("INPULL")< 0
						&& qua.indexOf("MEASRP") < 0 && qua.indexOf("INMEAS") < 0
						&& qua.indexOf("INEXPH") < 0 && isActive)
				{
					quAid = aids[i];
					if(quAid.equals("CLK2-0") && zero.equals("ENABLE"))
						ledmsg.setString("LEDInput2Q", "GREEN");
					else if(quAid.equals("CLK2-1") && one.equals("ENABLE"))
						ledmsg.setString("LEDInput3Q", "GREEN");
					else if(quAid.equals("CLK2-2") && two.equals("ENABLE"))
						ledmsg.setString("LEDInput4Q", "GREEN");
					else if(quAid.equals("CLK2-3") && three.equals("ENABLE"))
						ledmsg.setString("LEDInput5Q", "GREEN");
					else if(quAid.equals("CLK2-4") && four.equals("ENABLE"))
						ledmsg.setString("LEDInput6Q", "GREEN");

					if(isRemote.equalsIgnoreCase("N"))
					{
						if(quAid.equals("CLK2-10") && five.equals("ENABLE"))
							ledmsg.setString("LEDInput1Q", "GREEN");
						else if(quAid.equals("CLK2-11") && six.equals("ENABLE"))
							ledmsg.setString("LEDInput2Q", "GREEN");
					}

				}
				// active
				if(qua.indexOf("SNTRCK") >= 0 && isActive)
				{
					// turn on led
					act = aids[i];
					// Unlike the qualified LEDs, the active LEDs do not check the port-enable
					// values.
					if(act.equals("CLK2-0"))
						ledmsg.setString("LEDInput2A", "GREEN");
					else if(act.equals("CLK2-1"))
						ledmsg.setString("LEDInput3A", "GREEN");
					else if(act.equals("CLK2-2"))
						ledmsg.setString("LEDInput4A", "GREEN");
					else if(act.equals("CLK2-3"))
						ledmsg.setString("LEDInput5A", "GREEN");
					else if(act.equals("CLK2-4"))
						ledmsg.setString("LEDInput6A", "GREEN");
					if(isRemote.equalsIgnoreCase("N"))
					{
						if(act.equals("CLK2-10"))
							ledmsg.setString("LEDInput1A", "GREEN");
						else if(act.equals("CLK2-11"))
							ledmsg.setString("LEDInput2A", "GREEN");
					}
				}

			}



			return ledmsg;
		}
		else return ledmsg;

	}

	private String isQualified()
	{
		String aid = null;
		String [] aids = {"CLK-1", "CLK-2", "CLK10", "CLK-11"};
		String QA = null;

		for(int i=0; i < aids.length; i++)
		{
			QA = pdRouter.getConnectionInfo().getString("InputStatus"+aids[i]);
			if(QA.indexOf("INPLOS") >= 0 && QA.indexOf("INDISQ") >= 0 &&
				QA.indexOf("INPLOS") >= 0 && QA.indexOf("INDISQ") >= 0)
			{
				aid = "DISQUALIFY";
			}
			else aid = aids[i];
		}
		return aid;
	}


	/**
	 * Requests alarms for this card's AID; the reply sets alm in setDataFromRtrvCmd.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-ALM",aid);
	}

	/**
	 * Limits alarm refreshes to one per 25 seconds using statusTime. A call 20000 ms after the
	 * last request does nothing. A call 26000 ms after it records the new time, clears alm and
	 * sends RTRV-ALM.
	 */
	private void refreshStatusData()
	{
		long currentTime= System.currentTimeMillis();
		if(currentTime > statusTime+25000)
		{
			statusTime=currentTime;
			alm=false;
			utils.issueRtrvCommand("RTRV-ALM","");
		}
	}
}
