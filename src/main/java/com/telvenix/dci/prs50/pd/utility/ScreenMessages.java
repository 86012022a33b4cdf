/*
 * Builds screen-level string messages for one AID, using the network element, AID and router fixed
 * at construction. Each builder takes a fresh pooled message named after its screen type and
 * fetches source data from the element: status data, LED info, parameter data or alarm data. It
 * then copies selected keys across under the same names. The builders are independent and can be
 * called in any order. systemStatus and statusBar both derive an alarm text by passing the
 * element's alarm value for the AID through CommonUtils.translateAlarm.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

public class ScreenMessages implements IPRS50
{
  private INetworkElement ne = null;
  private String aid = null;
  private IPDRouter pdRouter = null;
  private boolean wait = false;
  /**
   * Used only to translate numeric alarm values into the text placed in HighestAlarm and Status.
   */
  private CommonUtils utils = null;

  /**
   * All four collaborators are stored as given, with no null checks; the builders dereference ne
   * and lmsg directly.
   */
  public ScreenMessages(INetworkElement ane, String aaid, IPDRouter arouter, boolean await)
  {
    super();
    utils = new CommonUtils();
    ne = ane;
    aid = aaid;
    pdRouter = arouter;
    wait = await;
  }

  /**
   * Reads status data with the flag false and copies thirteen keys one-to-one, for example
   * MassSpecVoltage from source to MassSpecVoltage in the result; returnStatusData must not return
   * null here.
   */
  public IStringMessage constants()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("ConstantsMessage");
    IStringMessage lmsg = ne.returnStatusData(aid,false);
    lscrmsg.setString("MassSpecVoltage",lmsg.getString("MassSpecVoltage"));
    lscrmsg.setString("IonizerVoltage",lmsg.getString("IonizerVoltage"));
    lscrmsg.setString("HardwareGain",lmsg.getString("HardwareGain"));
    lscrmsg.setString("FCompensation1",lmsg.getString("FCompensation1"));
    lscrmsg.setString("FCompensation2",lmsg.getString("FCompensation2"));
    lscrmsg.setString("FCompensation3",lmsg.getString("FCompensation3"));
    lscrmsg.setString("FCompensation4",lmsg.getString("FCompensation4"));
    lscrmsg.setString("Level126MHz",lmsg.getString("Level126MHz"));
    lscrmsg.setString("ZeemanOffset",lmsg.getString("ZeemanOffset"));
    lscrmsg.setString("FAuxiliaryOutput",lmsg.getString("FAuxiliaryOutput"));
    lscrmsg.setString("ConsoleModeLanguage",lmsg.getString("ConsoleModeLanguage"));
    lscrmsg.setString("Comments",lmsg.getString("Comments"));
    lscrmsg.setString("ModuleROMVersion",lmsg.getString("ModuleROMVersion"));
    return lscrmsg;
  }

  /**
   * Same pattern as constants, but requests status data with the flag true and copies thirty-six
   * keys, from LoopOrder through StandardDeviation.
   */
  public IStringMessage variables()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("VariablesMessage");
    IStringMessage lmsg = ne.returnStatusData(aid,true);
    lscrmsg.setString("LoopOrder",lmsg.getString("LoopOrder"));
    lscrmsg.setString("CesiumServoMode",lmsg.getString("CesiumServoMode"));
    lscrmsg.setString("StateIndicator",lmsg.getString("StateIndicator"));
    lscrmsg.setString("PlaceFaultBuffer1",lmsg.getString("PlaceFaultBuffer1"));
    lscrmsg.setString("PlaceFaultBuffer2",lmsg.getString("PlaceFaultBuffer2"));
    lscrmsg.setString("PlaceFaultBuffer3",lmsg.getString("PlaceFaultBuffer3"));
    lscrmsg.setString("PlaceFaultBuffer4",lmsg.getString("PlaceFaultBuffer4"));
    lscrmsg.setString("PlaceFaultBuffer5",lmsg.getString("PlaceFaultBuffer5"));
    lscrmsg.setString("CFieldAdjust",lmsg.getString("CFieldAdjust"));
    lscrmsg.setString("FrequencyAdjust",lmsg.getString("FrequencyAdjust"));
    lscrmsg.setString("V25Supply",lmsg.getString("V25Supply"));
    lscrmsg.setString("LoopTimeConstant",lmsg.getString("LoopTimeConstant"));
    lscrmsg.setString("RamseyError",lmsg.getString("RamseyError"));
    lscrmsg.setString("RabiRamseyError",lmsg.getString("RabiRamseyError"));
    lscrmsg.setString("ZeemanError",lmsg.getString("ZeemanError"));
    lscrmsg.setString("RabiZeemanError",lmsg.getString("RabiZeemanError"));
    lscrmsg.setString("OXCOControl",lmsg.getString("OXCOControl"));
    lscrmsg.setString("RamseyPeak",lmsg.getString("RamseyPeak"));
    lscrmsg.setString("CFieldControl",lmsg.getString("CFieldControl"));
    lscrmsg.setString("ZeemanPeak",lmsg.getString("ZeemanPeak"));
    lscrmsg.setString("RamseyLevelOffset",lmsg.getString("RamseyLevelOffset"));
    lscrmsg.setString("SoftwareGain",lmsg.getString("SoftwareGain"));
    lscrmsg.setString("RamseyConfidence",lmsg.getString("RamseyConfidence"));
    lscrmsg.setString("MicrowavePower",lmsg.getString("MicrowavePower"));
    lscrmsg.setString("V5PowerSupply",lmsg.getString("V5PowerSupply"));
    lscrmsg.setString("InternalTemperature",lmsg.getString("InternalTemperature"));
    lscrmsg.setString("VP15PowerSupply",lmsg.getString("VP15PowerSupply"));
    lscrmsg.setString("VM15PowerSupply",lmsg.getString("VM15PowerSupply"));
    lscrmsg.setString("CrystalOvenState",lmsg.getString("CrystalOvenState"));
    lscrmsg.setString("CesiumOvenSupply",lmsg.getString("CesiumOvenSupply"));
    lscrmsg.setString("MassSpecSupply",lmsg.getString("MassSpecSupply"));
    lscrmsg.setString("IonizerSupply",lmsg.getString("IonizerSupply"));
    lscrmsg.setString("CFieldSupply",lmsg.getString("CFieldSupply"));
    lscrmsg.setString("EMHVSupply",lmsg.getString("EMHVSupply"));
    lscrmsg.setString("IPHVSupply",lmsg.getString("IPHVSupply"));
    lscrmsg.setString("StandardDeviation",lmsg.getString("StandardDeviation"));
    return lscrmsg;
  }

  public IStringMessage ledInfo()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("LEDInfoMessage");
    // AID is set before the lookup, so the result always carries it; if returnLEDInfo gives null,
    // AID is the only key set.
    lscrmsg.setString("AID",aid);
    IStringMessage lmsg = ne.returnLEDInfo(aid);
    if(lmsg!=null)
    {
      lscrmsg.setString("Power",lmsg.getString("Power"));
      lscrmsg.setString("Critical",lmsg.getString("Critical"));
      lscrmsg.setString("Minor",lmsg.getString("Minor"));
      lscrmsg.setString("PowerA",lmsg.getString("PowerA"));
      lscrmsg.setString("PowerB",lmsg.getString("PowerB"));
      lscrmsg.setString("Initialization",lmsg.getString("Initialization"));
      lscrmsg.setString("CesiumLock",lmsg.getString("CesiumLock"));
    }
    return lscrmsg;
  }

  public IStringMessage systemConfig()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemConfigMessage");
    // Parameter data supplies only Date, Time and Name; a null return fails at the first
    // getString.
    IStringMessage lmsg = ne.returnParmData(aid);
    lscrmsg.setString("Date",lmsg.getString("Date"));
    lscrmsg.setString("Time",lmsg.getString("Time"));
    lscrmsg.setString("Name",lmsg.getString("Name"));
    return lscrmsg;
  }

  public IStringMessage systemInventory()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemInventoryMessage");
    // Uses the same non-true status request as constants but keeps just FirmwareVersion.
    IStringMessage lmsg = ne.returnStatusData(aid,false);
    lscrmsg.setString("FirmwareVersion",lmsg.getString("FirmwareVersion"));
    return lscrmsg;
  }
  
  public IStringMessage systemStatus()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("SystemStatusMessage");
    // Alarm1 to Alarm5 are copied from alarm data, and HighestAlarm comes from a separate getAlarm
    // lookup rather than from those five fields.
    IStringMessage lmsg = ne.returnAlarmData(aid);
    lscrmsg.setString("Alarm1",lmsg.getString("Alarm1"));
    lscrmsg.setString("Alarm2",lmsg.getString("Alarm2"));
    lscrmsg.setString("Alarm3",lmsg.getString("Alarm3"));
    lscrmsg.setString("Alarm4",lmsg.getString("Alarm4"));
    lscrmsg.setString("Alarm5",lmsg.getString("Alarm5"));
    lscrmsg.setString("HighestAlarm",utils.translateAlarm(ne.getAlarm(aid)));
    return lscrmsg;
  }

  public IStringMessage statusBar()
  {
    IStringMessage lscrmsg = MessagePool.getStringMessage("StatusBarMessage");
    // Name here is the router's TID, not the AID; Status carries the same translated alarm text as
    // HighestAlarm in systemStatus.
    lscrmsg.setString("Name",pdRouter.getTid());
    lscrmsg.setString("Status",utils.translateAlarm(ne.getAlarm(aid)));
    return lscrmsg;
  }
}
