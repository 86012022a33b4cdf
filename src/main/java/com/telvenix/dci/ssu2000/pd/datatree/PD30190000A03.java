/*
 * Keeps a cached copy of one GPS card's data and turns it into the messages the rest of the system
 * asks for. initializeData and refreshModule send retrieve commands through CommonUtils, and the
 * replies come back later into setDataFromRtrvCmd. That method parses each reply into the shared
 * CommonData, sets one readiness flag per command and wakes any waiting threads. The return
 * methods block on this object's monitor until the flags they need are set, then copy fields into
 * pooled messages. Event notifications are mapped to follow-up retrieves, and initializeData must
 * run before any method that issues commands, because it creates the utils helper.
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
 * An implementation of PDEntity for the GPS card
 * <P>The PDEntity for the GPS card serves as the interface between the dci system
 * and the GPS card database.</P>
 *
 */
public class PD30190000A03 extends SSU2000DataEntity implements ISSU2000,  IDataEntity  {
  /**
   * Holds the parsed card values: every reply is parsed into this one instance on the response
   * path, and the return methods read from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm names handed to currentData; only slots 0 to 10 are filled, so slots 11 to 31 stay null.
   */
  private String[]   names    = new String[32];
  /**
   * Created in initializeData; until then refreshModule, refreshStatusData and processEvent have
   * no helper to send commands with.
   */
  private CommonUtils utils = null;
  /**
   * Each flag from here through sinput is set once the matching reply has been parsed, and the
   * return methods wait on combinations of them; only dgps and dgpsa are ever cleared again, by
   * refreshStatusData.
   */
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;
  private boolean conf = false;
  private boolean inv = false;
  private boolean name = false;
  private boolean gpos = false;
  private boolean pgps = false;
  private boolean dgps = false;
  private boolean dgpsa = false;
  private boolean sinput = false;
  private boolean iref = false;
  /**
   * Latches true once every flag except iref has been set; from then on each reply also pushes the
   * data to the UI.
   */
  private boolean initialized = false;
  /**
   * Makes the module status screen message go out only on the first reply handled after
   * initialization.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule so that the next reply handled after initialization calls reset(true) on
   * the data exactly once.
   */
  private boolean isCardDataRetrieved = false;

