/*
 * Builds the screen messages shown for one network element entity. Each public method takes a
 * named message from MessagePool, queries the network element for alarm, status, parameter or LED
 * data, copies named fields into the message and returns it. Most queries use the aid given at
 * construction, while some always query "SYS", "CTL-A", "ALL" or every configured AID. Alarm
 * levels pass through CommonUtils.translateAlarm before they are stored. The fields are set only
 * by the constructor, so the methods do not depend on each other and can be called in any order.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

public class ScreenMessages implements IPRR10 {
  /**
   * Source of all alarm, status, parameter and LED data; every public method calls it, so it must
   * be non-null.
   */
  private INetworkElement ne = null;
  /**
   * Entity whose data most methods query; statusBar, systemInventory and logicalViewAlarms ignore
   * it.
   */
  private String          aid = null;
  /**
   * Only statusBar reads this, for the Name field.
   */
  private IPDRouter       pdRouter = null;
  /**
   * Passed to returnStatusData by the status screens; systemInventory passes false instead.
   */
  private boolean         wait = false;
  private CommonUtils     utils = new CommonUtils();

  public ScreenMessages(INetworkElement ne, String aid, IPDRouter pdRouter, boolean wait) {
    this.ne = ne;
    this.aid = aid;
    this.pdRouter = pdRouter;
    this.wait = wait;
  }

  /**
   * Merges three queries on aid: alarm data, the single highest alarm, then status data with the
   * wait flag.
   */
  public IStringMessage controllerStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("ControllerStatusMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("ConditionStr", lmsg.getStringArray("ConditionStr"));
    lscrmsg.setStringArray("ConditionType", lmsg.getStringArray("ConditionType"));
    lscrmsg.setStringArray("CurrentAlarm", lmsg.getStringArray("CurrentAlarm"));
    lscrmsg.setStringArray("AlarmAid", lmsg.getStringArray("AlarmAid"));
    lscrmsg.setStringArray("Ntfcncde", lmsg.getStringArray("Ntfcncde"));
    lscrmsg.setStringArray("ServiceEffecting", lmsg.getStringArray("ServiceEffecting"));
    // HighestAlarm comes from a separate getAlarm call, not from the alarm data message, and is
    // translated for display.
    lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne.getAlarm(aid)));
    // lmsg is reassigned here, so every alarm field must be copied before this line.
    lmsg = ne.returnStatusData(aid, wait);
    lscrmsg.setString("Description", lmsg.getString("Description"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
    lscrmsg.setStringArray("RevisionString", lmsg.getStringArray("RevisionString"));
    lscrmsg.setString("Serial", lmsg.getString("Serial"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
    lscrmsg.setString("ServiceDate", lmsg.getString("ServiceDate"));
    lscrmsg.setString("ServiceTime", lmsg.getString("ServiceTime"));
    lscrmsg.setString("UserData", lmsg.getString("UserData"));
    lscrmsg.setString("DeltaFreq", lmsg.getString("DeltaFreq"));
    lscrmsg.setString("DeltaTime", lmsg.getString("DeltaTime"));
    lscrmsg.setString("LoopStatus", lmsg.getString("LoopStatus"));
    lscrmsg.setString("Noice", lmsg.getString("Noice"));
    lscrmsg.setString("OscillatorOffset", lmsg.getString("OscillatorOffset"));
    lscrmsg.setString("Tau", lmsg.getString("Tau"));
    lscrmsg.setString("CriticalCount", lmsg.getString("CriticalCount"));
    lscrmsg.setString("LoFrequency", lmsg.getString("LoFrequency"));
    lscrmsg.setString("MajorCount", lmsg.getString("MajorCount"));
    lscrmsg.setString("MinorCount", lmsg.getString("MinorCount"));
    lscrmsg.setString("Selected", lmsg.getString("Selected"));
    return lscrmsg;
  }

  /**
   * Copies alarm settings (Alarm, translated AlarmState, Delay) for aid, then parameter data from
   * a second query on the same aid.
   */
  public IStringMessage controllerConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("ControllerConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Alarm", lmsg.getStringArray("Alarm"));
    String[] states = lmsg.getStringArray("AlarmState");
    // states.length is read with no null check, so the alarm data must carry an AlarmState array;
    // each element is replaced by its translateAlarm text.
    for(int i = 0; i < states.length; i++)
      states[i] = utils.translateAlarm(states[i]);
    lscrmsg.setStringArray("AlarmState", states);
    lscrmsg.setStringArray("Delay", lmsg.getStringArray("Delay"));
    // Replaces lmsg, so the alarm settings above must be copied first.
    lmsg = ne.returnParmData(aid);
    lscrmsg.setString("LoopStatus", lmsg.getString("LoopStatus"));
    lscrmsg.setString("Average", lmsg.getString("Average"));
    lscrmsg.setString("Height", lmsg.getString("Height"));
    lscrmsg.setString("Latituce", lmsg.getString("Latituce"));
    lscrmsg.setString("Longitude", lmsg.getString("Longitude"));
    lscrmsg.setString("PositionStatus", lmsg.getString("PositionStatus"));
    lscrmsg.setString("AutoReturn", lmsg.getString("AutoReturn"));
    lscrmsg.setString("AutoSwitch", lmsg.getString("AutoSwitch"));
    lscrmsg.setString("FrequencyA", lmsg.getString("FrequencyA"));
    lscrmsg.setString("FrequencyB", lmsg.getString("FrequencyB"));
    lscrmsg.setString("TypeA", lmsg.getString("TypeA"));
    lscrmsg.setString("TypeB", lmsg.getString("TypeB"));
    lscrmsg.setString("Primary", lmsg.getString("Primary"));
    lscrmsg.setString("Selected", lmsg.getString("Selected"));
    return lscrmsg;
  }

  /**
   * Same alarm fields and leading status fields as controllerStatus, without the timing, loop and
   * count fields.
   */
  public IStringMessage oscillatorStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("OscillatorStatusMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("ConditionStr", lmsg.getStringArray("ConditionStr"));
    lscrmsg.setStringArray("ConditionType", lmsg.getStringArray("ConditionType"));
    lscrmsg.setStringArray("CurrentAlarm", lmsg.getStringArray("CurrentAlarm"));
    lscrmsg.setStringArray("AlarmAid", lmsg.getStringArray("AlarmAid"));
    lscrmsg.setStringArray("Ntfcncde", lmsg.getStringArray("Ntfcncde"));
    lscrmsg.setStringArray("ServiceEffecting", lmsg.getStringArray("ServiceEffecting"));
    lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne.getAlarm(aid)));
    lmsg = ne.returnStatusData(aid, wait);
    lscrmsg.setString("Description", lmsg.getString("Description"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
    lscrmsg.setStringArray("RevisionString", lmsg.getStringArray("RevisionString"));
    lscrmsg.setString("Serial", lmsg.getString("Serial"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
    lscrmsg.setString("ServiceDate", lmsg.getString("ServiceDate"));
    lscrmsg.setString("ServiceTime", lmsg.getString("ServiceTime"));
    lscrmsg.setString("UserData", lmsg.getString("UserData"));
    return lscrmsg;
  }

  /**
   * Alarm settings only; unlike the other config screens it makes no parameter query.
   */
  public IStringMessage oscillatorConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("OscillatorConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Alarm", lmsg.getStringArray("Alarm"));
    String[] states = lmsg.getStringArray("AlarmState");
    for(int i = 0; i < states.length; i++)
      states[i] = utils.translateAlarm(states[i]);
    lscrmsg.setStringArray("AlarmState", states);
    lscrmsg.setStringArray("Delay", lmsg.getStringArray("Delay"));
    return lscrmsg;
  }

  /**
   * The common alarm and status fields plus input, output and source fields from the same status
   * reply.
   */
  public IStringMessage outputStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("OutputStatusMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("ConditionStr", lmsg.getStringArray("ConditionStr"));
    lscrmsg.setStringArray("ConditionType", lmsg.getStringArray("ConditionType"));
    lscrmsg.setStringArray("CurrentAlarm", lmsg.getStringArray("CurrentAlarm"));
    lscrmsg.setStringArray("AlarmAid", lmsg.getStringArray("AlarmAid"));
    lscrmsg.setStringArray("Ntfcncde", lmsg.getStringArray("Ntfcncde"));
    lscrmsg.setStringArray("ServiceEffecting", lmsg.getStringArray("ServiceEffecting"));
    lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne.getAlarm(aid)));
    lmsg = ne.returnStatusData(aid, wait);
    lscrmsg.setString("Description", lmsg.getString("Description"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
    lscrmsg.setStringArray("RevisionString", lmsg.getStringArray("RevisionString"));
    lscrmsg.setString("Serial", lmsg.getString("Serial"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
    lscrmsg.setString("ServiceDate", lmsg.getString("ServiceDate"));
    lscrmsg.setString("ServiceTime", lmsg.getString("ServiceTime"));
    lscrmsg.setString("UserData", lmsg.getString("UserData"));
    lscrmsg.setString("InputA", lmsg.getString("InputA"));
    lscrmsg.setString("InputB", lmsg.getString("InputB"));
    lscrmsg.setStringArray("OutputStatus", lmsg.getStringArray("OutputStatus"));
    lscrmsg.setString("OutputType", lmsg.getString("OutputType"));
    lscrmsg.setString("SOURCE", lmsg.getString("SOURCE"));
    return lscrmsg;
  }

  /**
   * Alarm settings plus the Comp array from the parameter data for aid.
   */
  public IStringMessage outputConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("OutputConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Alarm", lmsg.getStringArray("Alarm"));
    String[] states = lmsg.getStringArray("AlarmState");
    for(int i = 0; i < states.length; i++)
      states[i] = utils.translateAlarm(states[i]);
    lscrmsg.setStringArray("AlarmState", states);
    lscrmsg.setStringArray("Delay", lmsg.getStringArray("Delay"));
    lmsg = ne.returnParmData(aid);
    lscrmsg.setStringArray("Comp", lmsg.getStringArray("Comp"));
    return lscrmsg;
  }

  public IStringMessage ledInfo() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("LEDInfoMessage");
    // AID comes from the field, not from the reply, so it is set even when no LED data is
    // returned.
    lscrmsg.setString("AID", aid);
    IStringMessage lmsg = ne.returnLEDInfo(aid);
    // On a null reply only AID is set, and the message is still returned.
    if(lmsg != null) {
      lscrmsg.setString("Power", lmsg.getString("Power"));
      lscrmsg.setString("Critical", lmsg.getString("Critical"));
      lscrmsg.setString("Major", lmsg.getString("Major"));
      lscrmsg.setString("Minor", lmsg.getString("Minor"));
      lscrmsg.setString("PowerA", lmsg.getString("PowerA"));
      lscrmsg.setString("PowerB", lmsg.getString("PowerB"));
      lscrmsg.setString("Status", lmsg.getString("Status"));
      lscrmsg.setString("Tracking", lmsg.getString("Tracking"));
      lscrmsg.setString("AIS", lmsg.getString("AIS"));
      lscrmsg.setString("SOURCEA", lmsg.getString("SOURCEA"));
      lscrmsg.setString("SOURCEB", lmsg.getString("SOURCEB"));
    }
    return lscrmsg;
  }

  /**
   * Alarm settings come from aid, but the parameters always come from "SYS", whatever aid is.
   */
  public IStringMessage systemConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Alarm", lmsg.getStringArray("Alarm"));
    String[] states = lmsg.getStringArray("AlarmState");
    for(int i = 0; i < states.length; i++)
      states[i] = utils.translateAlarm(states[i]);
    lscrmsg.setStringArray("AlarmState", states);
    lscrmsg.setStringArray("Delay", lmsg.getStringArray("Delay"));
    lmsg = ne.returnParmData("SYS");
    lscrmsg.setString("ElevationTimeMajor", lmsg.getString("ElevationTimeMajor"));
    lscrmsg.setString("ElevationTimeMinor", lmsg.getString("ElevationTimeMinor"));
    lscrmsg.setString("AIS", lmsg.getString("AIS"));
    lscrmsg.setString("FrameGeneratorType", lmsg.getString("FrameGeneratorType"));
    lscrmsg.setString("SSM", lmsg.getString("SSM"));
    lscrmsg.setString("Mode", lmsg.getString("Mode"));
    lscrmsg.setString("Name", lmsg.getString("Name"));
    return lscrmsg;
  }

  /**
   * Lists inventory details for configured AIDs whose status is "OK", skipping index 0. Results
   * are packed into 16-slot arrays from slot 0 up, and slots past the last OK entry stay null.
   * Example: aids [X, A, B, C] with status [_, OK, other, OK] puts A in slot 0 and C in slot 1.
   */
  public IStringMessage systemInventory() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemInventoryMessage");
    IStringMessage tempMsg = ne.getInitialConfigInfo();
    String[] aids = tempMsg.getStringArray("AID");
    // Read in step with aids by index, so it must be at least as long as aids, and each entry read
    // must be non-null because equals is called on it.
    String[] status = tempMsg.getStringArray("Status");
    String[] descriptions = new String[16];
    String[] taids = new String[16];
    String[] hardwareparts = new String[16];
    String[] hardwarerevs = new String[16];
    String[] mandates = new String[16];
    String[] revstr0 = new String[16];
    String[] revstr1 = new String[16];
    String[] revstr2 = new String[16];
    String[] revstr3 = new String[16];
    String[] serials = new String[16];
    String[] svcdats = new String[16];
    String[] svctims = new String[16];
    String[] userdats = new String[16];
    // Starts at -1 and is incremented before each write, so the first OK entry lands in slot 0 and
    // i ends as the count of OK entries minus one.
    int i = -1;
    for(int j = 1; j < aids.length; j++) { // the first entry is left out
      if(status[j].equals("OK")) {
        // Always false here, so the wait flag given at construction has no effect on this screen.
        tempMsg = ne.returnStatusData(aids[j], false);
        i++;
        taids[i] = aids[j];
        descriptions[i] = tempMsg.getString("Description");
        hardwareparts[i] = tempMsg.getString("HardwarePart");
        hardwarerevs[i] = tempMsg.getString("HardwareRevision");
        mandates[i] = tempMsg.getString("ManufactureDate");
        serials[i] = tempMsg.getString("Serial");
        svcdats[i] = tempMsg.getString("ServiceDate");
        svctims[i] = tempMsg.getString("ServiceTime");
        userdats[i] = tempMsg.getString("UserData");
        String[] revstrs = tempMsg.getStringArray("RevisionString");
        // The first four revision strings are read by index, so a non-null array needs at least
        // four entries; a null array or a null entry is stored as an empty string.
        if(revstrs != null && revstrs[0] != null)
          revstr0[i] = revstrs[0];
        else
          revstr0[i] = "";
        if(revstrs != null && revstrs[1] != null)
          revstr1[i] = revstrs[1];
        else
          revstr1[i] = "";
        if(revstrs != null && revstrs[2] != null)
          revstr2[i] = revstrs[2];
        else
          revstr2[i] = "";
        if(revstrs != null && revstrs[3] != null)
          revstr3[i] = revstrs[3];
        else
          revstr3[i] = "";
      }
    }
    // Every array is set with all 16 slots, including the null ones no OK entry filled.
    lscrmsg.setStringArray("AID", taids);
    lscrmsg.setStringArray("Description", descriptions);
    lscrmsg.setStringArray("HardwarePart", hardwareparts);
    lscrmsg.setStringArray("HardwareRevision", hardwarerevs);
    lscrmsg.setStringArray("ManufactureDate", mandates);
    lscrmsg.setStringArray("Serial", serials);
    lscrmsg.setStringArray("ServiceDate", svcdats);
    lscrmsg.setStringArray("ServiceTime", svctims);
    lscrmsg.setStringArray("UserData", userdats);
    lscrmsg.setStringArray("RevisionString0", revstr0);
    lscrmsg.setStringArray("RevisionString1", revstr1);
    lscrmsg.setStringArray("RevisionString2", revstr2);
    lscrmsg.setStringArray("RevisionString3", revstr3);
    return lscrmsg;
  }

  /**
   * Alarm data for aid, plus only NetworkElementType from the "SYS" status query.
   */
  public IStringMessage systemStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemStatusMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("ConditionStr", lmsg.getStringArray("ConditionStr"));
    lscrmsg.setStringArray("ConditionType", lmsg.getStringArray("ConditionType"));
    lscrmsg.setStringArray("CurrentAlarm", lmsg.getStringArray("CurrentAlarm"));
    lscrmsg.setStringArray("AlarmAid", lmsg.getStringArray("AlarmAid"));
    lscrmsg.setStringArray("Ntfcncde", lmsg.getStringArray("Ntfcncde"));
    lscrmsg.setStringArray("ServiceEffecting", lmsg.getStringArray("ServiceEffecting"));
    lscrmsg.setString("HighestAlarm", utils.translateAlarm(ne.getAlarm(aid)));
    lmsg = ne.returnStatusData("SYS", wait);
    lscrmsg.setString("NetworkElementType", lmsg.getString("NetworkElementType"));
    return lscrmsg;
  }

  /**
   * Uses no per-entity data: Selected from the "CTL-A" parameters, Name from the router's getTid,
   * and Status from the translated alarm for "ALL".
   */
  public IStringMessage statusBar() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("StatusBarMessage");
    IStringMessage tempMsg = ne.returnParmData("CTL-A");
    lscrmsg.setString("Selected", tempMsg.getString("Selected"));
    lscrmsg.setString("Name", pdRouter.getTid());
    lscrmsg.setString("Status", utils.translateAlarm(ne.getAlarm("ALL")));
    return lscrmsg;
  }

  /**
   * Pairs every configured AID, including the first one that systemInventory skips, with its
   * translated alarm, in 40-slot arrays whose unused slots stay null.
   */
  public IStringMessage logicalViewAlarms() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("LogicalViewAlarmMessage");
    IStringMessage configinfo = ne.getInitialConfigInfo();
    String[] lconaids = new String[40];
    String[] lalarms = new String[40];
    String[] conaids = configinfo.getStringArray("AID");
    int j = -1;
    for(int i = 0; i < conaids.length; i++) {
        // j is incremented once per pass from -1, so it always equals i, and entry i goes to slot
        // i.
        j = j + 1;
        lconaids[j] = conaids[i];
        lalarms[j] = utils.translateAlarm(ne.getAlarm(conaids[i]));
    }

    lscrmsg.setStringArray("AID", lconaids);
    lscrmsg.setStringArray("Alarm", lalarms);
    return lscrmsg;
  }

  // Returns the more severe of the two alarm levels.
  private String checkAlarm(String chalarm, String nalarm) {
    String halarm = chalarm;

    if(chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("MJ"))
      halarm = nalarm;
    if(chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("MN"))
      halarm = nalarm;
    if(chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("CR"))
      halarm = nalarm;
    if(chalarm.equalsIgnoreCase("MN") && nalarm.equalsIgnoreCase("MJ"))
      halarm = nalarm;
    if(chalarm.equalsIgnoreCase("MN") && nalarm.equalsIgnoreCase("CR"))
      halarm = nalarm;
    if(chalarm.equalsIgnoreCase("MJ") && nalarm.equalsIgnoreCase("CR"))
      halarm = nalarm;
    return halarm;
  }
}
