/*
 * Gives row-indexed values from the AID and Alarm arrays in the message, using the same row index
 * for both; the row count is taken from the AID array alone.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class LogicalViewAlarmMessageWrapper extends MessageWrapper
		implements ILogicalViewAlarmWrapper {
	
  /**
   * A row at or past the array length throws ArrayIndexOutOfBoundsException.
   */
  public String getAID(int row) {
      return super.getStringArray("AID")[row];
  }
	
  public String getAlarm(int row) {
	  return super.getStringArray("Alarm")[row];
  }
  
  public int getNumberOfRows() {
	      return WrapperUtility.countRowsBaseOne(super.getStringArray("AID"));
	    }
}