  /**
   * Creates a PD entity
   */
  public PD30190000A03() {
    super();
    // connectionContext is an inherited field, filled from the shared connection state.
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
   * <P>Gets called after creating an PD entity</P>
   * <P>The output is a sequence of commands used for updating the database</P>
   * @param aaid  The AID requesting data
   * @param arouter  The "router" for this RTRV response. The PD entity will use the router
   * for callbacks.
   * @return always 5
   */
  public int initializeData(String aaid, IPDRouter arouter) {
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("GPSType");
    pdRouter = arouter;
    names[0] = "Hardware config";
    names[1] = "Tracking";
    names[2] = "Antenna connected";
    names[3] = "Antenna shorted";
    names[4] = "Engine hardware";
    names[5] = "Engine system";
    names[6] = "Position";
    names[7] = "Clock PLL";
    names[8] = "GPS Slot";
    names[9] = "GPS Qualifier";
    names[10] = "Phase hardware";

    // The helper is built with the router so that the commands below go out through it, and it
    // must exist before any issueRtrvCommand call.
    utils = new CommonUtils(pdRouter);

    currentData.setAlarmName(names);
    // Of these nine commands only RTRV-CONF, RTRV-GPS-POS, RTRV-PRMTR-GPS and RTRV-NAME set flags
    // that returnParmData waits on; inv and sinput come from the commands sent in refreshModule.
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-GPS-POS", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-GPS", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);
    // The phase, MTIE, frequency and input-reference retrieves use fixed targets, an empty string
    // or ALL, rather than this card's aid.
    utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
    utils.issueRtrvCommand("RTRV-PRMTR-GNSS", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-MTIE", "ALL");
    utils.issueRtrvCommand("RTRV-PRMTR-FREQ", "ALL");
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");

    return 5;
  }

  /**
   * <P>Waits until the card parameters have been retrieved and returns them
   * as a GPS card message.</P>
   * @param aaid the AID IN the parameters are for (never a port)
   */
  public IStringMessage returnParmData(String aaid) {
    // Waits on this object's monitor, which setDataFromRtrvCmd signals after each reply; an
    // interrupt is swallowed and the loop re-checks the flags, so the call returns only when all
    // six are set.
    synchronized(this) {
      while (!conf || !inv || !name || !gpos || !pgps || !sinput) {
        try {
          wait();
        }
        catch (InterruptedException e){}
      }
    }
    // Copies the cached values into a pooled message; GPSPri and InputPriority both carry the same
    // getGPSPRI value, and Ports is fixed at 0.
    IStringMessage lmsg = MessagePool.getStringMessage("GPSCardMessage");

    lmsg.setString("AID",                   aid);
    lmsg.setString("AidType",               currentData.getAIDTYPE());
    lmsg.setString("Ports",                 "0");
    lmsg.setString("BootRevision",          currentData.getBOOTREV());
    lmsg.setString("Description",           currentData.getDESC());
    lmsg.setString("FirmwareRevision",      currentData.getFIRMWAREREV());
    lmsg.setString("HardwarePart",          currentData.getHW_PART());
    lmsg.setString("HardwareRevision",      currentData.getHW_REV());
    lmsg.setString("ManufactureDate",       currentData.getMANDAT());
    lmsg.setString("Adapter",               currentData.getADAPTER());
    lmsg.setString("PLDRevision",           currentData.getPLDREV());
    lmsg.setString("Serial",                currentData.getSERIAL());
    lmsg.setString("Status",                currentData.getSTATUS());
    lmsg.setString("ServiceDate",           currentData.getSVCDAT());
    lmsg.setString("ServiceTime",           currentData.getSVCTIM());
    lmsg.setString("UserData",              currentData.getUSERDAT());
    lmsg.setString("SoftwarePart",          currentData.getSW_PART());
    lmsg.setString("SoftwareRevision",      currentData.getSW_REV());
    lmsg.setString("Name",                  currentData.getNAME());
    lmsg.setString("Latitude",              currentData.getLAT());
    lmsg.setString("Longitude",             currentData.getLON());
    lmsg.setString("HGT",                   currentData.getHGT());
    lmsg.setString("CurrentPDOP",           currentData.getCurrentPDOP());
    lmsg.setString("Average",               currentData.getAVG());
    lmsg.setString("GPSMode",               currentData.getGPSMODE());
    lmsg.setString("POSEL",                 currentData.getPOSEL());
    lmsg.setString("TimeL",                 currentData.getTIMEL());
    lmsg.setString("GPSPri",                currentData.getGPSPRI());
    lmsg.setString("InputPriority",         currentData.getGPSPRI());
    lmsg.setString("GPSPQL",                currentData.getGPSPQL());
    lmsg.setString("Sigma",                 currentData.getSIGMA());
    lmsg.setString("PoselPrm",              currentData.getPOSELPrm());
    lmsg.setString("TimelPrm",              currentData.getTIMELPrm());
    lmsg.setString("PDOP",                  currentData.getPDOP());
    lmsg.setString("EL1T10",                currentData.getEL1T10());
    lmsg.setString("EL1T100",               currentData.getEL1T100());
    lmsg.setString("EL1T1K",                currentData.getEL1T1K());
    lmsg.setString("EL1T10K",               currentData.getEL1T10K());
    lmsg.setString("EL1T100K",              currentData.getEL1T100K());
    lmsg.setString("EL2T10",                currentData.getEL2T10());
    lmsg.setString("EL2T100",               currentData.getEL2T100());
    lmsg.setString("EL2T1K",                currentData.getEL2T1K());
    lmsg.setString("EL2T10K",               currentData.getEL2T10K());
    lmsg.setString("EL2T100K",              currentData.getEL2T100K());
    lmsg.setString("CL1T10",                currentData.getCL1T10());
    lmsg.setString("CL1T100",               currentData.getCL1T100());
    lmsg.setString("CL1T1K",                currentData.getCL1T1K());
    lmsg.setString("CL1T10K",               currentData.getCL1T10K());
    lmsg.setString("CL1T100K",              currentData.getCL1T100K());
    lmsg.setString("CL2T10",                currentData.getCL2T10());
    lmsg.setString("CL2T100",               currentData.getCL2T100());
    lmsg.setString("CL2T1K",                currentData.getCL2T1K());
    lmsg.setString("CL2T10K",               currentData.getCL2T10K());
    lmsg.setString("CL2T100K",              currentData.getCL2T100K());
    lmsg.setString("FAE",                   currentData.getFAE());
    lmsg.setString("FAC",                   currentData.getFAC());
    lmsg.setString("FBE",                   currentData.getFBE());
    lmsg.setString("FBC",                   currentData.getFBC());
    lmsg.setString("FATAU",                 currentData.getFATAU());
    lmsg.setString("FBTAU",                 currentData.getFBTAU());

    return lmsg;
  }

  /**
   * <p>Returns the card status data message</p>
   * @param aaid the AID IN the parameters are for (never a port)
   */
  public IStringMessage returnStatusData(String aaid, boolean wait) {
    // With wait true a fresh status retrieve may be sent first, but refreshStatusData skips it if
    // one already went out in the last 25 seconds.
    if ( wait ) {
      refreshStatusData();
    }
    synchronized(this) {
      // dgps and dgpsa are set only by RTRV-DATA-GPS and RTRV-DATA-GPS-AVAIL replies, which
      // refreshStatusData and refreshModule request, so without one of those calls this loop does
      // not end.
      while(!dgps || !dgpsa || !sinput) {
        try {
          wait();
        }
        catch ( InterruptedException e ) {}
      }
    }
    IStringMessage lgpscard_status_msg = MessagePool.getStringMessage("GPSCardStatusMessage");
    lgpscard_status_msg.setString("AID", aid);
    lgpscard_status_msg.setString("AidType", currentData.getAIDTYPE());
    lgpscard_status_msg.setStringArray("SatelliteVehicle" , currentData.getSV());
    lgpscard_status_msg.setStringArray("SignaltoRatio" , currentData.getSNR());
    lgpscard_status_msg.setStringArray("GPSStatus" , currentData.getGPSSTATUS());
    lgpscard_status_msg.setString("GPSPPSigma" , currentData.getGPSPPSSigma());
    lgpscard_status_msg.setString("GPST3Sigma" , currentData.getGPST3Sigma());
    // PwdStatus comes from the router's connection info, not from the card data.
    lgpscard_status_msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString("PwdStatus"));
    lgpscard_status_msg.setStringArray("Health", currentData.getHEALTH());
    lgpscard_status_msg.setStringArray("Azimuth", currentData.getAZIMUTH());
    lgpscard_status_msg.setStringArray("Elevation", currentData.getELEVATION());
    lgpscard_status_msg.setString("StatusInputPState" , currentData.getSINPSTATE());
    lgpscard_status_msg.setString("PHA" , currentData.getPHA());
    lgpscard_status_msg.setString("PHB" , currentData.getPHB());
    lgpscard_status_msg.setString("StatusInputPQL" , currentData.getSINPQL());
    lgpscard_status_msg.setString("StatusInputMStat" , currentData.getSINMSTAT());
    lgpscard_status_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
    lgpscard_status_msg.setString("gpsGnssCMode", currentData.getGpsGnssCMode());

    return lgpscard_status_msg;
  }

