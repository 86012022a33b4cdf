/*
 * Tracks one output card's configuration, inventory, output parameters, status and alarms by
 * sending TL1 retrieval commands through CommonUtils and parsing each reply into a shared
 * CommonData store. setDataFromRtrvCmd is the single entry for replies and notifications: it hands
 * each reply to a ParseTL1Rtrv parser, sets the flag for that command, and wakes every thread
 * blocked in the return methods. Each return method waits on this object until the flags it
 * depends on are set, then copies fields from the store into a message taken from MessagePool.
 * initializeData must run first, since it creates the command helper and issues the first two
 * retrievals; refreshModule issues the rest, and once all eight flags are set, each further reply
 * pushes the store to the UI.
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

public class PD30170000D00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{

	/* data store and alarm names    */
	private CommonData currentData = new CommonData();

	/**
	 * Display names indexed by the slot constants below; slots 0 to 12 are filled in the
	 * constructor and the other 19 stay null. The same array is handed to the store as its alarm
	 * names.
	 */
	private String [] names = new String[32];

	private CommonUtils utils = null;

	/* process control variables     */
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
	 * Latches true once all eight retrieval flags have been set; nothing here sets it back to
	 * false, even when refreshStatusData clears soutput.
	 */
	private boolean initialized = false;

	/**
	 * Lets the screen message go out only on the first reply handled after initialization.
	 */
	private boolean firstTime = true;

	/**
	 * Set by refreshModule so that the next UI push first calls reset(true) on the store, then
	 * cleared.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * Indexes into names and into the store's notification-code array; returnLEDInfo reads the
	 * CLOCK_A to CLOCK_D, CLOCK_SELECTED, VCXO and PLL slots.
	 */
	private final static int REDUNDANT      = 0;
	private final static int MODULE_MATCH   = 1;
	private final static int CLOCK_A        = 2;
	private final static int CLOCK_B        = 3;
	private final static int CLOCK_C        = 4;
	private final static int CLOCK_LEVEL    = 5;
	private final static int CLOCK_SELECTED = 6;
	private final static int PORT_FAULT     = 7;
	private final static int VCXO           = 8;
	private final static int PLL            = 9;
	private final static int CONFIGURATION  = 10;
	private final static int HARDWARE_CONFIG= 11;
	private final static int CLOCK_D        = 12;


	/**
	 * Only fills the name slots; no command is sent until initializeData supplies the AID and
	 * router.
	 */
	public PD30170000D00(){
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[REDUNDANT]      = "Redundant";
		names[MODULE_MATCH]   = "Module match";
		names[CLOCK_A]        = "Clock A";
		names[CLOCK_B]        = "Clock B";
		names[CLOCK_C]        = "Clock C";
		names[CLOCK_LEVEL]    = "Clock level";
		names[CLOCK_SELECTED] = "Clock selected";
		names[PORT_FAULT]     = "Port fault";
		names[VCXO]           = "VCXO";
		names[PLL]            = "PLL";
		names[CONFIGURATION]  = "Configuration";
		names[HARDWARE_CONFIG]= "Hardware config";
		names[CLOCK_D]        = "Clock D";
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1OutputType");
		pdRouter = arouter;
		// Every method that issues commands goes through utils, so it must be created here before
		// any of them runs; calling them earlier dereferences null.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// Only CONF and NAME are requested here, so returnParmData still blocks on inv and poutput
		// until refreshModule or an event brings those replies.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);

		return 2;
	}

	@Override
	public IStringMessage returnParmData(String aaid)
	{
		synchronized (this) {
			// Waits for the four replies the parameter message draws on; setDataFromRtrvCmd calls
			// notifyAll after each reply, and an interrupt is caught so the loop simply re-checks.
			while (! conf || ! inv || ! name || ! poutput) {
				try {
					wait();
				} catch (InterruptedException ie) { }
			}
		}

		IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");

		l_msg.setString("AID",              aid);
		l_msg.setString("AidType",          currentData.getAIDTYPE());
		l_msg.setString("BootRevision",     currentData.getBOOTREV());
		l_msg.setString("Description",      currentData.getDESC());
		l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart",     currentData.getHW_PART());
		l_msg.setString("HardwareRevision", currentData.getHW_REV());
		l_msg.setString("ManufactureDate",  currentData.getMANDAT());
		l_msg.setString("Adapter",          currentData.getADAPTER());
		l_msg.setString("PLDRevision",      currentData.getPLDREV());
		l_msg.setString("Serial",           currentData.getSERIAL());
		l_msg.setString("Status",           currentData.getSTATUS());
		l_msg.setString("ServiceDate",      currentData.getSVCDAT());
		l_msg.setString("ServiceTime",      currentData.getSVCTIM());
		l_msg.setString("UserData",         currentData.getUSERDAT());
		l_msg.setString("SoftwarePart",     currentData.getSW_PART());
		l_msg.setString("SoftwareRevision", currentData.getSW_REV());
		l_msg.setStringArray("Names",        currentData.getNAMES());

		l_msg.setString("OutputBit",        currentData.getOUTBIT());
		l_msg.setString("OutputBypass",     currentData.getOUTBYPASS());
		l_msg.setString("OutputCRC",        currentData.getOUTCRC());
		l_msg.setStringArray("OutputLenght",     currentData.getOUTLENGTH());
		l_msg.setString("OutputLevel",      currentData.getOUTLEVEL());
		l_msg.setString("OutputMode",       currentData.getOUTMODE());
		l_msg.setStringArray("OutputPState",     currentData.getOUTPSTATE());
		l_msg.setString("OutputZS",         currentData.getOUTZS());

		return l_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// With wait true, status is re-requested only when the throttle in refreshStatusData
		// allows it; in that case soutput is cleared, so the loop below blocks for the fresh reply
		// instead of returning the cached one.
		if (wait)
			refreshStatusData();

		synchronized (this) {
			while (! soutput) {
				try {
					wait();
				} catch (InterruptedException ie) { }
			}
		}

		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("DS1OutputCardStatusMessage");
		loutcard_status_msg.setString("AID",                     aid);
		loutcard_status_msg.setString("AidType",                 currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat",       currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy",              currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc",      currentData.getSOUTCLKSRC());
		loutcard_status_msg.setString("StatusOutputPQL",         currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState",      currentData.getSOUTPSTATE());

		return loutcard_status_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this) {
			// Alarm data needs the alarm list, alarm parameter and elevation time replies.
			while (! alm || ! palarm || ! peltime) {
				try {
					wait();
				} catch (InterruptedException ie) { }
			}
		}


		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",  aid);
		lalarm_data_msg.setString("AidType",                 currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",          currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",    currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",   currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",   currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",              currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",         currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",         currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",           currentData.getELEVTIME());

		return lalarm_data_msg;

	}

	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{

		synchronized (this) {
			// Both flags are needed because the fallback below reads alarm codes and output
			// status.
			while (! alm || ! soutput) {    
				try {
					wait();
				} catch (InterruptedException ie) { }
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if ( leds != null)
		{    
			// The card's LED line is split on colons and commas; the first token must equal this
			// AID, the next two are skipped, and the following seven map in order to Power,
			// Status, SourceA to SourceD and Fault through getLEDColor.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",             aaid);
				ledmsg.setString("Power" ,          currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status" ,         currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceA",         currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceB",         currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceC",         currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceD",         currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Fault",           currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}

		/* no LED data from the card: derive the LED states from alarms and status */
		String [] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",             aaid);
		ledmsg.setString("Power" ,                       "Green");
		// Status is Green only for an OK module status; any other value gives BYellow, while Power
		// is always Green in this branch.
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status" ,                    "Green");
		}
		else
		{
			ledmsg.setString("Status" ,             "BYellow");
		}
		String clksrc = currentData.getSOUTCLKSRC();
		String src    = "Off";
		// Each source starts Off, turns Yellow when its slot holds a notification code, and turns
		// Green when it is the selected clock source, which wins over Yellow. For example, with
		// clock source CLK-B and a code in the CLOCK_A slot, SourceA is Yellow and SourceB is
		// Green.
		if( ntfcncde[CLOCK_A] != null) src = "Yellow";
		if( clksrc.equalsIgnoreCase("CLK-A"))
		{
			src   = "Green";
		}
		ledmsg.setString("SourceA",                src);
		src     = "Off";
		if( ntfcncde[CLOCK_B] != null) src = "Yellow";
		if( clksrc.equalsIgnoreCase("CLK-B"))
		{
			src   = "Green";
		}
		ledmsg.setString("SourceB",                src);
		src     = "Off";
		if( ntfcncde[CLOCK_C] != null) src = "Yellow";
		if( clksrc.equalsIgnoreCase("CLK-C"))
		{
			src = "Green";
		}
		ledmsg.setString("SourceC",                src);
		src     = "Off";
		if( ntfcncde[CLOCK_D] != null) src = "Yellow";
		if( clksrc.equalsIgnoreCase("CLK-D"))
		{
			src = "Green";
		}
		ledmsg.setString("SourceD",                src);

		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;
		// Fault is Yellow when the clock-selected, VCXO or PLL slot holds a code or the module
		// status is FLT, otherwise Off.
		if  (( ntfcncde [ CLOCK_SELECTED ] != null) ||
		     ( ntfcncde [ VCXO ]          != null) ||
		     ( ntfcncde [ PLL ]           != null) ||
		     ( mstat.equalsIgnoreCase("FLT")   ))
		{
			fault = true;
		}
		if ( fault )
			ledmsg.setString("Fault",                   "Yellow");
		else
			ledmsg.setString("Fault",                      "Off");
		return ledmsg;
	}


	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated from the flags before this reply is parsed, so it reflects earlier replies
		// only; once true it stays true.
		initialized = initialized || (conf
		                              && inv
		                              && name
		                              && poutput
		                              && soutput
		                              && alm
		                              && palarm
		                              && peltime);

		String lcommand = arspmsg.getString("Command");
		if(lcommand.equalsIgnoreCase("RTRV-ALM") ||
		   lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// Alarm replies pass a fixed marker for this AID to the network element before the
			// store is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		}
		// A new parser per reply writes into the one shared store.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// An alarm notification triggers fresh retrievals: after a one-second pause on the calling
		// thread it re-requests alarms, per AID on SSULegacy connections and for all AIDs
		// otherwise, then starts the network element's status thread.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (java.lang.InterruptedException e) {
			}			
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			pdRouter.getNetworkElement().runStatusThread();
		}
		// processEvent only issues further retrievals; their replies come back through this
		// method.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// At most one branch matches a retrieval reply and sets its flag; RTRV-LED is parsed but
		// sets no flag, and notifications match none.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
		    lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTPUT"))
		{
			lparser.parseRtrv_Prmtr_Output(arspmsg);
			poutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
		{
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
			lparser.parseRtrv_LedAll(arspmsg);

		// Wakes every thread blocked in a return method, even for replies that set no flag; each
		// waiter re-checks its own flags.
		synchronized (this) {
			notifyAll();
		}

		// After initialization each reply pushes the store to the UI, first resetting it with
		// reset(true) when refreshModule ran since the last push.
		if (initialized) {
			if(isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if ( firstTime ) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",                 aid);
				lsm.setString("MessageType", "DS1OutputModuleStatusMessage");  
				// Sent through the network element once, for the DS1 output module status type.
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	@Override
	public void refreshModule()
	{
		// Requests the six replies initializeData does not, so together with CONF and NAME they
		// cover all eight flags; inventory goes out with an empty AID, and alarms use the same
		// legacy or all-AID switch as alarm notifications.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);     
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		isCardDataRetrieved = true;
	}

	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// Allows one status request per 25 seconds: with statusTime at 100000, a call at 120000
		// does nothing, while one at 125001 stores the new time, clears soutput and reissues the
		// request.
		if(currentTime > statusTime + 25000) {
			statusTime = currentTime;
			soutput = false;
			utils.issueRtrvCommand ("RTRV-STATUS-OUTPUT", aid);
		}
	}

	public void processEvent(IStringMessage arspmsg)
	{
		// condtype selects which retrievals to reissue; most use the delayed form and target this
		// AID, while some refresh configuration or LEDs for ALL.
		String condstr  = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if ( condtype.equals("129") ) 
		{

			// For code 129, configuration is requested at once for ALL and LEDs after a delay for
			// this AID, then the AID is added to the network element as a module and a warning is
			// logged.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if ( condtype.equals("130") ) 
		{
			// Code 130 refreshes configuration and LEDs for ALL, both delayed.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if ( condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if ( condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF",aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if ( condtype.equals("133") )
		{
			// nothing to refresh
		}
		else if (condtype.equals("134") )
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if ( condtype.equals("193"))
		{
			// Codes 193 to 203 handled here each re-request output parameters after a delay; 196
			// also re-requests output status.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("194") )
		{

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("195") )
		{

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("196")  )
		{

			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("199")  )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("201")     )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("202")     )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("203")     )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
		}
		else if ( condtype.equals("251") )
		{
			// Codes 251 and 252 re-request alarm parameters, and 253 the elevation time.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if ( condtype.equals("252") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}                
		else if (condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if ( condtype.equalsIgnoreCase("254"))
		{

			// For code 254, a condition string without Save repeats the startup sequence:
			// initializeData builds a new helper and re-sends CONF and NAME, then refreshModule
			// sends the other six requests.
			if(condstr.indexOf("Save") == -1)
			{
				initializeData(aid, pdRouter);
				refreshModule();

				// The log address is the connection name when the AID is ALL or empty, otherwise
				// the AID itself.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					
					addr = aid;
				}
				if (condstr.indexOf("User Default")> 0) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf("Factory Default")> 0) {
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}

			}
		}

	}

}
