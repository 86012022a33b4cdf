/*
 * Reads one GPS input's status from a message through the inherited getString, one key per getter,
 * and inherits the row-based alarm getters from the base wrapper. Status and state come from
 * GpsInput-prefixed keys, and quality level and priority from GpsQualityLevel and GpsPriority. The
 * AID key serves both the AID and the module name.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class GpsPortStatusMessageWrapper extends AbstractAlarmStatusWrapper 
implements IAlarmStatusWrapper, IGpsPortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getAid()
 */
public String getAid() {
    return super.getString("AID");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getAidType()
 */
  public String getAidType() {
    return super.getString("AidType");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getHighestAlarm()
 */
  public String getHighestAlarm() {
    return super.getString("HighestAlarm");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getStatus()
 */
  public String getStatus() {
    return super.getString("GpsInputStatus");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getState()
 */
  public String getState() {
    return super.getString("GpsInputState");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getQualityLevel()
 */
public String getQualityLevel() {
    return super.getString("GpsQualityLevel");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getPriority()
 */
public String getPriority() {
    return super.getString("GpsPriority");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getModuleName()
 */
public String getModuleName() {
    // Same key as getAid, so both return identical text.
    return super.getString("AID");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getModuleStatus()
 */
public String getModuleStatus() {
    return "BLAH BLAH BLAH";
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getPortName()
 */
public String getPortName() {
  // Reads the bare IocCktid key with no suffix, unlike the E422 wrappers, which append a port
  // argument.
  return super.getString("IocCktid");
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper#getIMCFW()
 */
public String getIMCFW() {
  // Firmware version comes from the FirmwareVersionIMC key, which the E422 wrappers also read.
  return getString("FirmwareVersionIMC");
}
  
}
