/*
 * Reads status fields for one port from a single message through inherited getString calls, one
 * key per getter, and also inherits the row-based alarm getters of the base wrapper. Several
 * getters share keys: both the AID and module-name getters read AID. The status, state, frame type
 * and fault getters read the IocOut-prefixed fields.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class E422PortStatusMessageWrapper extends AbstractAlarmStatusWrapper 
implements IAlarmStatusWrapper, IE422PortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getAid()
 */
public String getAid() {
    return super.getString("AID");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getAidType()
 */
public String getAidType() {
    return super.getString("AidType");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getHighestAlarm()
 */
public String getHighestAlarm() {
    return super.getString("HighestAlarm");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getStatus()
 */
public String getStatus() {
    return super.getString("IocOutStatus");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getState()
 */
public String getState() {
    return super.getString("IocOutState");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getFrameType()
 */
public String getFrameType() {
    return super.getString("IocOutFrameType");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getFreeFault()
 */
  public String getFreeFault() {
    return super.getString("IocOutFreeFault");
  }
  
  /**
   * Companion to getFreeFault; its key is IocOutHoldFault, abbreviated unlike the method name.
   */
  public String getHoldoverFault() {
    return super.getString("IocOutHoldFault");
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getModuleName()
 */
public String getModuleName() {
    return super.getString("AID");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getModuleStatus()
 */
public String getModuleStatus() {
    // Module status comes from EQPT_STATUS, a key unrelated to the IocOut fields above.
    return super.getString("EQPT_STATUS");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getPortName(java.lang.String)
 */
public String getPortName(java.lang.String oaid) {
  // The key is built by appending the argument to IocCktid, so an argument of "2" looks up
  // IocCktid2.
  return getString("IocCktid" + oaid);
}
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper#getIMCFW()
 */
public String getIMCFW() {
  return getString("FirmwareVersionIMC");
}
  
  
}
