/*
 * Reads a table of system events stored as parallel arrays, one per column. Row i is the i-th
 * entry of AID, OccurData, ConditionType, Ntfcncde and Text.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class SystemEventsMessageWrapper extends AbstractAlarmStatusWrapper 
	implements IAlarmStatusWrapper,
               ISystemEventsWrapper {
	

  public String getAid(int i) { return super.getStringArray("AID")[i]; }
  public String getOcrDat(int i) { return super.getStringArray("OccurData")[i]; }
  public String getType(int i) { return super.getStringArray("ConditionType")[i]; }
  public String getNotification(int i) { return super.getStringArray("Ntfcncde")[i]; }
  public String getText(int i) { return super.getStringArray("Text")[i]; }
  public String getQueryType() { return super.getString("QueryType"); }
  
  /**
   * Counts rows from the AID array alone, in the same way as LogicalViewAlarmMessageWrapper.
   */
  public int getNumberOfRows() {
	return WrapperUtility.countRowsBaseOne(super.getStringArray("AID"));
  }
   
}
