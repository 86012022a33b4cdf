/*
 * Summarises many ports at once. Each getter returns the whole string array stored under one key
 * via the inherited getStringArray, leaving row selection to the caller. The getters mirror the
 * single-port status wrapper's keys but return columns instead of one value, and the firmware
 * getter is the only one returning a single string.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class E422PortsSummaryWrapper extends MessageWrapper implements IMessageWrapper, ITIMEPROVIDER, IE422PortsSummaryWrapper {

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getAid()
 */
public java.lang.String[] getAid() {
    return getStringArray("AID");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getHighestAlarm()
 */
public java.lang.String[] getHighestAlarm() {
    return getStringArray("HighestAlarm");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getState()
 */
public java.lang.String[] getState() {
    // State and status come from IocOutState and IocOutStatus, the same keys the single-port
    // wrapper reads with getString.
    return getStringArray("IocOutState");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getStatus()
 */
  
public java.lang.String[] getStatus() {
  return getStringArray("IocOutStatus");
}
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getFrameType()
 */
public java.lang.String[] getFrameType() {
    return getStringArray("IocOutFrameType");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getFreeFault()
 */
public java.lang.String[] getFreeFault() {
    return getStringArray("IocOutFreeFault");
  }

  /* (non-Javadoc)
  * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getHoldoverFault()
  */
 public java.lang.String[] getHoldoverFault() {
   return getStringArray("IocOutHoldFault");
 }
  
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getPortNames(java.lang.String)
 */
public java.lang.String[] getPortNames(String oaid) {
  // Appends the argument to IocCktid to form the key, so "1" selects the IocCktid1 column.
  return getStringArray("IocCktid" + oaid);
}
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper#getIMCFW()
 */
public String getIMCFW() {
  // A single value, not an array, since it is read with getString.
  return getString("FirmwareVersionIMC");
}
  
}
