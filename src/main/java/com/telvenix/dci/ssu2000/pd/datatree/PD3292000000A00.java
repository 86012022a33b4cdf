/*
 * Keeps a cached view of one output card's state and turns retrieval replies from the network
 * element into outgoing messages. initializeData and refreshModule queue retrieval commands
 * through the utility helper. Each reply comes back through setDataFromRtrvCmd, which hands it to
 * a parser that fills the shared currentData, sets the matching ready flag and wakes waiting
 * threads. The return methods block on this object's monitor until the flags they need are set,
 * then copy fields from currentData into a pooled message. processEvent maps event condition codes
 * to the retrievals that refresh the affected data.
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
 * Title:        PD32920-000-A-00 message parsing code
 * Description:  used to parse rtrv messages from this module
 */

public class PD3292000000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
  /**
   * Single store that every parser call writes into and every return method reads from; it is
   * reset before each reply is parsed.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm row labels indexed by the constants below; only slots 0 to 12 are filled, and the
   * remaining 19 stay null.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;
  /**
   * Ready flags, one per kind of retrieval reply; setDataFromRtrvCmd sets them and the return
   * methods wait on them, and only refreshStatusData ever clears one (soutput).
   */
  private boolean alm, salarm, palarm, peltime, conf, inv, name, poutput;
  private boolean soutput, soutput1;
  /**
   * Becomes true once all eight ready flags are seen true at the start of a setDataFromRtrvCmd
   * call, and then stays true.
   */
  private boolean initialized;
  /**
   * True until the first UI notification, so the screen status message is sent just once.
   */
  private boolean firstTime;
  /**
   * Set by refreshModule so that the next notification after initialization first performs a full
   * data reset.
   */
  private boolean isCardDataRetrieved;

  /**
   *  indexes in names array
   */
  private final static int HWCONFIG = 0;
  private final static int CONFIGURATION = 1;
  private final static int CLOCK_A = 2;
  private final static int CLOCK_B = 3;
  private final static int CLOCK_C = 4;
  private final static int CLOCK_D = 5;
  private final static int CLOCK_SELECTED = 6;
  private final static int VCXO = 7;
  private final static int PLL = 8;
  private final static int SYNC = 9;
  private final static int SQUEL = 10;
  private final static int INTERNAL_PORT_FAULT  = 11;
  /**
   * This slot's label here and its alarm level in setDataFromRtrvCmd are both blanked, so the row
   * shows empty.
   */
  private final static int UNUSED  = 12;

  /**
   * class constructor
   */
  public PD3292000000A00() {

    // Every flag starts false, so each return method blocks until the first matching replies
    // arrive.
    alm = salarm = palarm = peltime = conf = inv = name = poutput = false;
    soutput = soutput1 = false;
    initialized = false;
    firstTime = true;
    isCardDataRetrieved = false;

    connectionContext = ConnectionStateContext.getConnectionStateContext();

    names[HWCONFIG]           = "HW config";
    names[CONFIGURATION]      = "Configuration";
    names[CLOCK_A]            = "Clock A";
    names[CLOCK_B]            = "Clock B";
    names[CLOCK_C]            = "Clock C";
    names[CLOCK_D]            = "Clock D";
    names[CLOCK_SELECTED]     = "Clock selected";
    names[VCXO]               = "VCXO";
    names[PLL]                = "PLL";
    names[SYNC]               = "Sync";
    names[SQUEL]              = "Squelch";
    names[INTERNAL_PORT_FAULT] = "Port fault";
    names[UNUSED] = "";
  }

  /**
   * gets initial data
   */
  public int initializeData(String aaid, IPDRouter arouter) {
    // Must run before the other methods because it creates utils; the two commands issued here
    // feed the conf and name flags that returnParmData waits on.
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("OutputE12048Type");
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    // Hands the names array itself to currentData, so the alarm rows use these labels.
    currentData.setAlarmName(names);
    // run RTRV commands
    utils.issueRtrvCommand("RTRV-CONF",aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);
    return 2;
  }

  /**
   * parses all data and returns new message with all of the attributes of the module
   */
  public IStringMessage returnParmData(String aaid) {
    // An interrupt is swallowed and the loop waits again, so this returns only after the
    // configuration, inventory, name and output parameter replies have all been parsed; poutput
    // can be set by either the output parameter reply or the PQL reply.
    synchronized(this) {
      /* make sure that all data is loaded */
      while(!conf || !inv || !name || !poutput) {
        try {
          wait();
        }catch(InterruptedException e) {
        }
      }
    }

    IStringMessage l_msg = MessagePool.getStringMessage("OutputCardE12048Message");

    // add all the little stuff without any format changing, just string to string
    l_msg.setString("AID", aid);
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
    l_msg.setStringArray("Signal", currentData.getSIGNAL());
    l_msg.setStringArray("Squelch", currentData.getSQUELCH());
    l_msg.setStringArray("E12048PState", currentData.getE12048PSTATE());
    l_msg.setString("E12048Bypass", currentData.getE12048BYPASS());
    l_msg.setString("E12048ZS",currentData.getE12048ZS());
    l_msg.setString("FLTMode",currentData.getFLTMODE());
    l_msg.setString("E12048Mode", currentData.getE12048MODE());
    l_msg.setString("E12048Crc", currentData.getE12048CRC());
    l_msg.setString("E12048Ssm", currentData.getE12048SSM());
    l_msg.setString("E12048SsmBit", currentData.getE12048SSMBIT());
    l_msg.setString("E12048SsmOverride", currentData.getE12048SSMOVERRIDE());

    return l_msg;
  }

  /**
   * returns status data
   * @param aaid
   */
  public IStringMessage returnStatusData(String aaid, boolean wait ) {
    // With wait true, a status retrieval is issued only if the last one is more than 25 seconds
    // old; otherwise the cached status is returned as soon as soutput is set.
    if(wait)
    	refreshStatusData();
   synchronized (this) {
     while (!soutput) try { wait(); } catch (InterruptedException e) {}
   }
    IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCardE12048StatusMessage");
    loutcard_status_msg.setString("AID", aid);
    loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
    loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
    loutcard_status_msg.setString("Redundancy", currentData.getRED());
    loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
    loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
    loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
    return loutcard_status_msg;
  }

  /**
   * returns alarm data
   */
  public IStringMessage returnAlarmData(String aaid) {
   synchronized (this) {
     // Needs the alarm list, alarm parameter and elevation time replies; interrupts are ignored.
     while (!alm || !palarm || !peltime)  try { wait(); } catch(InterruptedException e) {}
   }
    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID", aid);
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

  /*
   * parses the card LED data stored in currentData
   */
  public IStringMessage returnLEDInfo(String aaid) {
   synchronized (this) {
     // Waits for both the alarm and status replies because the fallback below derives the LEDs
     // from them.
     while (!alm || !soutput) try { wait(); } catch(InterruptedException e) {}
   }
   IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
   String leds = currentData.getCARDLEDS(aaid);

   // When an LED reply was stored for this AID, its tokens are used directly, split on colons and
   // commas.
   if(leds != null) {
     ResponseData lline = new ResponseData(leds,":,");
     //check for correct AID
     if(lline.nextToken().equalsIgnoreCase(aaid)) {
       // The two tokens after the AID are skipped; the next seven give Power, Status, the four
       // sources and Fault, in that order, each mapped to a color by currentData.
       lline.nextToken();
       lline.nextToken();
       //now get the rest of the tokens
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
   // now based on data stored in other parts of currentData, set the LED's
   //--------------------------------POWER-----------------------------------------
   String[] ntfcncde = currentData.getNTFCNCDE();
   // Otherwise the LEDs are inferred; a non-null notification code at a row index means that
   // condition is present.
   ledmsg.setString("AID", aaid);
   //no power alarm exists for output cards
   ledmsg.setString("Power", "Green");
   //--------------------------------STATUS-------------------------------------------
   if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
     ledmsg.setString("Status", "Green");
   else
     ledmsg.setString("Status", "BYellow");
   //--------------------------------SOURCES-------------------------------------------
   String clksrc = currentData.getSOUTCLKSRC();
   // Each source starts Off, becomes Yellow if its clock row has a notification code, and becomes
   // Green if it is the selected clock source, so selection wins over the alarm; e.g. a code at
   // CLOCK_B with clksrc "CLK-B" gives Green for SourceB.
   String src;
   src="Off";              //src off as no source ref
   if(ntfcncde [CLOCK_A] != null)
      src="Yellow";        //src yellow as clk-a lost
   if(clksrc.equalsIgnoreCase("CLK-A"))
      src="Green";         //clk-a selected as ref
   ledmsg.setString("SourceA", src);

   src="Off";              //src off as no source ref
   if(ntfcncde [CLOCK_B] != null)
      src="Yellow";        //src yellow as clk-b lost
   if(clksrc.equalsIgnoreCase("CLK-B"))
      src="Green";         //clk-b selected as ref
   ledmsg.setString("SourceB", src);

   src="Off";              //src off as no source ref
   if(ntfcncde [CLOCK_C] != null)
      src="Yellow";        //src yellow as clk-c lost
   if(clksrc.equalsIgnoreCase("CLK-C"))
      src="Green";         //clk-c selected as ref
   ledmsg.setString("SourceC", src);

   src="Off";              //src off as no source ref
   if(ntfcncde [CLOCK_D] != null)
      src="Yellow";        //src yellow as clk-d lost
   if(clksrc.equalsIgnoreCase("CLK-D"))
      src="Green";         //clk-d selected as ref
   ledmsg.setString("SourceD", src);
   //--------------------------------FAULT-------------------------------------------
   String mstat = currentData.getSOUTMSTAT();
   // Fault is Yellow if the clock-selected, VCXO or PLL row has a notification code or the module
   // status is FLT, and Off otherwise.
   boolean fault = false;
   if((ntfcncde[CLOCK_SELECTED] != null)||(ntfcncde[VCXO] != null)||
      (ntfcncde[PLL] != null)||(mstat.equalsIgnoreCase("FLT")) )
     fault = true;
   if(fault)
    ledmsg.setString("Fault", "Yellow");
   else
    ledmsg.setString("Fault", "Off");

   return ledmsg;
  }

  /**
   * receive a response, parse, and update.  if alarm, generate alarm
   * and run these commands again.
   * this is the *main* utility function of parse tl1 rtrv responses
   */
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    // This is computed before this reply's flag is set, so the reply that completes the set does
    // not notify the UI; the next reply does. E.g. when this call sets the eighth flag,
    // initialized stays false until the following call.
    initialized = initialized || (conf && inv && name && poutput && soutput && alm &&
                                  palarm && peltime);

    String lcommand = arspmsg.getString("Command");

    // Alarm list replies first call setAlarm on the network element with "XX" for this AID, before
    // any parsing.
    if(lcommand.equalsIgnoreCase("RTRV-ALM") ||
       lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
         pdRouter.getNetworkElement().setAlarm(aid, "XX");

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
    currentData.reset(); /* reset all the data */

    // run an rtrv data command after alarm notification recieved
    if(lcommand.equals("AlarmNotification")) {
      // Blocks the calling thread for one second before asking for alarms. The retrieval uses the
      // per-AID command on legacy connections and the all-AID command otherwise, and the status
      // thread is started afterwards.
      try { Thread.sleep(1000); } catch(InterruptedException eie) {}
      if(pdRouter.getConnectionInfo().getString("SSUVersion").
          equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM",aid);
      else utils.issueRtrvCommand("RTRV-ALM-ALL","");
      pdRouter.getNetworkElement().runStatusThread();  //start event processing
    }
    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }
    // At most one branch runs per command name, compared without case; an unknown command parses
    // nothing but still wakes the waiters below.
    if(lcommand.equalsIgnoreCase("RTRV-ALM") ||
                    lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      String[] levels = currentData.getALEVEL();
      // Blanks the unused row's level so it matches its empty label.
      levels[UNUSED] = "";
      currentData.setALEVEL(levels);
      palarm = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
      //check software revision, if revision 2 or later then dynamically issue rtrv-out-pql
      int version=0;
      // The output PQL retrieval is issued only for software part 14313292-000-5 with a revision
      // of the form B.b01.NN where NN is at least 2; e.g. "B.b01.03" gives the suffix "03" and
      // version 3. The suffix must be digits only, since Integer.parseInt throws on anything else.
      boolean SwRev = (currentData.getSW_REV().startsWith("B.b01.")) ;
      if(SwRev){
    	  String str=currentData.getSW_REV().substring(6);
          version = Integer.parseInt(str);
      }
      boolean SSM = ((currentData.getSW_PART().equals("14313292-000-5")) && SwRev && (version>=2));
      if(SSM)
       utils.issueRtrvCommand("RTRV-OUT-PQL", aid);
    } else if(lcommand.equalsIgnoreCase("RTRV-NAME")) {
      lparser.parseRtrv_Name(arspmsg);
      name = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTE12048")) {
      lparser.parseRtrv_Prmtr_OutE12048(arspmsg);
      poutput = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
      lparser.parseRtrv_Status_Output(arspmsg);
      soutput = true;
    } else if(lcommand.equalsIgnoreCase("RTRV-OUT-PQL")) {
         lparser.parseRtrv_out_pql(arspmsg);
         // The PQL reply sets the output parameter flag, so either reply satisfies returnParmData.
         poutput = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LedAll(arspmsg);
    }

    // Wakes every thread blocked in a return method so that each rechecks its own flags.
    synchronized(this) {
      this.notifyAll();
    }

    if(initialized) {
      // After refreshModule, the first notification resets currentData with reset(true), once,
      // before sending it to the UI.
      if(isCardDataRetrieved) {
        currentData.reset(true);
        isCardDataRetrieved = false;
      }
      currentData.notifyUI(pdRouter);
      // The screen status message goes out on the first initialized reply only.
      if(firstTime) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", "OutputE12048ModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  public void refreshStatusData() {
	  long c_time=System.currentTimeMillis();

	  // only re-read the status when the last read is older than 25 seconds
	  if(c_time > (statusTime+25000L)){
		  statusTime=c_time;
		  soutput = false;
		  utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
	  }
  }

public void refreshModule() {
    // Queues a full reload of this module. The inventory retrieval uses an empty AID while the
    // rest use this AID, and alarms follow the same legacy check as alarm notifications. No ready
    // flag is cleared here, so the return methods may answer from the data already held.
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    if(pdRouter.getConnectionInfo().getString("SSUVersion").
       equalsIgnoreCase("SSULegacy"))
      utils.issueRtrvCommand("RTRV-ALM",aid);
    else utils.issueRtrvCommand("RTRV-ALM-ALL","");
    utils.issueRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    utils.issueRtrvCommand("RTRV-OUT-PQL", aid);
    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    isCardDataRetrieved = true;
  }

  /*
   * used to process events
   */
  public void processEvent (IStringMessage arspmsg) {
    // The condition text and type come from the utility helper; each type code selects which
    // retrievals to queue, and an unmatched code queues nothing.
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    arspmsg.getString ("EventType");
    if (condtype.equals ("129")) { //AINS
      // Most branches use the delayed issue variant; this branch and the two INSTU and INSFL
      // branches issue their configuration retrieval at once and delay only the rest.
      utils.issueRtrvCommand("RTRV-CONF",   "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      // Also registers the module with the network element and logs it as new.
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    } else if (condtype.equals ("130")) { //SET-ATTR
      utils.issueDelayedRtrvCommand("RTRV-CONF",   "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED",   "ALL");
    } else if (condtype.equals ("131")) { //INSTU
      utils.issueRtrvCommand("RTRV-CONF",   aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",   aid);
      utils.issueDelayedRtrvCommand("RTRV-LED",   aid);
    } else if (condtype.equals ("132")) { //INSFL
      utils.issueRtrvCommand("RTRV-CONF",   aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",   aid);
      utils.issueDelayedRtrvCommand("RTRV-LED",   aid);
    } else if (condtype.equals ("133")) { //SET-ACT
      // no reload on activity switch
    } else if (condtype.equals ("134")) { //SET-STBY
      utils.issueDelayedRtrvCommand("RTRV-CONF",   aid);
    } else if (condtype.equals ("196") || condtype.equals ("194")) { //LOASYNC,SYNC
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",   aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("202")) { //DETR
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("203")) { //CRCE
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("204")) { //RAI
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("205")) { //SQUELCH
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("206")) { //AIS
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    } else if (condtype.equals ("251")) { //PARAMETER
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals ("252")) { //PARAMETER-INT-URF
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals ("253")) { //PARAMETER-ELTIME
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    } else if (condtype.equals ("225")) { //PQL
       utils.issueDelayedRtrvCommand("RTRV-OUT-PQL", aid);
    } else if(condtype.equalsIgnoreCase("254")) {
      // Unless the condition text mentions Save, the module is reinitialized and fully reloaded,
      // which reissues the configuration and name retrievals and builds a new utility helper.
      if(condstr.indexOf("Save") == -1) {
        initializeData(aid, pdRouter);
        refreshModule();
        // The log address is the connection name when the AID is ALL (in any case) or empty, and
        // the AID itself otherwise.
        String addr = null;
        if(aid.equalsIgnoreCase("ALL"))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else if(aid.equals(""))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else
          addr = aid;
        // indexOf greater than 0 means the phrase is logged only when it does not start the
        // condition text.
        if(condstr.indexOf("User Default") > 0)
          DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
        if(condstr.indexOf ("Factory Default") > 0)
          DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
      }
    } else if (condtype.equals ("198") || condtype.equals ("199") ||condtype.equals ("200")   ||
               condtype.equals ("201"))  { //LCR-FPM, POLARITY, SPEED, CONNECTOR
      // These four condition codes refresh only the output parameters.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
    }

  }

}
