/*
 * Keeps a clock module's alarm, status and LED state, filled by TL1 retrieve commands issued
 * through CommonUtils and read back by the return methods. setDataFromRtrvCmd parses each response
 * into the shared CommonData store, sets the clk1 or alm flag and calls notifyAll, while the
 * return methods wait on this object's monitor until the flags they need are set. initializeData
 * must run first, since it sets aid, pdRouter and utils, which the other methods use.
 * returnLEDInfo also reads input enable and status values from the router's connection info and
 * writes one value back.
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

public class CLK1 extends Th5500DataEntity implements ITIMEHUB5500, IDataEntity
{
	private static final int NUM_CONTAINED_PAGES = 1;
	private IDataEntity[] handles;
	/**
	 * Single store shared by the parser, which fills it from responses, and by every return
	 * method, which reads it; setDataFromRtrvCmd resets it before each response is handled.
	 */
	private CommonData currentData;
	/**
	 * Labels indexed by position; the constructor fills only slots 0 to 4, so the other 27 stay
	 * null.
	 */
	private String names[];
	/** Common utilities */
	private CommonUtils utils = null;
	/** Alarm message status. */
	private boolean alm;
	/** Condition message status. */
	private boolean clk1;
	/** Screen 2 Flags. */
	private boolean salarm, palarm, peltime;
	/** Screen 3 Flags. */
	private boolean conf, inv, name;
	/** Screen 4 Flags. */
	private boolean ref, sntp;
	/** Screen 5 Flags. */
	private boolean pcomm, pip, pntp;
	/** Screen 6 Flags. */
	private boolean iref, pkeepalive;
	/** Screen 8 Flags. */
	private boolean popermode, psmode, psuser, psmanager;
	/** Module Initialize status. */
	private boolean initialized;
	/**
	 * Cleared after the first UI notification, so the ScreenMessageFalse message goes out once per
	 * instance.
	 */
	private boolean firstTime = true;

	/** Module Initializer. */
	public CLK1()
	{
		handles = new IDataEntity[NUM_CONTAINED_PAGES];
		currentData = new CommonData();
		names = new String[32];
		utils = null;
		alm = false;
		clk1 = false;
		salarm = false;
		palarm = false;
		peltime = false;
		conf = false;
		inv = false;
		name = false;
		ref = false;
		sntp = false;
		pcomm = false;
		pip = false;
		pntp = false;
		iref = false;
		pkeepalive = false;
		popermode = false;
		psmode = false;
		psuser = false;
		psmanager = false;
		initialized = false;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "Mastership";

		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * <p>
	 * Description: Module initializer.
	 * </p>
	 * 
	 * @param aaid
	 *            String - the AID identifier.
	 * @param arouter
	 *            IPDRouter - the PD Router instance.
	 * 
	 * @return Status value.
	 */
	@Override
	public int initializeData (String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("");
		pdRouter = arouter;

		// CommonUtils is built from pdRouter, so it must follow that assignment; a RTRV-COND
		// response passed to setDataFromRtrvCmd is what sets clk1.
		utils = new CommonUtils(pdRouter);
		utils.issueRtrvCommand("RTRV-COND", "CLK1");
		return 1;
	}

	@Override
	public IStringMessage returnAlarmData (String aaid)
	{
		// Blocks the caller on this object's monitor until alm, palarm, peltime and clk1 are all
		// true; each notifyAll from setDataFromRtrvCmd rechecks the condition, and an interrupt is
		// swallowed, so waiting simply resumes.
		synchronized (this)
		{
			while (!alm || !palarm || !peltime || !clk1)
			{
				try
				{
					wait();
				}
				catch (InterruptedException exception)
				{}
			}
		}

		// Built outside the lock from currentData, so the arrays reflect whatever the latest
		// response left there.
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());
		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnParmData (String aaid)
	{
		synchronized (this)
		{
			// Waits on eight flags, a different set from returnAlarmData; the message returned
			// carries only AID and AidType.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive)
			{
				try
				{
					wait();
				}
				catch (InterruptedException exception)
				{}
			}
		}

		IStringMessage lcommcard_msg = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnStatusData (String aaid, boolean wait)
	{
		// With wait true and the last request over 25 seconds old, a fresh RTRV-ALM is issued and
		// alm cleared, so the loop below blocks until that reply is handled; otherwise it returns
		// once alm is set.
		if (wait) refreshStatusData();

		synchronized (this)
		{
			while (!alm)
			{
				try
				{
					wait();
				}
				catch (InterruptedException exception)
				{}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		lmsg.setString("AID", aid);
		lmsg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
		lmsg.setStringArray("StatusAidType", currentData.getSAIDTYPE());
		lmsg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
		lmsg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
		lmsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lmsg.setStringArray("StatusAlarmDate", currentData.getSALRMDATE());
		lmsg.setStringArray("StatusAlarmTime", currentData.getSALRMTIME());
		lmsg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
		return lmsg;
	}

	/**
	 * <p>
	 * Description: This method sets the data from the RSP message.
	 * </p>
	 * 
	 * @param arspmsg
	 *            IStringMessage - the RSP to process.
	 */
	@Override
	public void setDataFromRtrvCmd (IStringMessage arspmsg)
	{
		// Computed from the flags as they stood before this response, using non-short-circuit & on
		// booleans; once true it stays true because of |=. Example: if only clk1 is still false,
		// the RTRV-COND that sets it leaves initialized false, and the next response makes it
		// true.
		initialized |= ((conf & inv & name & ref & pcomm & pip & iref & pkeepalive & alm & palarm & peltime & clk1));

		String lcommand = arspmsg.getString("Command");
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Clears the shared store before either command is handled, so readers see only what this
		// response adds.
		currentData.reset();
		if (lcommand.equalsIgnoreCase("RTRV-COND"))
		{
			lparser.parseRtrv_CLK_LedInfo(arspmsg);
			clk1 = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-ALM"))
		{
			alm = true;
		}

		// Wakes every thread blocked in the return methods; each re-tests its own flags, so a
		// wake-up for another command just resumes waiting.
		synchronized (this)
		{
			notifyAll();
		}

		// clk1 stays true after the first RTRV-COND response, so from then on every response,
		// including RTRV-ALM, pushes currentData to the UI.
		if (initialized || clk1)
		{
			currentData.notifyUI(pdRouter);
			if (firstTime)
			{
				// Sent on the first qualifying response only, handing the network element a
				// ScreenMessageFalse message that names CommModuleStatusMessage for this AID.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * <p>
	 * Description: Formulate the LED information for the CLK1 via the parameters set for
	 * the current status of the network element.
	 * </p>
	 * 
	 * @param aaid
	 *            String - the AID identifier.
	 * @return LEDInfoMessage - the formulated LED information.
	 */
	@Override
	public IStringMessage returnLEDInfo (String aaid)
	{
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Compared with N below; only when it equals N, in any case, do inputs CLK1-10 and CLK1-11
		// light input LEDs 1 and 2.
		String isRemote=pdRouter.getConnectionInfo().getString("MainClock");
		ledmsg.setString("AID", aaid);
		// Power is always reported GREEN; the other module LEDs take the values currentData holds
		// from the last RTRV-COND parse.
		ledmsg.setString("LEDPower", "GREEN");
		ledmsg.setString("LEDFail", currentData.getClkFail());
		
		ledmsg.setString("LEDHoldover", currentData.getClkSNHOLD());
		
		ledmsg.setString("LEDSMARTCLOCK", currentData.getClkSNSAVL());
		
		ledmsg.setString("LEDAlarm", currentData.getClkUNALM());
		
		ledmsg.setString("LEDActive", currentData.getClkActive());
		
		ledmsg.setString("LEDTRACKING", currentData.getClkSNTRCK());
		
		ledmsg.setString("LEDStdBy", currentData.getClkStdBy());
		
		ledmsg.setString("LEDFREERUN", currentData.getClkFreeRun());
		
		ledmsg.setString("LEDWARMUP", currentData.getClkWarmUp());
		
		//these 6 are quality LEDs
		ledmsg.setString("LEDInput1Q","WHITE");
		ledmsg.setString("LEDInput2Q","WHITE");
		ledmsg.setString("LEDInput3Q","WHITE");
		ledmsg.setString("LEDInput4Q","WHITE");
		ledmsg.setString("LEDInput5Q","WHITE");
		ledmsg.setString("LEDInput6Q","WHITE");
		//these 6 are active
		ledmsg.setString("LEDInput1A","WHITE");
		ledmsg.setString("LEDInput2A","WHITE");
		ledmsg.setString("LEDInput3A","WHITE");
		ledmsg.setString("LEDInput4A","WHITE");
		ledmsg.setString("LEDInput5A","WHITE");
		ledmsg.setString("LEDInput6A","WHITE");
		//these 6 are enable
		ledmsg.setString("LED_Input1_E","WHITE");
		ledmsg.setString("LED_Input2_E","WHITE");
		ledmsg.setString("LED_Input3_E","WHITE");
		ledmsg.setString("LED_Input4_E","WHITE");
		ledmsg.setString("LED_Input5_E","WHITE");
		ledmsg.setString("LED_Input6_E","WHITE");
		
		//if clock is up
		String offline=currentData.getClkOffl();
		// Input LEDs change only when the clock's offline value is anything other than WHITE;
		// otherwise all eighteen stay WHITE.
		if(!offline.equalsIgnoreCase("WHITE"))
		{
			
			String zero=pdRouter.getConnectionInfo().getString("Enable0");
			String one=pdRouter.getConnectionInfo().getString("Enable1");
			String two=pdRouter.getConnectionInfo().getString("Enable2");
			String three=pdRouter.getConnectionInfo().getString("Enable3");
			String four=pdRouter.getConnectionInfo().getString("Enable4");
			String five=pdRouter.getConnectionInfo().getString("Enable10");
			String six=pdRouter.getConnectionInfo().getString("Enable11");
			
			pdRouter.getConnectionInfo().setString("SECC1ALARM",five);
			
			// Enable keys 0 to 4 map to LEDs 2 to 6, and keys 10 and 11 to LEDs 1 and 2; LED 2 is
			// shared, so either Enable0 or, when local, Enable11 turns it GREEN. Matching on
			// ENABLE is case-sensitive.
			if(zero.equals("ENABLE"))ledmsg.setString("LED_Input2_E","GREEN");
			if(one.equals("ENABLE"))ledmsg.setString("LED_Input3_E","GREEN");
			if(two.equals("ENABLE"))ledmsg.setString("LED_Input4_E","GREEN");
			if(three.equals("ENABLE"))ledmsg.setString("LED_Input5_E","GREEN");
			if(four.equals("ENABLE"))ledmsg.setString("LED_Input6_E","GREEN");
			if(isRemote.equalsIgnoreCase("N"))
			{
				if(five.equals("ENABLE"))ledmsg.setString("LED_Input1_E","GREEN");
				if(six.equals("ENABLE"))ledmsg.setString("LED_Input2_E","GREEN");
			}
			
			
			
				
				String[] aids={"CLK1-0","CLK1-1","CLK1-2","CLK1-3","CLK1-4","CLK1-10","CLK1-11"};
				String qua="";
				String quAid="";
				String act="";
				boolean isActive=false;
				// Quality and active LEDs light only when ACTIVE_CLK names CLK1; otherwise they
				// stay WHITE whatever the input status.
				String activeClk=pdRouter.getConnectionInfo().getString("ACTIVE_CLK");
				if(activeClk.equalsIgnoreCase("CLK1"))isActive=true;
				for(int i=0;i<aids.length;i++)
				{
					qua=pdRouter.getConnectionInfo().getString("INPUTSTATUS"+aids[i]);
					// An input counts as qualified when its status string contains none of the
					// eight listed tokens. Example: with CLK1 active, a CLK1-2 status holding only
					// SNTRCK and Enable2 set to ENABLE gives LEDInput4Q and, through the SNTRCK
					// test below, LEDInput4A GREEN.
					if((qua.indexOf("INPLOS")<0) && (qua.indexOf("INDISQ")<0) && (qua.indexOf("INPOOF")<0) && (qua.indexOf("INPAIS")<0) && (qua.indexOf("INPULL")<0) && (qua.indexOf("MEASRP")<0) && (qua.indexOf("INMEAS")<0) && (qua.indexOf("INEXPH")<0))
					{
						if(isActive)
						{
							quAid=aids[i];
							if(quAid.equals("CLK1-0") && zero.equals("ENABLE"))ledmsg.setString("LEDInput2Q","GREEN");
							else if(quAid.equals("CLK1-1") && one.equals("ENABLE"))ledmsg.setString("LEDInput3Q","GREEN");
							else if(quAid.equals("CLK1-2") && two.equals("ENABLE"))ledmsg.setString("LEDInput4Q","GREEN");
							else if(quAid.equals("CLK1-3") && three.equals("ENABLE"))ledmsg.setString("LEDInput5Q","GREEN");
							else if(quAid.equals("CLK1-4") && four.equals("ENABLE"))ledmsg.setString("LEDInput6Q","GREEN");
							if(isRemote.equalsIgnoreCase("N"))
							{
								if(quAid.equals("CLK1-10") && five.equals("ENABLE"))ledmsg.setString("LEDInput1Q","GREEN");
								else if(quAid.equals("CLK1-11") && six.equals("ENABLE"))ledmsg.setString("LEDInput2Q","GREEN");
							}
						}
					}
					// Independent of the qualification test and of the enable flags: any status
					// containing SNTRCK marks that input's active LED GREEN.
					if((qua.indexOf("SNTRCK")>=0))
					{
							if(isActive)
							{
								act=aids[i];
								if(act.equals("CLK1-0"))ledmsg.setString("LEDInput2A","GREEN");
								else if(act.equals("CLK1-1"))ledmsg.setString("LEDInput3A","GREEN");
								else if(act.equals("CLK1-2"))ledmsg.setString("LEDInput4A","GREEN");
								else if(act.equals("CLK1-3"))ledmsg.setString("LEDInput5A","GREEN");
								else if(act.equals("CLK1-4"))ledmsg.setString("LEDInput6A","GREEN");
								if(isRemote.equalsIgnoreCase("N"))
								{
									if(act.equals("CLK1-10"))ledmsg.setString("LEDInput1A","GREEN");
									else if(act.equals("CLK1-11"))ledmsg.setString("LEDInput2A","GREEN");
								}
							}
					}
				}
			}
		
		return ledmsg;
	}


	/**
	 * <p>
	 * Description: find if clock is qualified with THE INPUT STATUS
	 * </p>
	 */
	private String isQualified()
	{
		String aid=null;
		String[] aids = { "CLK-1", "CLK-2", "CLK10", "CLK-11" };
		// Each pass overwrites aid, so the result comes from the last entry alone: DISQUALIFY when
		// the CLK-11 status contains both INPLOS and INDISQ, else CLK-11.
		for (int i = 0; i < aids.length; i++)
		{
			
			String QA = pdRouter.getConnectionInfo().getString("InputStatus"	+ aids[i]);
			//check if disqualified
			if( (QA.indexOf("INPLOS")>=0) && (QA.indexOf("INDISQ")>=0) && (QA.indexOf("INPLOS")>=0) && (QA.indexOf("INDISQ")>=0))
			{
				aid="DISQUALIFY";
			}
			else
				aid=aids[i];
		}
		return aid;
	}

	@Override
	public void refreshModule()
	{
		// Returns at once; the only refresh path shown is refreshStatusData, reached through
		// returnStatusData.
		return;
	}

	/**
	 * <p>
	 * Description: Re-requests the alarm data when the last request is older than 25 seconds.
	 * </p>
	 */
	private void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// statusTime is inherited, and the test is strict: with statusTime 100000, a call at
		// 125000 does nothing and one at 125001 resends. Clearing alm before the command makes
		// returnStatusData wait for the new reply.
		if (currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
			alm = false;
			utils.issueRtrvCommand("RTRV-ALM", "");
		}
	}

}