  /**
   * <P>Returns the alarm data message</P>
   * @param aaid the AID IN the parameters are for (never a port)
   */
  public IStringMessage returnAlarmData(String aaid) {
    synchronized(this) {
      // The three flags come from RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
      // RTRV-PRMTR-ELTIME, all of which refreshModule requests.
      while(!alm || !palarm || !peltime) {
        try {
          wait();
        }
        catch ( InterruptedException e ) {}
      }
    }

    IStringMessage lalarm_data_msg =
      MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID",aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName",
                                   currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString",
                                   currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode",
                                   currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",
                                   currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level",
                                   currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay",
                                   currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay",
                                   currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime",
                                   currentData.getELEVTIME());
    return lalarm_data_msg;
  }

  /**
   * <P>Returns the LED state message of the card</P>
   * @param aaid the AID IN the parameters are for (never a port)
   */
  public IStringMessage returnLEDInfo(String aaid) {
    synchronized(this) {
      while(!alm || !sinput) {
        try {
          wait();
        }
        catch ( InterruptedException e ) {}
      }
    }

    IStringMessage ledmsg =
      MessagePool.getStringMessage("LEDInfoMessage");

    // Prefers the LED states reported by the card itself; the fallback below derives them from
    // status-input and alarm data instead.
    String leds = currentData.getCARDLEDS(aaid);

    if ( leds != null ) {
      // Splits on colon and comma, and uses the row only if its first token equals the requested
      // aid, ignoring case. It then skips two tokens and maps the next four, in order, to Power,
      // Status, Reference and Track through getLEDColor.
      ResponseData lline = new ResponseData(leds, ":,");
      if ( lline.nextToken().equalsIgnoreCase(aaid) ) {

      lline.nextToken();
      lline.nextToken();

      ledmsg.setString("AID", aaid);
      ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
      ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
      ledmsg.setString("Reference", currentData.getLEDColor(lline.nextToken()));
      ledmsg.setString("Track", currentData.getLEDColor(lline.nextToken()));

      return ledmsg;
      }
    }

    String[] ntfcncde = currentData.getNTFCNCDE();

    ledmsg.setString("AID", aaid);
    // In the derived form Power is always shown Green.
    ledmsg.setString("Power", "Green");

    // Status is Green when the status-input state is OK in any case, and BYellow otherwise.
    if ( currentData.getSINMSTAT().equalsIgnoreCase("OK") ) {
      ledmsg.setString("Status", "Green");
    }
    else {
      ledmsg.setString("Status", "BYellow");
    }

    // The card counts as the reference when the reference port equals its first port; for an aid
    // of 5A, the port compared is 5A-01.
    String port = aaid + "-01";
    if ( currentData.getREFPORT().equalsIgnoreCase(port) ) {
      ledmsg.setString("Reference", "Green");
    }
    else {
      ledmsg.setString("Reference", "Off");
    }


   // Track depends on the notification codes only while the input state is OK. A non-null code at
   // index 1 wins with Yellow; otherwise a non-null code at index 2 or 3 gives BYellow; otherwise
   // Track is Green. For example, codes null, set, null at indexes 1 to 3 give BYellow.
   if ( currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
      if ( ntfcncde[1] != null ) {
        ledmsg.setString("Track", "Yellow");
      }
      else if ( ntfcncde[2] != null || ntfcncde[3] != null ) {
        ledmsg.setString("Track", "BYellow");
      }
      else {
        ledmsg.setString("Track", "Green");
      }
   }
   else {
     ledmsg.setString("Track", "Off");
   }

    return ledmsg;
  }

  /**
   * This gets called when the actual raw data is ready to be processed into
   * the physical entity. this is called by the communications subsystem.
   * The data is parsed and the results are placed into the card data.
   * @param arspmsg the Rtrv Message (NOT RTRV-PM)
   */
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    // Computed before this reply's flag is set, so the reply that completes the set does not yet
    // count; initialization takes effect from the next reply on, and once true it stays true.
    initialized = initialized ||
      ( conf && inv && name && gpos && pgps && dgps && dgpsa &&
	alm && palarm && peltime && sinput );
    String lcommand = arspmsg.getString("Command");

    if ( lcommand.equalsIgnoreCase("RTRV-ALM") ||
         lcommand.equalsIgnoreCase("RTRV-ALM-ALL") ) {
      // An alarm retrieve first sets this aid's alarm on the network element to a fixed value,
      // before the new list is parsed below.
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }

    // This parser writes into currentData and is keyed on the card aid; status-input replies use a
    // separate parser keyed on the port.
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // Runs on every incoming message, notifications included, before any dispatch.
    currentData.reset();

    // An alarm notification blocks the calling thread for one second and then asks for the alarm
    // list. Legacy units get the per-aid RTRV-ALM, and others get RTRV-ALM-ALL with no target; the
    // reply later comes back through this method.
    if (lcommand.equals("AlarmNotification") ) {
      try {
	Thread.sleep(1000);
      }
      catch ( InterruptedException e ) {}

      if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      } else {
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
    }

    // Event notifications only trigger follow-up retrieves and match none of the parse branches
    // below.
    if (lcommand.equals("EventNotification") ) {
      processEvent(arspmsg);
    }

    // At most one branch runs per reply. MTIE, FREQ, TODSRC, LED, PHASE-S1PORT and GNSS replies
    // are parsed but set no flag, so nothing waits for them; unlisted commands are not parsed at
    // all but still wake waiters below.
    if ( lcommand.equalsIgnoreCase("RTRV-ALM") ||
         lcommand.equalsIgnoreCase("RTRV-ALM-ALL") ) {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") ) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      palarm = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME") ) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-CONF") ) {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-INV") ) {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-NAME") ) {
      lparser.parseRtrv_Name(arspmsg);
      name = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-GPS-POS") ) {
      lparser.parseRtrv_GPS_Pos(arspmsg);
      gpos = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-GPS") ) {
      lparser.parseRtrv_Prmtr_GPS(arspmsg);
      pgps = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-DATA-GPS") ) {
      lparser.parseRtrv_Data_GPS(arspmsg);
      dgps = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL") ) {
      lparser.parseRtrv_Data_GPS_Avail(arspmsg);
      dgpsa = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT") ) {
      // Parsed under the port aid, aid-01, which is the same port returnLEDInfo compares with the
      // reference port.
      ParseTL1Rtrv siparser = new ParseTL1Rtrv(aid + "-01", currentData, pdRouter);
      siparser.parseRtrv_Status_Input(arspmsg);
      sinput = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE") ) {
      lparser.parseRtrv_Prmtr_MTIE_GPS(arspmsg);
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ") ) {
      lparser.parseRtrv_Prmtr_Freq_GPS(arspmsg);
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-INPUT-REF") ) {
      lparser.parseRtrv_Input_Ref(arspmsg);
      iref = true;
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-TODSRC") ) {
      lparser.parseRtrv_Todsrc(arspmsg);
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-LED") ) {
      lparser.parseRtrv_LedAll(arspmsg);
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT") ) {
      lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
    }
    else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-GNSS") ) {
      lparser.parseRtrv_Prmtr_Gnss(arspmsg);
    }

    // Wakes every thread blocked in the return methods so they re-check their flags; this runs
    // after every reply, whether or not a flag changed.
    synchronized(this) {
      notifyAll(); // wake up the threads waiting for retrieved data
    }

    // Before initialization, replies only fill the cache; afterwards each one also pushes the data
    // to the UI.
    if ( initialized ) {
      if ( isCardDataRetrieved ) {
        // The reset(true) requested by refreshModule is applied once, before the UI update.
        currentData.reset(true);
        isCardDataRetrieved = false;
      }
      currentData.notifyUI(pdRouter);

      if ( firstTime ) {
        // Sent once per entity, on the first reply handled after initialization.
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", "GPSModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  /**
   * Re-requests the status-input and live GPS data at most once per 25 seconds, using the
   * inherited statusTime. For example, with statusTime at 100000, a call at 120000 does nothing
   * because 120000 is not above 125000, while a call at 126000 sends all three commands.
   */
  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();
    if ( currentTime > statusTime + 25000 ) {
      statusTime = currentTime;
      // Clearing these makes returnStatusData wait for the new GPS replies; sinput is not cleared,
      // so waiters do not wait for the new status-input reply.
      dgps = false;
      dgpsa = false;
      utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
      utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
    }
  }

  /**
   * <P>Issues the remaining retrieve commands for the card.</P>
   */
  public void refreshModule() {
    // Sends the retrieves that initializeData does not, which supply the inv, alarm,
    // elevation-time, status-input and live GPS flags; RTRV-INV goes out with an empty target.
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    // Legacy units get the per-aid alarm retrieve, and others get RTRV-ALM-ALL with no target.
    if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
      utils.issueRtrvCommand("RTRV-ALM", aid);
    }
    else {
      utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
    utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
    utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);

    // Set only after the commands are queued; the next reply handled after initialization consumes
    // it.
    isCardDataRetrieved = true;
  }


  /**
   * Maps the event's condition type to follow-up retrieves, some sent at once and some through
   * issueDelayedRtrvCommand. Types without a branch send nothing, and so do 133 and 204.
   */
  public void processEvent(IStringMessage arspmsg) {
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");


    // Besides the retrieves, the aid is added to the network element as a module and a warning is
    // logged.
    if (condtype.equals("129")) { // New Module
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    }
    else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    }
    else if (condtype.equals("131")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("132")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("133")) {
      // nothing to retrieve
    }
    else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("144")) {
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
    else if (condtype.equals("193")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
    }
    else if (condtype.equals("194")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
    else if (condtype.equals("195")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("197")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("198")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("199")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("200")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("201")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("202")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
    }
    else if (condtype.equals("203")) {
      utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
    }
    else if (condtype.equals("204")) {
      // ignored
    }
    else if (condtype.equals("211")) { // Change TODSRC event
      // Blocks the calling thread, the one delivering the event through setDataFromRtrvCmd, for
      // three seconds. RTRV-TODSRC is then issued twice: once through issueTODRtrvCommand with no
      // target, and once delayed for this aid.
      try {
        Thread.currentThread().sleep(3000);
      } catch(Exception e) { }
      utils.issueTODRtrvCommand("RTRV-TODSRC", "");
      utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);
    }
    else if (condtype.equals("224")) { // Change Name
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    }
    else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("253")) { // Elevation time
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    }
    else if (condtype.equalsIgnoreCase("254") ){
      // Unless the condition text contains Save, the entity re-runs initializeData and
      // refreshModule, which re-sends every retrieve; the flags stay set, so waiters are not
      // blocked in the meantime.
      if (condstr.indexOf("Save") == -1) { // Not Save command
       initializeData(aid, pdRouter);
       refreshModule(); // Retrieve all data related to the current card
       // The logged address is the connection name when the aid is ALL or empty, and otherwise the
       // aid itself.
       String addr = null;
       if(aid.equalsIgnoreCase("ALL")) {
         addr = pdRouter.getNetworkElement().getConnectionName();
       } else if(aid.equals(""))  {
         addr = pdRouter.getNetworkElement().getConnectionName(); // We'll use the name here
       } else {
         addr = aid;
       }
       // indexOf greater than 0 needs the text to appear after the first character, so a match at
       // position 0 is not logged.
       if(condstr.indexOf("User Default") > 0) {
         DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
       }
       if(condstr.indexOf("Factory Default") > 0) {
         DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
       }
     }
    }
  }
}
