/*
 * Models one clock card in a device data tree. It sends TL1 retrieve commands through CommonUtils,
 * takes each response in setDataFromRtrvCmd, parses it into one shared CommonData and hands the
 * parsed values out as pooled string messages. A set of boolean flags records which kinds of
 * response have arrived. The return methods wait on this object's monitor until their flags are
 * set, and setDataFromRtrvCmd wakes them with notifyAll after every response. initializeData must
 * run first, because it sets aid, the router and utils, which every later method uses.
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

/**
 * Datatree node model for the clock card.
 **/
public class PD3016000000B06 extends SSU2000DataEntity implements IDataEntity, ISSU2000
{


	/**
	 * Single store for all parsed card values; it is reset before each response is parsed.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Has 32 slots, but only indices 0 to 9 are filled in the constructor, so the rest stay null.
	 * The array is handed to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	/**
	 * Set when an RTRV-ALM or RTRV-ALM-ALL response is parsed. None of these flags is cleared
	 * anywhere except sclk in refreshStatusData, so once a flag is set, later waits return at once
	 * with the last parsed data.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	/**
	 * Set by an RTRV-PRMTR-ALARM response.
	 */
	private boolean palarm = false;
	/**
	 * Set by an RTRV-PRMTR-ELTIME response.
	 */
	private boolean peltime = false;
	/**
	 * conf, inv and pclk are set by RTRV-CONF, RTRV-INV and RTRV-PRMTR-CLK responses respectively.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean pclk = false;
	/**
	 * Set by either an RTRV-STATUS-CLK or an RTRV-DAT response.
	 */
	private boolean sclk = false;

	/**
	 * Latches true once all seven flags were already set when a response arrives. It is computed
	 * before that response is parsed, so UI notification starts with the response after the one
	 * that completes the set.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the screen message in setDataFromRtrvCmd is sent only once.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and consumed by the next response handled after initialization, which
	 * then calls currentData.reset(true).
	 */
	private boolean isCardDataRetrieved = false;


