/*
 * Tracks one output card by issuing retrieve commands through CommonUtils, parsing each response
 * into a shared CommonData, and building pooled messages for parameters, status, alarms and LEDs.
 * Every response and notification enters through setDataFromRtrvCmd, which parses according to the
 * command name, sets a matching boolean flag and wakes all threads waiting on this object. Each
 * return*Data reader blocks on that monitor until the flags it needs are true. A reader therefore
 * returns only after initializeData and refreshModule have issued the matching retrieves and their
 * responses have arrived. Event and alarm notifications arriving through the same entry trigger
 * further retrieves.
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

public class PD31580000D00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
	  private CommonData currentData = new CommonData();

	  /**
	   * Alarm display names, indexed by the constants below; the constructor fills 14 of the 32
	   * slots and the rest stay null. initializeData hands this array to currentData as the alarm
	   * names.
	   */
	  private String[] names = new String[32];

	  private CommonUtils utils = null;

	  /**
	   * alm, palarm, peltime, conf, inv, name, poutput and soutput each turn true once the
	   * response to their retrieve command has been parsed. Only soutput is ever cleared, by
	   * refreshStatusData.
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
	   * Becomes true once all eight response flags are true at the start of a response, and then
	   * stays true.
	   */
	  private boolean initialized = false;

	  /**
	   * Makes sure the screen message in setDataFromRtrvCmd is sent only once.
	   */
	  private boolean firstTime = true;

	  /**
	   * Set by refreshModule; the next response that arrives after initialization consumes it by
	   * calling reset(true).
	   */
	  private boolean isCardDataRetrieved = false;

	  /**
	   * These positions index both names and the per-alarm arrays held in currentData;
	   * returnLEDInfo reads the notification codes at the clock, selected-clock, VCXO and PLL
	   * positions.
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

	  private static final int EXTERNAL_PORT_FAULT = 12;

	  private static final int HARDWARE_CONFIG = 13;

	  public PD31580000D00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	    this.names[REDUNDANT] = "Alarm Deprecated";
	    this.names[MODULE_MATCH] = "Module match";
	    this.names[CLOCK_A] = "Clock A";
	    this.names[CLOCK_B] = "Clock B";
	    this.names[CLOCK_C] = "Clock C";
	    this.names[CLOCK_D] = "Clock D";
	    this.names[CLOCK_LEVEL] = "Clock level";
	    this.names[CLOCK_SELECTED] = "Clock selected";
	    this.names[VCXO] = "VCXO";
	    this.names[PLL] = "PLL";
	    this.names[CONFIGURATION] = "Configuration";
	    this.names[INTERNAL_PORT_FAULT] = "Internal port fault";
	    this.names[EXTERNAL_PORT_FAULT] = "External port fault";
	    this.names[HARDWARE_CONFIG] = "Hardware config";
	  }

	  /**
	   * Records the aid and router and rebinds utils to the router. It then asks for configuration
	   * and names, whose responses set conf and name. It always returns 2. processEvent calls it
	   * again for condition 254, which creates a new CommonUtils.
	   */
	  @Override
	  public int initializeData(String aaid, IPDRouter arouter)
	  {
	    this.aid = aaid;
	    currentData.setAID(aid);
	    currentData.setAIDTYPE("CCOutputType");
	    this.pdRouter = arouter;

	    this.utils = new CommonUtils(this.pdRouter);

	    this.currentData.setAlarmName(this.names);

	    this.utils.issueRtrvCommand("RTRV-CONF", aid);
	    this.utils.issueRtrvCommand("RTRV-NAME", aid);

	    // inv and poutput are set only by responses to retrieves issued in refreshModule or
	    // processEvent, so returnParmData keeps blocking until one of those has run.
	    return 2;
	  }

	  /**
	   * The aaid argument is not used; the stored aid goes into the message.
	   */
	  @Override
	  public IStringMessage returnParmData(String aaid)
	  {
	    // An interrupt is caught and the loop checks again, so the method returns only once all
	    // four flags are true.
	    synchronized (this) {
	      while ((!this.conf) || (!this.inv) || (!this.name) || (
	        (!this.poutput))) {
	        try {
	          wait();
	        }
	        catch (InterruptedException localInterruptedException) {
	        }
	      }
	    }
	    // The fields are read after the monitor is released, so they reflect whatever the last
	    // parse left in currentData.
	    IStringMessage l_msg = MessagePool.getStringMessage("CCOutputCardMessage");
	    l_msg.setString("AID", this.aid);
	    l_msg.setString("AidType", this.currentData.getAIDTYPE());
	    l_msg.setString("BootRevision", this.currentData.getBOOTREV());
	    l_msg.setString("Description", this.currentData.getDESC());
	    l_msg.setString("FirmwareRevision", this.currentData.getFIRMWAREREV());
	    l_msg.setString("HardwarePart", this.currentData.getHW_PART());
	    l_msg.setString("HardwareRevision", this.currentData.getHW_REV());
	    l_msg.setString("ManufactureDate", this.currentData.getMANDAT());
	    l_msg.setString("Adapter", this.currentData.getADAPTER());
	    l_msg.setString("PLDRevision", this.currentData.getPLDREV());
	    l_msg.setString("Serial", this.currentData.getSERIAL());
	    l_msg.setString("Status", this.currentData.getSTATUS());
	    l_msg.setString("ServiceDate", this.currentData.getSVCDAT());
	    l_msg.setString("ServiceTime", this.currentData.getSVCTIM());
	    l_msg.setString("UserData", this.currentData.getUSERDAT());
	    l_msg.setString("SoftwarePart", this.currentData.getSW_PART());
	    l_msg.setString("SoftwareRevision", this.currentData.getSW_REV());
	    l_msg.setStringArray("Names", this.currentData.getNAMES());
	    l_msg.setString("CCBypass", this.currentData.getCCBYPASS());
	    l_msg.setStringArray("Duty", this.currentData.getDUTY());
	    l_msg.setString("CCLevel", this.currentData.getCCLEVEL());
	    l_msg.setString("CCMode", this.currentData.getCCMODE());
	    l_msg.setStringArray("PComp", this.currentData.getPCOMP());
	    l_msg.setStringArray("CCPState", this.currentData.getCCPSTATE());

	    return l_msg;
	  }

	  /**
	   * With wait true, refreshStatusData may first clear soutput and re-issue the status
	   * retrieve, so the call blocks for the fresh response. With wait false, it returns at once
	   * if soutput is already true.
	   */
	  @Override
	  public IStringMessage returnStatusData(String aaid, boolean wait)
	  {
	    if (wait) {
	      refreshStatusData();
	    }
	    synchronized (this) {
	      while (!this.soutput) {
	        try {
	          wait();
	        }
	        catch (InterruptedException localInterruptedException1) {
	        }
	      }
	    }
	    IStringMessage loutcard_status_msg = MessagePool.getStringMessage("CCoutputCardStatusMessage");
	    loutcard_status_msg.setString("AID", this.aid);
	    loutcard_status_msg.setString("AidType", this.currentData.getAIDTYPE());
	    loutcard_status_msg.setString("StatusOutputMStat", this.currentData.getSOUTMSTAT());
	    loutcard_status_msg.setString("Redundancy", this.currentData.getRED());
	    loutcard_status_msg.setString("StatusOutputClksrc", this.currentData.getSOUTCLKSRC());
	    loutcard_status_msg.setString("StatusOutputPQL", this.currentData.getSOUTPQL());
	    loutcard_status_msg.setStringArray("StatusOutputPState", this.currentData.getSOUTPSTATE());

	    return loutcard_status_msg;
	  }

	  @Override
	  public IStringMessage returnAlarmData(String aaid)
	  {
	    // Needs both alarm parameter responses and a finished alarm retrieve before the alarm
	    // arrays are read.
	    synchronized (this) {
	      while ((!this.alm) || (!this.palarm) || (!this.peltime))
	        try {
	          wait();
	        }
	        catch (InterruptedException localInterruptedException2)
	        {
	        }
	    }
	    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
	    lalarm_data_msg.setString("AID", this.aid);
	    lalarm_data_msg.setString("AidType", this.currentData.getAIDTYPE());
	    lalarm_data_msg.setStringArray("AlarmName", this.currentData.getAlarmName());
	    lalarm_data_msg.setStringArray("ConditionString", this.currentData.getCONDSTR());
	    lalarm_data_msg.setStringArray("NotificationCode", this.currentData.getNTFCNCDE());
	    lalarm_data_msg.setStringArray("ServiceEffecting", this.currentData.getSRVEFF());
	    lalarm_data_msg.setStringArray("Level", this.currentData.getALEVEL());

	    lalarm_data_msg.setStringArray("ClearDelay", this.currentData.getCLEARDELAY());
	    lalarm_data_msg.setStringArray("StartDelay", this.currentData.getSTARTDELAY());
	    lalarm_data_msg.setString("ElevationTime", this.currentData.getELEVTIME());

	    return lalarm_data_msg;
	  }

	  @Override
	  public IStringMessage returnLEDInfo(String aaid)
	  {
	    // The fallback below reads notification codes and output status, so both alm and soutput
	    // must be set first.
	    synchronized (this) {
	      while ((!this.alm) || (!this.soutput)) {
	        try {
	          wait();
	        }
	        catch (InterruptedException localInterruptedException3)
	        {
	        }
	      }
	    }
	    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

	    // Null when no LED report has been parsed for this aid; the code then falls through to the
	    // derived values.
	    String leds = this.currentData.getCARDLEDS(aaid);
	    if (leds != null) {
	      // The report is split on colons and commas. The first token must equal aaid ignoring
	      // case, two tokens are skipped, and the next seven are LED codes in the fixed order
	      // Power, Status, SourceA to SourceD, Fault. A first token that does not match also falls
	      // through to the derived values.
	      ResponseData lline = new ResponseData(leds, ":,");
	      if (lline.nextToken().equalsIgnoreCase(aaid))
	      {
	        lline.nextToken();

	        lline.nextToken();

	        ledmsg.setString("AID", aaid);
	        ledmsg.setString("Power", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("Status", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("SourceA", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("SourceB", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("SourceC", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("SourceD", this.currentData.getLEDColor(lline.nextToken()));

	        ledmsg.setString("Fault", this.currentData.getLEDColor(lline.nextToken()));

	        return ledmsg;
	      }

	    }

	    // No LED report for this card: derive the LED states from alarms and output status
	    String[] ntfcncde = this.currentData.getNTFCNCDE();
	    // Power is always reported Green here. Status is Green only when the module status is OK,
	    // otherwise BYellow.
	    ledmsg.setString("AID", aaid);
	    ledmsg.setString("Power", "Green");
	    if (this.currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
	      ledmsg.setString("Status", "Green");
	    else {
	      ledmsg.setString("Status", "BYellow");
	    }
	    String clksrc = this.currentData.getSOUTCLKSRC();
	    // Each source starts Off and turns Yellow if a notification code is recorded at its
	    // position. It turns Green if it is the selected clock source, and Green wins over Yellow.
	    // Example: source CLK-B with a code at CLOCK_A gives A Yellow, B Green, C and D Off.
	    String src = "Off";
	    if (ntfcncde[CLOCK_A]!= null) {
	      src = "Yellow";
	    }
	    if (clksrc.equalsIgnoreCase("CLK-A"))
      src = "Green";
	    ledmsg.setString("SourceA", src);
	    src = "Off";
	    if (ntfcncde[CLOCK_B] != null) {
	      src = "Yellow";
	    }
	    if (clksrc.equalsIgnoreCase("CLK-B"))
      src = "Green";
	    ledmsg.setString("SourceB", src);
	    src = "Off";
	    if (ntfcncde[CLOCK_C] != null) {
	      src = "Yellow";
	    }
	    if (clksrc.equalsIgnoreCase("CLK-C"))
      src = "Green";
	    ledmsg.setString("SourceC", src);
	    src = "Off";
	    if (ntfcncde[CLOCK_D] != null) {
	      src = "Yellow";
	    }
	    if (clksrc.equalsIgnoreCase("CLK-D"))
      src = "Green";
	    ledmsg.setString("SourceD", src);
	    String mstat = this.currentData.getSOUTMSTAT();
	    // Fault is Yellow when a code is recorded for the selected clock, VCXO or PLL, or when the
	    // module status is FLT.
	    boolean fault = false;
	    if ((ntfcncde[CLOCK_SELECTED] != null) || (ntfcncde[VCXO] != null) || (ntfcncde[PLL] != null))
      fault = true;
	    if (mstat.equalsIgnoreCase("FLT"))
      fault = true;
	    if (fault)
      ledmsg.setString("Fault", "Yellow");
	    else {
	      ledmsg.setString("Fault", "Off");
	    }
	    return ledmsg;
	  }

	  /**
	   * Single entry for parsed responses and notifications from the router. It updates state,
	   * wakes waiting readers and, once initialized, pushes data to the UI.
	   */
	  @Override
	  public void setDataFromRtrvCmd(IStringMessage arspmsg)
	  {
	    // This is computed before the current response sets its flag. The response that completes
	    // the set does not count, so UI notification begins with the following response.
	    this.initialized = (this.initialized || (
	      (this.conf) && (this.inv) && (this.name) && (this.poutput) && 
	      (this.soutput) && (this.alm) && (this.palarm) && (this.peltime)));

	    String lcommand = arspmsg.getString("Command");

	    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || 
	      (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")))
	    {
	      // For alarm retrieves, the fixed value XX is handed to the network element for this aid
	      // before the parser records the alarms.
	      this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
	    }
	    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData, this.pdRouter);

	    // Runs on every response before parsing.
	    this.currentData.reset();

	    // After a one second pause on the calling thread, alarms are retrieved again. Legacy units
	    // get a per-card retrieve; other units get RTRV-ALM-ALL with an empty aid. The status
	    // thread is then started.
	    if (lcommand.equals("AlarmNotification")) {
	      try {
	        Thread.sleep(1000L);
	      }
	      catch (InterruptedException localInterruptedException1)
	      {
	      }
	      
	      if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	      {
	    	  this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
	      }
	      else
	      {
	    	  this.utils.issueRtrvCommand("RTRV-ALM-ALL","");
	      }
	      
	      this.pdRouter.getNetworkElement().runStatusThread();
	    }
	    if (lcommand.equals("EventNotification")) {
	      processEvent(arspmsg);
	    }

	    // Any command not listed here, RTRV-LED included, sets no flag, but waiting readers are
	    // still woken.
	    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || 
	      (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) 
	    {
	    	lparser.parseRtrv_Alm(arspmsg);
	    	this.alm = true;

	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
	      lparser.parseRtrv_Prmtr_Alarm(arspmsg);

	      this.palarm = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
	      lparser.parseRtrv_Prmtr_Eltime(arspmsg);

	      this.peltime = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
	      lparser.parseRtrv_Conf(arspmsg);

	      this.conf = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
	      lparser.parseRtrv_Inv(arspmsg);

	      this.inv = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
	      lparser.parseRtrv_Name(arspmsg);

	      this.name = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CCOUT")) {
	      lparser.parseRtrv_Prmtr_CCOut(arspmsg);

	      this.poutput = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
	      lparser.parseRtrv_Status_Output(arspmsg);

	      this.soutput = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
	      lparser.parseRtrv_LedAll(arspmsg);
	    }

	    synchronized (this)
	    {
	      // Every waiting reader re-checks its own flags after the wake-up, so waking readers
	      // whose data has not arrived is harmless.
	      notifyAll();
	    }
	    if (this.initialized)
	    {
	      // The reset(true) runs once per refreshModule call, before the UI is notified.
	      if (this.isCardDataRetrieved) {
	        this.currentData.reset(true);
	        this.isCardDataRetrieved = false;
	      }
	      this.currentData.notifyUI(this.pdRouter);
	      // The ScreenMessageFalse message with this card's status message type goes to the
	      // network element only after the first initialized response.
	      if (this.firstTime) {
	        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	        lsm.setString("AID", this.aid);
	        lsm.setString("MessageType", "CCOutputModuleStatusMessage");
	        this.pdRouter.getNetworkElement().processCommand(lsm);
	        this.firstTime = false;
	      }
	    }
	  }

	  /**
	   * Throttles status retrieves to one per 25000 ms, using the inherited statusTime. Example:
	   * with statusTime at 100000, a call at 120000 does nothing and a call at 125001 issues the
	   * retrieve.
	   */
	  public void refreshStatusData()
	  {
	    long currentTime = System.currentTimeMillis();
	    if (currentTime > this.statusTime + 25000L) {
	      this.statusTime = currentTime;
	      // Clearing soutput before issuing the retrieve makes returnStatusData wait for the new
	      // response instead of returning stale status.
	      this.soutput = false;
	      this.utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", this.aid);
	    }
	  }

	  /**
	   * Issues the retrieves that initializeData does not, so that every reader's flags can become
	   * true. RTRV-INV goes out with an empty aid.
	   */
	  @Override
	  public void refreshModule()
	  {
	    this.utils.issueRtrvCommand("RTRV-INV", "");
	    this.utils.issueRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
	    this.utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
	    if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	    {
	    	this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
	    }
	    else
	    {
	    	this.utils.issueRtrvCommand("RTRV-ALM-ALL","");
	    }
	    
	    this.utils.issueRtrvCommand("RTRV-PRMTR-CCOUT", this.aid);
	    this.utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", this.aid);
	    // Tells setDataFromRtrvCmd to call reset(true) on the next initialized response.
	    this.isCardDataRetrieved = true;
	  }


	  /**
	   * Maps the event's condition type code to follow-up retrieves, either immediate or through
	   * issueDelayedRtrvCommand. Codes 133 and any unlisted code trigger nothing.
	   */
	  public void processEvent(IStringMessage arspmsg)
	  {
		String condstr = utils.parseEventNotification(arspmsg);
	    String condtype = utils.getCondType(arspmsg);

	    String levent = arspmsg.getString("EventType");
	    
	    // Besides refreshing configuration and LEDs, this case registers the aid as a module with
	    // the network element and logs a warning.
	    if(condtype.equals("129")) // New Module
	    {
		   this.utils.issueRtrvCommand("RTRV-CONF", "ALL");
		   this.utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		   this.pdRouter.getNetworkElement().addModule(aid);
		   DCILog.warning("Event Notification", "NewModule",aid,null, null, aid);		    	
	    }
	    else if (condtype.equals("130"))
	    {	    		
		   this.utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");	    		
		   this.utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");	    		
	    } 
	    else if (condtype.equals("131"))
	    {
		   this.utils.issueRtrvCommand("RTRV-CONF", aid);
		   this.utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		   this.utils.issueDelayedRtrvCommand("RTRV-LED",aid);	    		
	    }
	    else if (condtype.equals("132"))
	    {
		   this.utils.issueRtrvCommand("RTRV-CONF", aid);
		   this.utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		   this.utils.issueDelayedRtrvCommand("RTRV-LED",aid);
	    }  
	    else if (condtype.equals("133"))
	    {
	    }
	    else if (condtype.equals("134"))
	    {
		   this.utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	    }
	    else if (condtype.equals("196"))
	    {
		   this.utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("202"))
	    { 
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("203"))
	    {
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("204"))
	    {
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("205"))
	    { 
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("206"))
	    {
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
	    }
	    else if (condtype.equals("251"))
	    { 
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    }
	    else if (condtype.equals("252"))
	      {
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	      }
	    else if (condtype.equals("253"))
	      {
		   this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	      }
	    else if (condtype.equalsIgnoreCase("254"))
	    {
	    	 // Condition 254 without the word Save in its condition string re-runs initializeData
	    	 // and refreshModule, reloading everything for this module.
	    	 if(condstr.indexOf("Save") == -1)
	        {
		    	// Configuration was replaced: reload everything for this module
		    	initializeData(aid, this.pdRouter);
		    	refreshModule();
		    	
				// The log address is the connection name when the aid is ALL or empty, otherwise
				// the aid itself.
				String addr = null;	
				if(aid.equalsIgnoreCase("ALL"))
					addr = this.pdRouter.getNetworkElement().getConnectionName();
			    else if(aid.equals(""))
			    	addr = this.pdRouter.getNetworkElement().getConnectionName();
				else
			    	addr = aid;
				
				// indexOf greater than 0 means a phrase found at the very start of the string is
				// not logged. Both phrases can be present, and then both warnings are logged.
				if(condstr.indexOf("User Default") > 0)
				{
				    DCILog.warning("Event Notification", "UserDefault",aid, null ,null , addr);			    	
				}
				
				if( condstr.indexOf("Factory Default") > 0)
				{
				    DCILog.warning("Event Notification", "FactoryDefault",aid, null ,null , addr);			    	
				}		    
	        }    
	    }	    
	  }
}
