/*
 * Reads system configuration fields from the wrapped message as raw strings, with no parsing of
 * the delay, date or time values.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, ISystemConfigWrapper {
	

  public String getAid() { return super.getString("AID"); }
  public String getAidType() { return super.getString("AidType"); }
  /**
   * The Delay, Reference AID, Reference Mode, Auto Switch and Auto Return keys end in a colon and
   * a space, and these must be kept for the lookup to match.
   */
  public String getDelay() { return super.getString("Delay: "); }
  public String getRefAid() { return super.getString("Reference AID: "); }
  public String getRefMode() { return super.getString("Reference Mode: "); }
  public String getAS() { return super.getString("Auto Switch: "); }    
  public String getAR() { return super.getString("Auto Return: "); }
  public String getDate() { return super.getString("Date"); }
  public String getTime() { return super.getString("Time"); }
  public String getName() { return super.getString("Name"); }
    
}
