/*
 * Base for wrappers whose messages carry alarm rows as parallel string columns. Each getter
 * fetches one named column through the inherited getStringArray and returns the entry at the given
 * row. Subclasses add their own columns and may override a getter, as the history and event
 * wrappers do for the notification code.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public abstract class AbstractAlarmStatusWrapper extends MessageWrapper implements IAlarmStatusWrapper{

  /**
   * This is the default constructor.
   *
   */
  public AbstractAlarmStatusWrapper() {
    super();
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getAlarm(int)
 */
public String getAlarm(int row) {
    return super.getStringArray("StatusAlarm")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getAlarmAid(int)
 */
public String getAlarmAid(int row) {
    return super.getStringArray("StatusAlarmAid")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getNotificationCode(int)
 */
public String getNotificationCode(int row) {
    // Returns the raw code as stored in the message; subclasses that expand abbreviations override
    // this getter.
    return super.getStringArray("StatusNtfcncde")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getServiceAffecting(int)
 */
public String getServiceAffecting(int row) {
    return super.getStringArray("ServiceEffecting")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getCondType(int)
 */
public String getCondType(int row) {
    return super.getStringArray("StatusCondType")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getCondScr(int)
 */
public String getCondScr(int row) {
    // A null StatusCondScr array yields null instead of being indexed; a row past the end of a
    // present array still throws ArrayIndexOutOfBoundsException.
    String[] array = super.getStringArray("StatusCondScr");
    if(array == null) return null;
    return array[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper#getNumberOfRows()
 */
  public int getNumberOfRows() {
    //we only need to count the StatusCondScr column
    return WrapperUtility.countRowsBaseOne(super.getStringArray("StatusCondScr"));
  }

}