	/**
	 * The connectionContext field is inherited and filled from the shared connection state.
	 */
	public PD3016000000B06()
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
		names[8] = "Rb PLL";
		names[9] = "Hardware config";


	}
	
	/**
	 * Stores the identity and router, builds a fresh CommonUtils and requests the configuration,
	 * clock status and clock parameters. It returns 3, which matches the three commands issued.
	 * processEvent calls it again on condition 254, which replaces utils.
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter)
	{
		aid = aaid;


		// Clock specific data
		currentData.setAID(aid);
		currentData.setAIDTYPE("ClockType");

		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);


		currentData.setAlarmName(names);

		// Get the configuration, status and clock parameters
		utils.issueRtrvCommand("RTRV-CONF",aid);
		// None of these three commands covers inventory or alarms; those come only from
		// refreshModule, so the waits in returnParmData and returnAlarmData also depend on
		// refreshModule having run.
		utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CLK",aid);
		return 3;
	}

	/**
	 * Returns the current parm data
	 * @param aaid User id e.g. CLK-A, SLOT-3
	 * @return is IStringMessage which stores the parm data
	 *
	 **/
	
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// Blocks with no timeout until configuration, inventory and clock parameters have all been
		// parsed. An interrupt is swallowed and the loop simply waits again.
		synchronized(this)
        {
            while (!conf || !inv || !pclk)
            {
                try
                {
                  this.wait();
                }
                catch(InterruptedException e)
                {
                }
            }
        }

		// Values are read from currentData without holding the lock, so a response parsed at the
		// same moment can change them.
		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");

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

	/**
	 * Returns the current status data
	 * @param aaid User id e.g. CLK-A, SLOT-3
	 * @return is IStringMessage which stores the status data
	 *
	 **/
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// With wait set, it asks for fresh status. That request is throttled, and when it does go
		// out it clears sclk, so the loop below blocks until the new RTRV-STATUS-CLK or RTRV-DAT
		// response arrives.
		if(wait)
		{
			refreshStatusData();
		}
        synchronized(this)
        {
            while (!sclk)
            {
                try
                {
                  this.wait();
                }
                catch(InterruptedException e)
                {
                }
            }
        }

		com.telvenix.dci.sm.messaging.IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");

		l_msg.setString("AID",aid);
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

	/**
	 * Returns the current alarm information
	 * @param aaid User id e.g. A1-A, P1-14
	 * @return is IStringMessage which stores the alarm data
	 *
	 **/
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
        synchronized(this)
        {
            // All three flags come from commands issued by refreshModule, so this waits until
            // those responses have been parsed.
            while (!alm || !palarm  || !peltime)
            {
                try
                {
                  this.wait();
                }
                catch(InterruptedException e)
                {
                }
            }
        }

		// Create The Alarm Data Message
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		// The alarm names are the labels placed in names by the constructor.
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

	/**
	 * Returns the current led information
	 * @param aaid User id e.g. A1-A, P1-14
	 * @return is IStringMessage which stores the led data
	 *
	 **/

	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
        synchronized(this)
        {
            // Waits for alarm data and clock status, since the fallback path below reads the clock
            // mode and status.
            while (!alm || !sclk)
            {
                try
                {
                  this.wait();
                }
                catch(InterruptedException e)
                {
                }
            }
        }

		// Create The LED Data Message
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// This is the raw LED line for the requested card, or null when none has been stored for
		// it.
		String leds = currentData.getCARDLEDS(aaid);


		if(leds != null)
		{
			// Parse the LEDs

			ResponseData lline = new ResponseData(leds,":,");

			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				// This path reports the requested aaid, while the derived path below reports the
				// stored aid.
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


		currentData.getNTFCNCDE();

		// With no usable LED line, the LED states are derived instead: Power is always Green and
		// the other LEDs come from the clock status, the selected clock source and the clock mode.
		ledmsg.setString("AID",aid);
		ledmsg.setString("Power","Green");
		// A status of OK or SEL, in any case, gives Green; any other value gives BYellow.
		if(currentData.getSCLKMSTAT().equalsIgnoreCase("OK")
			|| currentData.getSCLKMSTAT().equalsIgnoreCase("SEL"))
		{
			ledmsg.setString("Status","Green");
		}
		else
		{
			ledmsg.setString("Status","BYellow");
		}
		IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
		String selclock = commdata.getString("ClockSource");

		// Only S1A01 with a source starting "CLK-A", or S1A12 with one starting "CLK-B", lights
		// Selected. For example, aid "S1A12" with source "CLK-B" gives Green, and any other aid
		// gives Off.
		if(aid.equalsIgnoreCase("S1A01") &&
			selclock.startsWith("CLK-A"))
		{
			ledmsg.setString("Selected","Green");
		}
		else if(aid.equalsIgnoreCase("S1A12") &&
				selclock.startsWith("CLK-B"))
		{
			ledmsg.setString("Selected","Green");
		}
		else
		{
			ledmsg.setString("Selected","Off");
		}

		String mode = currentData.getSCLKMODE();
		// All four mode LEDs start Off, and at most one is then lit because the mode is compared
		// to four distinct strings. For example, "HOLD" gives HoldOver Yellow with the rest Off,
		// and an unknown mode leaves all four Off.
		ledmsg.setString("Warmup","Off");
		ledmsg.setString("Acquire","Off");
		ledmsg.setString("Locked","Off");
		ledmsg.setString("HoldOver","Off");

		if(mode.equalsIgnoreCase("WARM"))
		{
			ledmsg.setString("Warmup","Yellow");
		}
		if(mode.equalsIgnoreCase("ACQ"))
		{
			ledmsg.setString("Acquire","Green");
		}
		if(mode.equalsIgnoreCase("LOCK"))
		{
			ledmsg.setString("Locked","Green");
		}
		if(mode.equalsIgnoreCase("HOLD"))
		{
			ledmsg.setString("HoldOver","Yellow");
		}

		return ledmsg;


	}


	/**
	 * Fill in the data with the RTRV Command just received
	 * @param arspmsg RTRV Response Message
	 *
	 **/
	@Override
	public void setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage arspmsg)
	{
		// This must be evaluated before the flags below change for the current response.
		initialized = initialized || (conf &&inv && pclk && sclk && alm && palarm && peltime);

		String lcommand = arspmsg.getString("Command");
		// Set the alarm to XX if we are about to get the alarms

		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// The alarm is marked "XX" before the alarm response is parsed below.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

		currentData.reset();

		// Sleeps one second on the calling thread, then asks again for alarms. Legacy devices get
		// a per-card RTRV-ALM, and others get RTRV-ALM-ALL with an empty identifier.
		if(lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
			}

			if ((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM",aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			} 
		}

		if(lcommand.equals("EventNotification"))
		{

			processEvent(arspmsg);
		}

		// The match ignores case. Commands not listed here, such as notifications or RTRV-REF, are
		// parsed by nothing here and set no flag.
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
			// The date response also sets sclk, so status waits can end on it.
			lparser.parseRtrv_Dat(arspmsg);
			sclk = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// LED responses are parsed but set no flag.
			lparser.parseRtrv_LedAll(arspmsg);
		}



        synchronized(this)
        {
            // Runs after every response even when no flag changed; each waiting loop re-checks its
            // own condition.
            this.notifyAll();
        }

		if(initialized)
		{
			if(isCardDataRetrieved)
			{
				// Only the first response handled after a refreshModule call triggers this reset.
				currentData.reset(true);
				isCardDataRetrieved = false;
			}

			// The UI is notified on every response once the card is initialized.
			currentData.notifyUI(pdRouter);

			if(firstTime)
			{
				// Sent once, as a ClockModuleStatusMessage screen message for this card.
				com.telvenix.dci.sm.messaging.IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","ClockModuleStatusMessage");

				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}



	}



	/**
	 * Throttles status refreshes to one per 25000 ms. For example, if statusTime is 100000, a call
	 * at 120000 does nothing because 120000 is not greater than 125000, while a call at 125001
	 * resends.
	 */
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		if(currentTime > (statusTime + 25000L))
		{
			statusTime = currentTime;
			// Cleared before the commands go out, so returnStatusData waits for the new response
			// rather than using old data.
			sclk = false;
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-DAT","");
		}
	}

	/**
	 * Requests inventory, alarm parameters, elevation times and alarms, which are exactly the
	 * commands whose flags initializeData does not cover. The alarm form depends on the SSUVersion
	 * value, as in setDataFromRtrvCmd.
	 */
	@Override
	public void refreshModule()
	{

		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if ((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM",aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		// Set after the commands are issued; the next response handled after initialization clears
		// it.
		isCardDataRetrieved = true;
	}


	/**
	 * Maps the event's condition type, compared as a string, to follow-up retrieve commands. Types
	 * not listed here, and types 133 and 201, issue nothing.
	 */
	public void processEvent(com.telvenix.dci.sm.messaging.IStringMessage arspmsg)
	{
		// condstr is used only by the 254 branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// This branch issues immediate retrieves plus a delayed LED retrieve, adds the card to the
		// network element and logs a warning.
		if(condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-DAT","");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130"))
		{
			// This branch asks for the configuration of all cards and a delayed LED retrieve,
			// instead of using this card's aid.
			utils.issueRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		}
		else if(condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-LED",aid);
		}
		else if(condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-LED",aid);
		}
		else if(condtype.equals("133"))
		{
			// Nothing to retrieve for this event
		}
		else if(condtype.equals("134"))
		{
			//Retrieve the configuration of the module
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if(condtype.equals("144"))
		{
			//Retrieve the ref details
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("145"))
		{

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);

		}
		else if(condtype.equals("146"))
		{
			//Retrieve the ref and inputref settings
			utils.issueDelayedRtrvCommand("RTRV-REF","");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
		}
		else if(condtype.equals("147"))
		{
			//Retrieve the status-clk for the particular clock card
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",aid);
		}
		else if(condtype.equals("148"))
		{
			//Retrieve the ref details
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("194"))
		{
			//Retrieve the clk parms
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
		}
		else if(condtype.equals("195"))
		{
			//Retrive the clk parms
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
		}
		else if(condtype.equals("196"))
		{
			//RTRV the clk parms
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
		}
		else if(condtype.equals("199"))
		{
			//RTRV the clock params
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","");
		}
		else if(condtype.equals("200"))
		{
			//Retrive the input ref settings
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
		}
		else if(condtype.equals("201"))
		{
			// Nothing to retrieve for this event
		}
		else if(condtype.equals("202"))
		{
			//Retrieve the input ref settings
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
		}
		else if(condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}
		else if(condtype.equals("251"))
		{
			//Retrieve the almparms again

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("252"))
		{

			//Retrieve the almparms again
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if(condtype.equalsIgnoreCase("254"))
		{
			// indexOf returns -1 when the text is absent, so the re-initialization runs only when
			// "Save" does not appear in the condition text.
			if (condstr.indexOf("Save") == -1) {
				// Runs the full initial retrieval again plus refreshModule. The flags are not
				// cleared, so waiters are not blocked while this happens.
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// The log address is the connection name when aid is "ALL" (any case) or empty,
				// and the aid otherwise.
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


				// The test is greater than zero, so the default text is logged only when it is
				// found past the first character; a match at index 0 does not log.
				if(condstr.indexOf("User Default") > 0)
				{
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				}
				if(condstr.indexOf("Factory Default") > 0)
				{
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
				}

			}

		}

	}

}
