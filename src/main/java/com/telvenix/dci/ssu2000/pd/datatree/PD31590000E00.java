/*
 * Caches the state of one output card, identified by its AID, in a CommonData object and turns
 * that state into string messages on request. Responses and notifications arrive through
 * setDataFromRtrvCmd. It parses each response by its command name, sets a matching ready flag and
 * wakes all threads waiting on this object. The return methods block on the same monitor until the
 * flags they need are set, then copy the cached fields into a pooled message. initializeData must
 * run first because it creates the utils helper that sends commands; refreshModule and
 * processEvent then request the remaining data.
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

public class PD31590000E00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Shared cache, written by the parser in setDataFromRtrvCmd and read by every return method;
	 * it is reset before each response is parsed.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm display names, indexed by the constants below; only slots 0 to 14 are filled, and the
	 * rest stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	/**
	 * Flags set true once the matching retrieval response has been parsed; the return methods wait
	 * on them. Only refreshStatusData clears one of them (soutput).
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
	 * Becomes true once all eight ready flags are seen true at the start of a setDataFromRtrvCmd
	 * call, and then stays true.
	 */
	private boolean initialized = false;
	/**
	 * Guards the single screen message sent after initialization.
	 */
	private boolean firstTime = true;
	
	/**
	 * Set by refreshModule so that the next response after initialization calls reset(true) on the
	 * cache once before notifying the UI.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * Indices into the names array and the per-alarm arrays held in CommonData, such as the
	 * notification codes read in returnLEDInfo.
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
	
	private static final int SQUELCH_ALM_ID = 14;

	/**
	 * Fills the alarm name table that initializeData hands to the cache; UNUSED gets an empty
	 * name.
	 */
	public PD31590000E00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Alarm Deprecated";
		names[MODULE_MATCH] = "Module match";
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_LEVEL] = "Clock level";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[CONFIGURATION] = "Configuration";
		names[INTERNAL_PORT_FAULT] = "Internal port fault";
		names[UNUSED] = "";
		names[HARDWARE_CONFIG] = "Hardware config";
		names[SQUELCH_ALM_ID] = "Squelch";
	}

	/**
	 * Stores the AID and router, creates the command helper and requests configuration and name
	 * data. The conf and name flags that returnParmData waits for are set only when those
	 * responses come back. Returns the constant 2.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Output2048Type");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid );
		utils.issueRtrvCommand("RTRV-NAME", aid );
		return 2;
	}
	
	/**
	 * @return Returns the parameter data for this module.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Waits until configuration, inventory, name and clock output responses have all been
		// parsed; an interrupt does not end the wait, which lasts until all four flags are set.
		synchronized ( this ) 
		{
			while ( (!conf) || ( !inv ) || ( !name ) || ( !poutput )) 
			{
				try 
				{
					this.wait();
				}
				catch (InterruptedException e) 
				{
				}
			}
		}
		// Built from whatever values the last parses left in currentData.
		IStringMessage l_msg = MessagePool
			.getStringMessage("OutputCard2048Message");

		l_msg.setString("AID", aid );
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("BootRevision", currentData.getBOOTREV());
		l_msg.setString("Description", currentData.getDESC());
		l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart", currentData.getHW_PART());
		l_msg.setString("HardwareRevision", currentData.getHW_REV());
		l_msg.setString("ManufactureDate", currentData.getMANDAT());
		l_msg.setString("Adapter", currentData.getADAPTER());
		l_msg.setString("PLDRevision", currentData.getPLDREV());
		l_msg.setString("Serial", currentData.getSERIAL());
		l_msg.setString("Status", currentData.getSTATUS());
		l_msg.setString("ServiceDate", currentData.getSVCDAT());
		l_msg.setString("ServiceTime", currentData.getSVCTIM());
		l_msg.setString("UserData", currentData.getUSERDAT());
		l_msg.setString("SoftwarePart", currentData.getSW_PART());
		l_msg.setString("SoftwareRevision", currentData.getSW_REV());
		l_msg.setStringArray("Names", currentData.getNAMES());
		l_msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
		l_msg.setString("ClockLevel", currentData.getCLKLEVEL());
		l_msg.setString("ClockMode", currentData.getCLKMODE());
		l_msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
		l_msg.setStringArray("Squelch", currentData.getSQUELCH());
		l_msg.setString("FLTMode", currentData.getFLTMODE());

		return l_msg;
	}

	/**
	 * @return Returns the status data for this module.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, a new status retrieval may be sent first (at most one per 25 seconds).
		// That clears soutput, so the loop below waits for the fresh response.
		if(wait) {
			refreshStatusData();
		}
		synchronized ( this )
		{
			while ( !soutput ) 
			{
				try 
				{
					this.wait();
				}
				catch (InterruptedException e) 
				{
				}
			}
		}
		IStringMessage loutcard_status_msg = MessagePool
				.getStringMessage("OutputCard2048StatusMessage");

		loutcard_status_msg.setString("AID", aid);
		loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat", currentData
				.getSOUTMSTAT());
		loutcard_status_msg
				.setString("Redundancy", currentData.getRED());
		
		loutcard_status_msg.setString("StatusOutputClksrc", currentData
				.getSOUTCLKSRC());
		loutcard_status_msg
				.setString("StatusOutputPQL", currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState",
				currentData.getSOUTPSTATE());
		loutcard_status_msg.setStringArray("Squelch",
				currentData.getSQUELCH());
		return loutcard_status_msg;
	}

	/**
	 * @return Returns the alarm data for this module.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// Needs the alarm, alarm parameter and elevation time responses.
		synchronized ( this )
		{
			while ( (!alm) || (!palarm) || (!peltime) ) 
			{
				try 
				{
					this.wait();
				}
				catch (InterruptedException e) 
				{
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
		.getStringMessage("AlarmDataMessage");
		
		lalarm_data_msg.setString("AID", aid );
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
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

	
	
	
	/**
	 * @return Returns the LED Display Information for this module.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		// Needs alarm and output status data, because the fallback path reads notification codes
		// and status fields.
		synchronized ( this ) {
			while ( (!alm) || (!soutput) ) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	
		// If the card's own LED line was retrieved and its first field is this AID, the colors are
		// read from it directly; otherwise, including an AID mismatch, they are derived below.
		String leds = currentData.getCARDLEDS(aaid);
		if ( leds != null )
		{
			// Fields are split on colons and commas; after the AID and two skipped fields come
			// power, status, sources A to D and fault, in that order.
			ResponseData lline = new ResponseData(leds,":,");
			if ( lline.nextToken().equalsIgnoreCase(aaid) ) {
				// skip the next two fields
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
		// Each source LED is Off, Yellow if that clock has a notification code, and Green if it is
		// the selected clock source, with Green checked last so it wins. With clksrc CLK-B and a
		// code at CLOCK_A, SourceA is Yellow and SourceB is Green.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		if ( currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		
		String clksrc = currentData.getSOUTCLKSRC();
		String src = "Off";
		if ( ntfcncde[CLOCK_A] != null )
			src = "Yellow";

		if ( clksrc.equalsIgnoreCase("CLK-A"))
			src = "Green";
		ledmsg.setString("SourceA",src);
		
		src = "Off";
		if ( ntfcncde[CLOCK_B] != null )
			src = "Yellow";
		if ( clksrc.equalsIgnoreCase("CLK-B"))
			src = "Green";
		ledmsg.setString("SourceB",src);
		
		src = "Off";
		if ( ntfcncde[CLOCK_C] != null )
			src = "Yellow";
		if ( clksrc.equalsIgnoreCase("CLK-C"))
			src = "Green";
		ledmsg.setString("SourceC",src);
		
		src = "Off";
		if ( ntfcncde[CLOCK_D] != null )
			src = "Yellow";
		if ( clksrc.equalsIgnoreCase("CLK-D"))
			src = "Green";
		ledmsg.setString("SourceD",src);
		
		// Fault is Yellow when the selected clock, VCXO or PLL alarm has a code, or when the
		// module status is FLT.
		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;
		if ( (ntfcncde[CLOCK_SELECTED] != null ) ||
			 (ntfcncde[VCXO] != null ) ||
			 (ntfcncde[PLL] != null ) ||
			 (mstat.equalsIgnoreCase("FLT")) )
		{
			fault = true;
		}	
			
		if ( fault )
			ledmsg.setString("Fault", "Yellow");
		else
			ledmsg.setString("Fault", "Off");
		return ledmsg;
	}



	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated before this message's flag is set, so the response that completes the set only
		// takes effect on the following call.
		initialized = initialized || (conf && inv && name && poutput && soutput && alm
				&& palarm && peltime );
		
		String lcommand = arspmsg.getString("Command");
		if ( lcommand.equalsIgnoreCase("RTRV-ALM")||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL")))
		{
			// Any alarm retrieval response first calls setAlarm with this AID and XX, before the
			// response is parsed.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);


		// clear the prior data 
		currentData.reset();
			
		// An alarm notification sleeps one second, then requests alarms for this AID on a legacy
		// SSU or for all modules otherwise, and starts the network element's status thread.
		if ( lcommand.equals("AlarmNotification") )
		{
			try
			{
				Thread.sleep(1000);
			}		
			catch ( InterruptedException ie )
			{
			}
			if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid );
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", ""  );
			
			pdRouter.getNetworkElement().runStatusThread();
		}

		if ( lcommand.equals("EventNotification") )
		{
			processEvent(arspmsg);
		}

		// At most one branch parses the response and sets its flag; RTRV-LED is parsed without
		// setting a flag, and other commands parse nothing.
		if ( ( lcommand.equalsIgnoreCase("RTRV-ALM"  ) ) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) )
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase( "RTRV-PRMTR-ALARM" ))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			// index 12 is unused; blank its level
			String[] levels = currentData.getALEVEL();
			levels[ UNUSED ] = "";
			currentData.setALEVEL( levels );
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase( "RTRV-PRMTR-ELTIME" ))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase( "RTRV-CONF" ))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase( "RTRV-NAME" ))
		{
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-CLKOUT"))
		{
			lparser.parseRtrv_Prmtr_ClkOut(arspmsg);
			poutput = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
		{
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		}
		// Wakes every return method blocked on this object so each rechecks its flags, even when
		// no flag changed.
		synchronized ( this ) {
			notifyAll();
		}
		// Once initialized, each call pushes the cache to the UI. On the first such call, a
		// ScreenMessageFalse message for this AID is also sent to the network element.
		if ( initialized )
		{
			if ( isCardDataRetrieved ) {
				currentData.reset( true );
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if ( firstTime )
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType", "Output2048ModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Requests output status only if more than 25000 ms have passed since statusTime. With
	 * statusTime 100000, a call at 120000 does nothing, while one at 125001 sends the command and
	 * clears soutput.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		if ( currentTime > ( statusTime + 25000 )) {
			statusTime = currentTime;
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid );
		}
	}

	/**
	 * Requests inventory (with an empty AID), alarm parameters, elevation time, alarms, clock
	 * output and output status; alarms are requested per AID only on a legacy SSU. Responses
	 * arrive later through setDataFromRtrvCmd.
	 */
	@Override
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV", "" ); 
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid );
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid );
		if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid );
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", ""  );
		utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid );
		isCardDataRetrieved = true;
	}

	/**
	 * Handle events which effect this object.
	 * @param arspmsg the event notification message
	 */
	public void processEvent( IStringMessage arspmsg ) 
	{
		// The condition type selects which data to request again, mostly through delayed commands;
		// the condition text is used only by the 254 branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Type 129 reloads configuration for all modules, requests this card's LEDs, registers
		// this AID as a module and logs a NewModule warning.
		if ( condtype.equals("129") )
		{
			utils.issueRtrvCommand( "RTRV-CONF", "ALL" );
			utils.issueDelayedRtrvCommand( "RTRV-LED", aid );
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid );
		}
		else if ( condtype.equals("130") )
		{
			utils.issueDelayedRtrvCommand( "RTRV-CONF", "ALL" );
			utils.issueDelayedRtrvCommand( "RTRV-LED", "ALL" );
		}
		else if ( condtype.equals("131") )
		{
			utils.issueRtrvCommand("RTRV-CONF", aid );
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid );
			utils.issueDelayedRtrvCommand( "RTRV-LED", aid );
		}
		else if ( condtype.equals("132") )
		{
			utils.issueRtrvCommand("RTRV-CONF", aid );
			utils.issueDelayedRtrvCommand( "RTRV-STATUS-OUTPUT", aid );
			utils.issueDelayedRtrvCommand( "RTRV-LED", aid );
		}
		else if ( condtype.equals("133") )
		{
		}
		else if ( condtype.equals("134") )
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid );
		}
		else if ( condtype.equals("196") )
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid );
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("202") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("203") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("204") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("205") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("206") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid );
		}
		else if ( condtype.equals("251") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid );
		}
		else if ( condtype.equals("252") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid );
		}
		else if ( condtype.equals("253") )
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid );
		}
		else if ( condtype.equalsIgnoreCase( "254" ))
		{
			// Condition text without Save triggers a full reinitialization and refresh. The log
			// address is the connection name when the AID is ALL or empty, and the AID itself
			// otherwise.
			if ( condstr.indexOf("Save") == -1 )
			{
				// need to reinitialize data and refresh module
				initializeData(aid, pdRouter );
				refreshModule();
				String addr = null;
				if ( aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if ( aid.equals("") )
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				// indexOf greater than 0 needs the phrase to start after the first character, so
				// text that begins with it is not logged.
				if ( condstr.indexOf("User Default") > 0 )
					DCILog.warning( "Event Notification", "UserDefault", aid, null, null, addr );
				if ( condstr.indexOf("Factory Default") > 0 )
					DCILog.warning( "Event Notification", "FactoryDefault", aid, null, null, addr );
			}
		}
	}

}
