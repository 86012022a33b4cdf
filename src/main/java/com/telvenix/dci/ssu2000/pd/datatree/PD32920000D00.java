/*
 * Keeps a cached view of one output card and serves it as pooled string messages. Retrieve
 * commands go out through CommonUtils from initializeData, refreshModule, refreshStatusData,
 * processEvent and setDataFromRtrvCmd itself. Their responses come back later into
 * setDataFromRtrvCmd, which parses them with ParseTL1Rtrv into the shared CommonData, sets a
 * per-command flag and calls notifyAll. The returnParmData, returnStatusData, returnAlarmData and
 * returnLEDInfo methods block on this object's monitor until the flags they need are set, then
 * copy fields out of CommonData. initializeData must run first, because it creates the utils
 * instance that every sending method uses.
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

public class PD32920000D00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
  /**
   * Shared parse target: every response is parsed into it and every return method reads from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm display names by row; the constructor fills only the first thirteen slots and the rest
   * stay null. The constants below index both this array and CommonData's per-row arrays, such as
   * notification codes and alarm levels.
   */
  private String[] names = new String[32];
  private CommonUtils         utils          = null;
  /**
   * Each flag turns true when setDataFromRtrvCmd has parsed the matching response, and the return
   * methods wait on this object's monitor until the flags they need are set. Only
   * refreshStatusData ever clears one, soutput.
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
   * Latches true once all eight data flags are set when a response arrives; from then on every
   * response pushes an update to the UI.
   */
  private boolean initialized = false;
  /**
   * Ensures the screen-message-off command is sent only on the first UI update.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule so that the next UI update calls currentData.reset(true) first, once.
   */
  private boolean isCardDataRetrieved = false;

  private static final int HWCONFIG = 0;
  private static final int CONFIGURATION = 1;
  private static final int CLOCK_A = 2;
  private static final int CLOCK_B = 3;
  private static final int CLOCK_C = 4;
  private static final int CLOCK_D = 5;
  private static final int CLOCK_SELECTED = 6;
  private static final int VCXO = 7;
  private static final int PLL = 8;
  private static final int SYNC = 9;
  private static final int SQUEL = 10;
  private static final int INTERNAL_PORT_FAULT = 11;
  private static final int UNUSED = 12;

  /**
   * Fills the display name for each alarm row; connectionContext is an inherited field.
   */
  public PD32920000D00() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
	names[HWCONFIG] = "HW config";
	names[CONFIGURATION] = "Configuration";
	names[CLOCK_A] = "Clock A";
	names[CLOCK_B] = "Clock B";
	names[CLOCK_C] = "Clock C";
	names[CLOCK_D] = "Clock D";
	names[CLOCK_SELECTED] = "Clock selected";
	names[VCXO] = "VCXO";
	names[PLL] = "PLL";
	names[SYNC] = "Sync";
	names[SQUEL] = "Squelch";
	names[INTERNAL_PORT_FAULT] = "Port fault";
	names[UNUSED] = "";
  }

  /**
   * Records the AID and router, creates the CommonUtils used by every later request, and asks for
   * configuration and names; those answers arrive later through setDataFromRtrvCmd and set conf
   * and name. Calling it again, as processEvent does for condition 254, replaces utils with a new
   * instance.
   */
  @Override
  public int initializeData(String newAid, IPDRouter router) {
	aid = newAid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("OutputE12048Type");
	pdRouter = router;
    utils = new CommonUtils(pdRouter);

	currentData.setAlarmName(names);
    utils.issueRtrvCommand("RTRV-CONF",aid);
    utils.issueRtrvCommand("RTRV-NAME",aid);
    return 2;
  }

  @Override
  public com.telvenix.dci.sm.messaging.IStringMessage returnParmData(String newAid) {
	// There is no timeout, but an interrupt ends the wait early. The flag for output parameters
	// can be set by either the output parameter response or the output PQL response.
	synchronized (this) {
	  // Waits for configuration, inventory, names and output parameters. An interrupt here
	  // restores the thread's interrupt status before leaving the loop, so the message may then be
	  // built from partly retrieved data.
	  while (!conf || !inv || !name || !poutput)
        try { wait(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); break; }
	}

	// Values are read one by one from CommonData with no lock held, so a response parsed meanwhile
	// can change fields between these reads.
	IStringMessage msg = MessagePool.getStringMessage("OutputCardE12048Message");
    msg.setString("AID",aid);
    msg.setString("AidType",currentData.getAIDTYPE());
    msg.setString("BootRevision",currentData.getBOOTREV());
    msg.setString("Description",currentData.getDESC());
    msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
    msg.setString("HardwarePart",currentData.getHW_PART());
    msg.setString("HardwareRevision",currentData.getHW_REV());
    msg.setString("ManufactureDate",currentData.getMANDAT());
    msg.setString("Adapter",currentData.getADAPTER());
    msg.setString("PLDRevision",currentData.getPLDREV());
    msg.setString("Serial",currentData.getSERIAL());
    msg.setString("Status",currentData.getSTATUS());
    msg.setString("ServiceDate",currentData.getSVCDAT());
    msg.setString("ServiceTime",currentData.getSVCTIM());
    msg.setString("UserData",currentData.getUSERDAT());
    msg.setString("SoftwarePart",currentData.getSW_PART());
    msg.setString("SoftwareRevision",currentData.getSW_REV());
    msg.setStringArray("Names",currentData.getNAMES());

    msg.setString("Output2048Bypass",currentData.getCLKBYPASS());
    msg.setString("ClockLevel",currentData.getCLKLEVEL());
    msg.setString("ClockMode",currentData.getCLKMODE());
    msg.setStringArray("ClockPState",currentData.getCLKPSTATE());
    msg.setStringArray("Signal",currentData.getSIGNAL());
    msg.setStringArray("Squelch",currentData.getSQUELCH());

    // E12048 port state, bypass and ZS values, followed by the fault mode and the E12048 mode, CRC
    // and SSM settings.
    msg.setStringArray("E12048PState", currentData.getE12048PSTATE());
    msg.setString("E12048Bypass",currentData.getE12048BYPASS());
    msg.setString("E12048ZS",currentData.getE12048ZS());

    msg.setString("FLTMode",currentData.getFLTMODE());
    msg.setString("E12048Mode",currentData.getE12048MODE());
    msg.setString("E12048Crc",currentData.getE12048CRC());
    msg.setString("E12048Ssm",currentData.getE12048SSM());
    msg.setString("E12048SsmBit",currentData.getE12048SSMBIT());
    msg.setString("E12048SsmOverride",currentData.getE12048SSMOVERRIDE());

	return msg;
  }

  @Override
  public com.telvenix.dci.sm.messaging.IStringMessage returnStatusData(String newAid, boolean wait) {
	// With wait true, refreshStatusData may send a new RTRV-STATUS-OUTPUT and clear soutput, so
	// the loop below waits for the fresh answer. Within 25 seconds of the last request it sends
	// nothing, and the cached status is returned at once if soutput is already true.
	if (wait)
	  refreshStatusData();

	synchronized (this) {
	  // An interrupt is swallowed and soutput is checked again, so this returns only after a
	  // status response has been parsed.
	  while (!soutput)
        try { wait(); } catch (InterruptedException e) { }
	}

	IStringMessage statusMsg = MessagePool.getStringMessage("OutputCardE12048StatusMessage");
	statusMsg.setString("AID",aid);
    statusMsg.setString("AidType",currentData.getAIDTYPE());
    statusMsg.setString("StatusOutputMStat",currentData.getSOUTMSTAT());
    statusMsg.setString("Redundancy",currentData.getRED());
    statusMsg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
    statusMsg.setString("StatusOutputPQL",currentData.getSOUTPQL());
    statusMsg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
	return statusMsg;
  }

  @Override
  public com.telvenix.dci.sm.messaging.IStringMessage returnAlarmData(String newAid) {
	synchronized (this) {
	  // Needs active alarms plus the alarm and elevation-time parameters. initializeData requests
	  // none of these; they come from refreshModule or from event-driven requests, so this blocks
	  // until one of those has run and been answered.
	  while (!alm || !palarm || !peltime)
        try { wait(); } catch (InterruptedException e) { }
	}

	IStringMessage alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");
    alarmMsg.setString("AID",aid);
    alarmMsg.setString("AidType",currentData.getAIDTYPE());
	alarmMsg.setStringArray("AlarmName",currentData.getAlarmName());
    alarmMsg.setStringArray("ConditionString",currentData.getCONDSTR());
    alarmMsg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
    alarmMsg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
    alarmMsg.setStringArray("Level",currentData.getALEVEL());
    alarmMsg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
    alarmMsg.setStringArray("StartDelay",currentData.getSTARTDELAY());
    alarmMsg.setString("ElevationTime",currentData.getELEVTIME());
	return alarmMsg;
  }

  @Override
  public com.telvenix.dci.sm.messaging.IStringMessage returnLEDInfo(String newAid) {
	synchronized (this) {
	  // Needs active alarms for the notification codes, and output status for module state and the
	  // selected source.
	  while (!alm || !soutput)
        try { wait(); } catch (InterruptedException e) { }
	}

	IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");
	// A stored RTRV-LED line for this AID wins. Its fields are AID, AID type and DR type, then
	// seven LED values in the order Power, Status, Source A to D and Fault, each mapped by
	// getLEDColor.
	String leds = currentData.getCARDLEDS(newAid);
    if (leds != null) {
        ResponseData line = new ResponseData(leds, ":,");
        // If the first token names another AID, the LED values are derived further down from
        // alarms and status instead.
        if (line.nextToken().equalsIgnoreCase(newAid)) {
            // Discard AIDTYPE and DR type.
            line.nextToken();
            line.nextToken();

            ledMsg.setString("AID", newAid);
            ledMsg.setString("Power", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("Status", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("SourceA", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("SourceB", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("SourceC", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("SourceD", currentData.getLEDColor(line.nextToken()));
            ledMsg.setString("Fault", currentData.getLEDColor(line.nextToken()));
            return ledMsg;
        }
    }

	// Fallback path: the code treats a non-null entry as a condition on that row, indexed by the
	// same constants as names.
	String[] ntfcncde = currentData.getNTFCNCDE();   // NTFCNCDEs for the E12048 (all).
    ledMsg.setString("AID", newAid); // module AID (XX-E12048).
    ledMsg.setString("Power", "Green"); // Power supply always on.
    if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")) {
        ledMsg.setString("Status", "Green"); // Status.
    } else {
        ledMsg.setString("Status", "BYellow");
    }

    // Each source LED starts Off, turns Yellow if its row has a notification code, and turns Green
    // if it is the selected clock source, which wins over Yellow. Example: clksrc CLK-B with a
    // code only on row CLOCK_A gives SourceA Yellow, SourceB Green, and SourceC and SourceD Off.
    String clksrc = currentData.getSOUTCLKSRC();
    String src = "Off";
    if (ntfcncde[CLOCK_A] != null) // Source A up isn't determined from OutputCard.
      src = "Yellow";
    if (clksrc.equalsIgnoreCase("CLK-A")) {
      src = "Green"; // Source A is selected output.
    }
    ledMsg.setString("SourceA", src);

    src = "Off";
    if (ntfcncde[CLOCK_B] != null)  // Source B up isn't determined from OutputCard.
      src = "Yellow";
    if (clksrc.equalsIgnoreCase("CLK-B")) {
      src = "Green";
    }
    ledMsg.setString("SourceB", src);

    src = "Off";
    if (ntfcncde[CLOCK_C] != null)  // Source C up isn't determined from OutputCard.
      src = "Yellow";
    if (clksrc.equalsIgnoreCase("CLK-C")) {
      src = "Green";
    }
    ledMsg.setString("SourceC", src);

    src = "Off";
    if (ntfcncde[CLOCK_D] != null)  // Source D up isn't determined from OutputCard.
      src = "Yellow";
    if (clksrc.equalsIgnoreCase("CLK-D")) {
      src = "Green";
    }
    ledMsg.setString("SourceD", src);

    String mstat = currentData.getSOUTMSTAT();
    boolean fault = false;
    // Fault is Yellow when the selected-clock, VCXO or PLL row has a code, or when the module
    // status reads FLT.
    if ((ntfcncde[CLOCK_SELECTED] != null) ||
        (ntfcncde[VCXO] != null) ||
        (ntfcncde[PLL] != null) ||
        (mstat.equalsIgnoreCase("FLT"))) {
      fault = true;
    }
    if (fault) {
      ledMsg.setString("Fault", "Yellow");
    } else {
        ledMsg.setString("Fault", "Off");
    }

	return ledMsg;
  }

  @Override
  public void setDataFromRtrvCmd(IStringMessage rspMsg) {
	// Evaluated before this response's own flag is set, so when this response supplies the last
	// missing flag, initialized turns true only on the next response.
	initialized = initialized || (conf && inv && name && poutput && soutput && alm && palarm && peltime);
	String command = rspMsg.getString("Command");

    // Before an alarm response is parsed, the network element is given this AID's alarms with the
    // value XX.
    if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
      pdRouter.getNetworkElement().setAlarm(aid, "XX");

    // A new parser is made for each response and writes into currentData; reset() runs before
    // every parse.
    ParseTL1Rtrv parser = new ParseTL1Rtrv(aid,currentData, pdRouter);
    currentData.reset();

    // The alarm notification itself is not parsed here. After a one-second sleep on the calling
    // thread, it requests the alarm list (for this AID on legacy units, with an empty AID
    // otherwise) and starts the network element's status thread.
    if (command.equals("AlarmNotification")) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) { }

        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) { // Legacy
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else { /* Associated */
            utils.issueRtrvCommand("RTRV-ALM-ALL","");
        }
        pdRouter.getNetworkElement().runStatusThread();
    }
    // processEvent turns the condition type into further requests and, for some types, module
    // registration or logging.
    if (command.equals("EventNotification")) {
        processEvent(rspMsg);
    }

    // Each response type is parsed into currentData and sets its flag; RTRV-LED sets no flag, so
    // nothing waits for it.
    if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL")) {
        parser.parseRtrv_Alm(rspMsg);
        alm = true;
    } else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
        parser.parseRtrv_Prmtr_Alarm(rspMsg);
        // The UNUSED row's level is blanked after every alarm-parameter parse.
        String[] levels = currentData.getALEVEL();
        levels[UNUSED] = "";
        currentData.setALEVEL(levels);
        palarm = true;
    } else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
        parser.parseRtrv_Prmtr_Eltime(rspMsg);
        peltime = true;
    } else if (command.equalsIgnoreCase("RTRV-CONF")) {
        parser.parseRtrv_Conf(rspMsg);
        conf = true;
    } else if (command.equalsIgnoreCase("RTRV-INV")) {
        parser.parseRtrv_Inv(rspMsg);
        inv = true;

        // Retrieve output PQL (supported since 2048 Board FW Version B.b01.02).
        int version = 0;
        // Only firmware B.b01.<n> with n of at least 2 on part 14313292-000-5 triggers an
        // RTRV-OUT-PQL request. Example: B.b01.02 gives substring 02 and version 2, so the request
        // is sent; B.b01.01 gives 1 and it is not. A suffix that is not a plain integer makes
        // parseInt throw NumberFormatException.
        boolean swRev = currentData.getSW_REV().startsWith("B.b01.");
        if (swRev) {
            String versionText = currentData.getSW_REV().substring(6);
            version = Integer.parseInt(versionText);
        }
        boolean ssmAttr =
            ((currentData.getSW_PART().equals("14313292-000-5")) && swRev && (version >= 2));
        if (ssmAttr) {
            utils.issueRtrvCommand("RTRV-OUT-PQL", aid);
        }
    } else if (command.equalsIgnoreCase("RTRV-NAME")) {
        parser.parseRtrv_Name(rspMsg);
        name = true;
    } else if (command.equalsIgnoreCase("RTRV-PRMTR-OUTE12048")) {
        parser.parseRtrv_Prmtr_OutE12048(rspMsg);
        poutput = true;
    } else if (command.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
        parser.parseRtrv_Status_Output(rspMsg);
        soutput = true;
    } else if (command.equalsIgnoreCase("RTRV-OUT-PQL")) {
        parser.parseRtrv_out_pql(rspMsg);
        poutput = true;
    } else if (command.equalsIgnoreCase("RTRV-LED")) {
        parser.parseRtrv_LedAll(rspMsg);
    }

	// Wakes every thread blocked in a return method after each response of any type; each one
	// rechecks its own flags.
	synchronized (this) {
	  notifyAll();
	}

    // After initialization, every response pushes the whole CommonData to the UI.
    if (initialized) {
        if (isCardDataRetrieved) {
            // Runs once after each refreshModule call, before the first UI update that follows it.
            currentData.reset(true);
            isCardDataRetrieved = false;
        }
        currentData.notifyUI(pdRouter);
        if (firstTime) { // Turn off screen message.
            IStringMessage screenMsg =
                MessagePool.getStringMessage("ScreenMessageFalse");
            screenMsg.setString("AID",aid);
            screenMsg.setString("MessageType", "OutputE12048ModuleStatusMessage");
            pdRouter.getNetworkElement().processCommand(screenMsg);
            firstTime = false;
        }
	}
  }

  /**
   * Limits status requests to one per 25 seconds, using the inherited statusTime. Example: with
   * statusTime 100000, a call at 120000 does nothing and a call at 125001 sends the request.
   * Clearing soutput before sending makes returnStatusData wait for the new answer.
   */
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    if (currentTime > statusTime + 25000L) {
      statusTime = currentTime;
      soutput = false;
      utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    }
  }

  /**
   * Requests inventory (with an empty AID), alarm parameters, elevation time, active alarms,
   * output parameters, output PQL and status, then sets isCardDataRetrieved so the next UI update
   * resets card data first.
   */
  @Override
  public void refreshModule() {
    utils.issueRtrvCommand("RTRV-INV","");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) // Legacy
      utils.issueRtrvCommand("RTRV-ALM",aid);
    else
      /* Associated */
      utils.issueRtrvCommand("RTRV-ALM-ALL","");
    utils.issueRtrvCommand("RTRV-PRMTR-OUTE12048",aid);
    utils.issueRtrvCommand("RTRV-OUT-PQL",aid);
    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
    isCardDataRetrieved = true;
  }

  /**
   * Picks follow-up retrievals by the condition type of an event notification, mostly through the
   * delayed variant. A new module is also added to the network element and logged.
   */
  public void processEvent(IStringMessage rspMsg) {
    String condstr = utils.parseEventNotification(rspMsg);
    String condtype = utils.getCondType(rspMsg);
    rspMsg.getString("EventType"); // Event or Alarm.

    if (condtype.equals("129")) { // New module.
        utils.issueRtrvCommand("RTRV-CONF", "ALL");
        utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        pdRouter.getNetworkElement().addModule(aid);
        DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    } else if (condtype.equals("130")) {   /* Delete module. */
        utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    } else if (condtype.equals("131")) {   /* Replace module. */
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    } else if (condtype.equals("132")) {   /* Restore module. */
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    } else if (condtype.equals("133")) {   /* Module mismatch. */
        // Do nothing
    } else if (condtype.equals("134")) {   /* Decrease chasis power.*/
        utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("196") || condtype.equals("194")) {   /* CONF */
        utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("202")) {   // ZS mode.
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("203")) {  // Signal type.
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("204")) {   // Fault mode
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("205")) {   // CRC mode
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("206")) {   // Telecom mode
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals("251")) {   /* PALM */
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
    } else if (condtype.equals("252")) {   /* SALM */
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
    } else if (condtype.equals("253")) {   /* PELTIME */
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
    } else if (condtype.equals("225")) { // Update output PQL.
        utils.issueDelayedRtrvCommand("RTRV-OUT-PQL", aid);
    } else if (condtype.equalsIgnoreCase("254")) {
        // Code 254 without Save in its text reinitializes the module and requests all data again.
        // The log address is the connection name when the AID is ALL or empty, and the AID itself
        // otherwise.
        if (condstr.indexOf("Save") == -1) {
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }
            // indexOf greater than zero matches the phrase only when it does not begin the text.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    } else if (condtype.equals("198") || condtype.equals("199") || condtype.equals("200") || condtype.equals("201")) { // PRM errors
        // Parameter error codes reload the output parameters.
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    }
  }

}
