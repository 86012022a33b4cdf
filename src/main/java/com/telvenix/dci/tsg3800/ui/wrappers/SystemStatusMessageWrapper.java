/*
 * Wraps a system status message with inherited alarm status behavior, adding raw lookups of AID,
 * AidType, NetworkElementType and TL1 Security, whose key ends in a colon and space.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

public class SystemStatusMessageWrapper extends AbstractAlarmStatusWrapper 
	implements IAlarmStatusWrapper,
               ISystemStatusWrapper {
	

  public String getAid() { return super.getString("AID"); }
  public String getAidType() { return super.getString("AidType"); }
  public String getTl1Security() { return super.getString("TL1 Security: "); }
  public String getNeType() { return super.getString("NetworkElementType"); }
  
   
}
