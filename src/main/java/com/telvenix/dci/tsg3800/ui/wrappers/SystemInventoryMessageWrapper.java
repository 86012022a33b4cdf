/*
 * Exposes the firmware revision and boot code version fields of an inventory message as raw
 * strings, read by key through the inherited getString.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper extends MessageWrapper implements IMessageWrapper, ISystemInventoryWrapper  {
	

  public String getFirmwareRevision() { return super.getString("FirmwareRevision"); }
  public String getBootCodeVersion() { return super.getString("BootCodeVersion"); }
  
   
}
