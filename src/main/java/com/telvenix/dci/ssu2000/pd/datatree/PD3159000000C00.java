/*
 * Models one output card of a timing system. Retrieve commands go out through CommonUtils, and
 * setDataFromRtrvCmd parses each reply into the shared CommonData and sets one flag per command.
 * The return methods block on this object's monitor until the flags they need are set, then copy
 * fields into pooled string messages. Event and alarm notifications trigger new retrieves, so the
 * data is refreshed by the same reply path. initializeData must run first, because every later
 * command is sent through the utils object it creates.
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

/************************************************************************
 * This class contains the protocol data model for the SSU2000
 * Output Card module.
 ************************************************************************/
public class PD3159000000C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

   /**
    * Single store shared by the parser and every return method; each reply is parsed into it after
    * reset() is called.
    */
   private CommonData currentData = new CommonData();
   /**
    * Labels indexed by the constants below and handed to CommonData as the alarm names. Only slots
    * 0 to 14 are filled, so slots 15 to 31 stay null.
    */
   private String[] names = new String[32];
   private CommonUtils utils = null;

   /**
    * Readiness flags: each is set true once the reply to its retrieve command has been parsed. Of
    * those shown being set, only soutput is cleared again, by refreshStatusData.
    */
   private boolean     alm;
   private boolean     salarm;
   private boolean     palarm;
   private boolean     peltime;
   private boolean     conf;
   private boolean     inv;
   private boolean     name;
   private boolean     poutput;
   private boolean     soutput;
   private boolean     soutput1;
   /**
    * Latch that turns true after all eight readiness flags have been seen true, and never turns
    * false.
    */
   private boolean 	   initialized;
   private boolean      firstTime;
   /**
    * Set by refreshModule so that the next reply after initialization resets the card data with
    * reset(true).
    */
   private boolean    isCardDataRetrieved;
   /**
    * Indices shared by the names array and the per-alarm arrays in CommonData, for example the
    * notification codes that returnLEDInfo reads for CLOCK_A to CLOCK_D.
    */
   private static final int REDUNDANT             = 0;
   private static final int MODULE_MATCH          = 1;
   private static final int CLOCK_A               = 2;
   private static final int CLOCK_B               = 3;
   private static final int CLOCK_C               = 4;
   private static final int CLOCK_D               = 5;
   private static final int CLOCK_LEVEL           = 6;
   private static final int CLOCK_SELECTED        = 7;
   private static final int VCXO                  = 8;
   private static final int PLL                   = 9;
   private static final int CONFIGURATION         = 10;
   private static final int INTERNAL_PORT_FAULT   = 11;
   private static final int UNUSED                = 12;
   private static final int HARDWARE_CONFIG       = 13;
   private static final int SQUELCH_ALM_ID        = 14;

  /**
   * Constructor.
   */

   public PD3159000000C00() {
      // cache the connection state context
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      alm = false;
      salarm = false;
      palarm = false;
      peltime = false;
      conf = false;
      inv = false;
      name = false;
      poutput = false;
      soutput = false;
      soutput1 = false;
      initialized = false;
      firstTime = true;
      isCardDataRetrieved = false;

      // UNUSED keeps an empty label, matching the empty alarm level forced into the same slot
      // after RTRV-PRMTR-ALARM.
      names[REDUNDANT]             = "Alarm Deprecated";
      names[MODULE_MATCH]          = "Module match";
      names[VCXO]                  = "VCXO";
      names[PLL]                   = "PLL";
      names[CLOCK_D]               = "Clock D";
      names[CLOCK_C]               = "Clock C";
      names[CLOCK_B]               = "Clock B";
      names[CLOCK_A]               = "Clock A";
      names[CLOCK_LEVEL]           = "Clock level";
      names[CLOCK_SELECTED]        = "Clock selected";
      names[CONFIGURATION]         = "Configuration";
      names[INTERNAL_PORT_FAULT]   = "Internal port fault";
      names[UNUSED]                = "";
      names[HARDWARE_CONFIG]       = "Hardware config";
      names[SQUELCH_ALM_ID]        = "Squelch";
   }

   /**
    * Initialize all data objects that will make up
    * the data tree.
    */

   public int initializeData(String aaid, IPDRouter arouter) {
      aid = aaid;
      currentData.setAID(aid);

      currentData.setAIDTYPE("Output2048Type");
      pdRouter = arouter;

      // The utils object is created here, so any method that issues commands needs this call to
      // have run first.
      utils = new CommonUtils(pdRouter);
      currentData.setAlarmName(names);
      // Only the configuration and name are requested here. Inventory and clock output come from
      // refreshModule, so returnParmData keeps waiting until that has also run.
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueRtrvCommand("RTRV-NAME", aid);

      return 2;
   }

     /**
    * Return the data for this module.  Returns an
    * OutputCard2048Message object filled with the protocol data.
    */

   public IStringMessage returnParmData(String aaid) {
      // There is no timeout, and an interrupt is swallowed and the wait resumes. The method
      // returns only after the RTRV-CONF, RTRV-INV, RTRV-NAME and RTRV-PRMTR-CLKOUT replies have
      // all been parsed.
      synchronized(this) {
         while (!conf || !inv || !name || !poutput) {
            try {
               this.wait();
            }
            catch (InterruptedException e) {
            }
         }
      }

      IStringMessage l_msg = MessagePool.getStringMessage("OutputCard2048Message");

      l_msg.setString("AID",                  aid);
      l_msg.setString("AidType",              currentData.getAIDTYPE());
      l_msg.setString("BootRevision",         currentData.getBOOTREV());
      l_msg.setString("Description",          currentData.getDESC());
      l_msg.setString("FirmwareRevision",     currentData.getFIRMWAREREV());
      l_msg.setString("HardwarePart",         currentData.getHW_PART());
      l_msg.setString("HardwareRevision",     currentData.getHW_REV());
      l_msg.setString("ManufactureDate",      currentData.getMANDAT());
      l_msg.setString("Adapter",              currentData.getADAPTER());
      l_msg.setString("PLDRevision",          currentData.getPLDREV());
      l_msg.setString("Serial",               currentData.getSERIAL());
      l_msg.setString("Status",               currentData.getSTATUS());
      l_msg.setString("ServiceDate",          currentData.getSVCDAT());
      l_msg.setString("ServiceTime",          currentData.getSVCTIM());
      l_msg.setString("UserData",             currentData.getUSERDAT());
      l_msg.setString("SoftwarePart",         currentData.getSW_PART());
      l_msg.setString("SoftwareRevision",     currentData.getSW_REV());
      l_msg.setStringArray("Names",           currentData.getNAMES());

   	  l_msg.setString("Output2048Bypass",        currentData.getCLKBYPASS());
      l_msg.setString("ClockLevel",            currentData.getCLKLEVEL());
      l_msg.setString("ClockMode",               currentData.getCLKMODE());
		l_msg.setStringArray("ClockPState",            currentData.getCLKPSTATE());
		l_msg.setStringArray("Squelch", currentData.getSQUELCH());
		l_msg.setString("FLTMode",	currentData.getFLTMODE());

      return l_msg;
   }

   /**
    * Return the status for this outputcard module.  Returns
    * an OutputCard2048StatusMessage object filled with the protocol data.
    */

   public IStringMessage returnStatusData(String aaid, boolean wait) {
      // With wait set, a fresh status request may clear soutput, so the loop below blocks until
      // the new reply arrives. Example: last request at 10000 ms and now 30000 ms gives 30000 >
      // 35000 false, so no request is sent and the cached status is returned at once.
      if (wait)
         refreshStatusData();

      synchronized(this) {
         while (!soutput)
            try {
               this.wait();
            }
            catch (InterruptedException e) {
            }
      }

      IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCard2048StatusMessage");

      loutcard_status_msg.setString("AID",            aid);
      loutcard_status_msg.setString("AidType",        currentData.getAIDTYPE());
	    loutcard_status_msg.setString("StatusOutputMStat",        currentData.getSOUTMSTAT());
      loutcard_status_msg.setString("Redundancy",        currentData.getRED());
      loutcard_status_msg.setString("StatusOutputClksrc",        currentData.getSOUTCLKSRC());
      loutcard_status_msg.setString("StatusOutputPQL",   		currentData.getSOUTPQL());

	  loutcard_status_msg.setStringArray("StatusOutputPState",   currentData.getSOUTPSTATE());
   	  loutcard_status_msg.setStringArray("Squelch", currentData.getSQUELCH());
      return loutcard_status_msg;
   }

   /**
    * Return the alarm data for this module.  Returns
    * an AlarmDataMessage object filled with the protocol data.
    */

   public IStringMessage returnAlarmData(String aaid) {
      // Blocks until the alarm list, the alarm parameters and the elevation time have each been
      // parsed at least once.
      synchronized(this) {
         while (!alm || !palarm || !peltime)
            try {
               this.wait();
            }
            catch (InterruptedException e) {
            }
      }

      IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

      lalarm_data_msg.setString("AID",              aid);
      lalarm_data_msg.setString("AidType",          currentData.getAIDTYPE());
      lalarm_data_msg.setStringArray("AlarmName",   currentData.getAlarmName());
      lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
      lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
      lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
      lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
      lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
      lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
      lalarm_data_msg.setString("ElevationTime",  currentData.getELEVTIME());

      return lalarm_data_msg;
   }

    /**
    * Return the LED information for this module.  Returns a
    * LEDInfoMessage object filled with the protocol data.
    */

   public IStringMessage returnLEDInfo(String aaid) {
	// LED state uses both alarms and output status, so both replies must have been parsed.
	synchronized(this) {
		while (!alm || !soutput)
			try {
				this.wait();
			}
			catch (InterruptedException e) {
			}
	}

	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	// A stored LED reply is split on ':' and ','. Its first token must equal the aid, ignoring
	// case; the next two tokens are skipped, then seven colours follow in the order set below. If
	// the aid does not match, the LEDs are derived from the alarm and status data instead.
	String leds = currentData.getCARDLEDS(aaid);
	if(leds != null) {
		ResponseData lline = new ResponseData(leds, ":,");
		if(!lline.nextToken().equalsIgnoreCase(aaid)) {
		}
		else {
			lline.nextToken();
			lline.nextToken();
			ledmsg.setString("AID", aaid);
			ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceA", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceB", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceC", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceD", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Fault", currentData.getLEDColor(lline.nextToken()));
			return ledmsg;
		}
	}

	// Fallback path: LED colours are derived from the alarm notification codes and the output
	// status. Power is always reported Green.
	String[] ntfcncde = currentData.getNTFCNCDE();

	ledmsg.setString("AID", aaid);
	ledmsg.setString("Power", "Green");
	// Any module status other than OK, ignoring case, shows as BYellow.
	if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
		ledmsg.setString("Status", "Green");
	else
		ledmsg.setString("Status", "BYellow");

	// Each source LED starts Off, turns Yellow if its clock alarm has a notification code, and
	// turns Green if it is the selected source, with Green winning. Example: clksrc CLK-B with an
	// alarm on CLOCK_A gives A Yellow, B Green, C Off and D Off.
	String clksrc = currentData.getSOUTCLKSRC();
	String src = "Off";
	if (ntfcncde[CLOCK_A] != null)
		src = "Yellow";
	if (clksrc.equalsIgnoreCase("CLK-A"))
		src = "Green";
	ledmsg.setString("SourceA", src);

	src = "Off";
	if (ntfcncde[CLOCK_B] != null)
		src = "Yellow";
	if (clksrc.equalsIgnoreCase("CLK-B"))
		src = "Green";
	ledmsg.setString("SourceB", src);

	src = "Off";
	if (ntfcncde[CLOCK_C] != null)
		src = "Yellow";
	if (clksrc.equalsIgnoreCase("CLK-C"))
		src = "Green";
	ledmsg.setString("SourceC", src);

	src = "Off";
	if (ntfcncde[CLOCK_D] != null)
		src = "Yellow";
	if (clksrc.equalsIgnoreCase("CLK-D"))
		src = "Green";
	ledmsg.setString("SourceD", src);

	// Fault is Yellow when the clock-selected, VCXO or PLL alarm has a notification code, or when
	// the module status is FLT.
	boolean fault = false;
	String mstat = currentData.getSOUTMSTAT();
	if (ntfcncde[CLOCK_SELECTED] != null ||
		ntfcncde[VCXO] != null ||
		ntfcncde[PLL] != null ||
		mstat.equalsIgnoreCase("FLT"))
		fault = true;
	if (fault)
		ledmsg.setString("Fault", "Yellow");
	else
		ledmsg.setString("Fault", "Off");

	return ledmsg;
   }

   /**
    * Set the data for the given module from a RSP message.
    */

   public void setDataFromRtrvCmd(IStringMessage arspmsg) {
	// The flags are checked before this reply is handled, so the latch sets on the first reply
	// that arrives after all eight flags are already true.
	initialized = initialized || (conf && inv && name && poutput &&
		soutput && alm && palarm && peltime);

	// parse message
	String lcommand = arspmsg.getString("Command");

	// For an alarm reply, the network element is marked for this aid with a fixed value before the
	// new alarm list is parsed.
	if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
		pdRouter.getNetworkElement().setAlarm(aid, "XX");
	}

	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
	currentData.reset();

	// An alarm notification blocks this thread for one second before re-requesting alarms. Legacy
	// connections request RTRV-ALM for this aid; others request RTRV-ALM-ALL with an empty aid.
	// The status thread is then started.
	if (lcommand.equals("AlarmNotification")) {
		try {
			Thread.sleep(1000);
		}
		catch (InterruptedException e) { }
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		pdRouter.getNetworkElement().runStatusThread();
	}

  	if (lcommand.equals("EventNotification"))
   		processEvent(arspmsg);

	// Each flag is set only after its parse has finished, so a waiter woken below never reads a
	// command's data before it is stored.
	if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
    		lparser.parseRtrv_Alm(arspmsg);
   		alm=true;
	}

	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
		lparser.parseRtrv_Prmtr_Alarm(arspmsg);
    		// After the alarm parameters are parsed, the level in the UNUSED slot is blanked and
    		// written back.
    		String[] levels = currentData.getALEVEL();
      levels[UNUSED] = "";
    		currentData.setALEVEL(levels);
   		palarm=true;
	}

	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
   		lparser.parseRtrv_Prmtr_Eltime(arspmsg);
   		peltime=true;
	}

	else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
    lparser.parseRtrv_Conf(arspmsg);
    conf=true;
      }
	else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
		lparser.parseRtrv_Inv(arspmsg);
		inv=true;
	}

	else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
		lparser.parseRtrv_Name(arspmsg);
		name=true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLKOUT")) {
    		lparser.parseRtrv_Prmtr_ClkOut(arspmsg);
    		poutput=true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
    		lparser.parseRtrv_Status_Output(arspmsg);
    		soutput=true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		lparser.parseRtrv_LedAll(arspmsg);

	// Runs for every command, even unrecognised ones, so that each blocked return method rechecks
	// its own flags.
	synchronized(this) {notifyAll();}

	if (initialized) {
    // The reset(true) happens once per refreshModule call, and only once initialization has
    // latched.
    if (isCardDataRetrieved) {
       currentData.reset(true);
       isCardDataRetrieved = false;
    }

	    currentData.notifyUI(pdRouter);
	    // The ScreenMessageFalse status message is sent only on the first update after
	    // initialization.
	    if (firstTime) {
            IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
            lsm.setString("AID", aid);
            lsm.setString("MessageType", "Output2048ModuleStatusMessage");
            pdRouter.getNetworkElement().processCommand(lsm);
		firstTime = false;
	    }
	}
    }

    /**
     * Throttles status requests to at most one per 25 seconds. statusTime is advanced and soutput
     * is cleared before sending, so waiters block until the new reply.
     */
    public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		if (currentTime > (statusTime + 25000L)) {
			statusTime = currentTime;
			soutput=false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

   /**
    * Send RTRV commands to retrieve the data that is needed
    * to populate the data tree.
    */

   public void refreshModule() {
		// Requests inventory, alarm parameters, elevation time, alarms, clock output and output
		// status. Together with initializeData, this sets all eight readiness flags once the
		// replies arrive.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    isCardDataRetrieved = true;
  	}

   /**
    * Handle Event Notification messages.
    */

   public void processEvent(IStringMessage arspmsg) {
	// The condition type chosen from the event decides which data is requested again. Some
	// commands go out at once and others through the delayed variant.
	String condstr = utils.parseEventNotification(arspmsg);
	String condtype = utils.getCondType(arspmsg);
  	arspmsg.getString("EventType");

	// handle the different condition types
        if (condtype.equals("129")) { // module added
        	// Module added: requests configuration for ALL, a delayed LED refresh, registers the
        	// module with the network element, and logs a warning.
        	utils.issueRtrvCommand("RTRV-CONF", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            	pdRouter.getNetworkElement().addModule(aid);
		DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) {
		// Type 130 refreshes configuration and LEDs for ALL, both delayed.
		utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) {
		// Types 131 and 132 are handled the same way: configuration at once, then delayed status
		// and LED requests for this aid.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    		utils.issueDelayedRtrvCommand("RTRV-LED", aid);

    	    }
        else if (condtype.equals("132")) {
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    		utils.issueDelayedRtrvCommand("RTRV-LED", aid);
	  }
        else if (condtype.equals("133")) {
		// no action for this condition type
	  }
        else if (condtype.equals("134")) {
		// Type 134 only re-requests the configuration, delayed.
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	 	 }
	else if (condtype.equals("196")){
		// Type 196 refreshes both the output status and the clock output parameters.
		utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);

	}else if (condtype.equals("202") || condtype.equals("203") ||
		condtype.equals("204") || condtype.equals("205") ||
		condtype.equals("206")) {
		// Types 202 to 206 only re-read the clock output parameters.
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
	 }

        else if (condtype.equals("251")) { // parameter change
		// Types 251 and 252 re-read the alarm parameters, and 253 re-reads the elevation time.
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    }
        else if (condtype.equals("252")) { // parameter change
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
        else if (condtype.equals("253")) { // parameter change
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
	// system events
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1) {
		// reload data
		initializeData(aid, pdRouter);
		// A type 254 event without "Save" in its condition string reloads everything:
		// configuration and names through initializeData, which also replaces utils, then the
		// remaining data here.
		refreshModule();

		// The log address is the connection name when the aid is ALL or empty; otherwise it is the
		// aid.
		String addr = null;
		if (aid.equalsIgnoreCase("ALL"))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else if (aid.equals(""))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else
			addr = aid;

		// generate the messages
		if (condstr.indexOf("User Default") > 0)
			DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
		// Both checks use indexOf > 0, so a phrase that starts the condition string at position 0
		// is not logged.
		if (condstr.indexOf("Factory Default") > 0)
			DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
    	}
    }
}
