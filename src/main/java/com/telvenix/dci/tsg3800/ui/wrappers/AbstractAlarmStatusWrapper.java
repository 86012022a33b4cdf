package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Abstract message wrapper implementation class used for wrapping messages with
 * alarm, alarm AID, notification code and Service Affecting (SA)
 * information.
 * 
 */
public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IAlarmStatusWrapper
{
    /**
     * Gets the alarm for the provided message row.
     * 
     * @param row the row, zero-relative, in the input string array(s).
     */
    public String getAlarm(int row)
    {
        // Each row getter indexes a parallel array by row; a row at or past that array's length
        // throws ArrayIndexOutOfBoundsException.
        return super.getStringArray("StatusAlarm")[row];
    }

    /**
     * Gets the alarm AID for the provided message row.
     * 
     * @param row the row, zero-relative, in the input string array(s).
     */
    public String getAlarmAid(int row)
    {
        return super.getStringArray("StatusAlarmAid")[row];
    }

    /**
     * Gets the notification code record for the provided message row.
     * 
     * @param row the row, zero-relative, in the input string array(s).
     */
    public String getNotificationCode(int row)
    {
        return super.getStringArray("StatusNtfcncde")[row];
    }

    /**
     * Gets the Service Affecting (yes/no) record for the provided message row.
     * 
     * @param row the row, zero-relative, in the input string array(s).
     */
    public String getServiceAffecting(int row)
    {
        // The key is looked up as ServiceEffecting, exactly as written, so keep its spelling when
        // editing.
        return super.getStringArray("ServiceEffecting")[row];
    }
    /**
     * Status Condition Type
     * @param row the row, zero-relative, in the input string array(s).
     */
  public String getCondType(int row)
  {
      return super.getStringArray("StatusCondType")[row];
  }
  /**
   * Status Condition Scratch
   * @param row the row, zero-relative, in the input string array(s).
   */
  public String getCondScr(int row)
  {
      return super.getStringArray("StatusCondScr")[row];
  }

    /**
     * Gets the number of data rows in the message.
     */
    public int getNumberOfRows()
    {
        // The row count comes from the StatusCondScr array alone, so the other per-row arrays must
        // be at least as long.
        return WrapperUtility.countRowsBaseOne(super.getStringArray("StatusCondScr"));
    }
}
