/*
 * Wraps an alarm-history message by adding date, time and AID-type columns to the inherited alarm
 * columns. It also replaces the raw notification code with a spelled-out severity. Each row getter
 * indexes its named column directly.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class AlarmHistoryMessageWrapper extends AbstractAlarmStatusWrapper 
  implements IAlarmStatusWrapper, IAlarmHistoryWrapper{

  /**
   * Expands a notification code abbreviation to its full severity name.
   */
public String ExpandSeverity(String ntfcncde){
    // Comparisons ignore case, so "mj" gives "MAJOR". Any code not listed, for example "XX", comes
    // back unchanged, and a null argument throws NullPointerException at this first call.
    if (ntfcncde.equalsIgnoreCase("CR")){return("CRITICAL");}
    if (ntfcncde.equalsIgnoreCase("MJ")) {return("MAJOR");}
    if (ntfcncde.equalsIgnoreCase("MN")) {return("MINOR");}
    if (ntfcncde.equalsIgnoreCase("CL")) {return("CLEARED");}
    if (ntfcncde.equalsIgnoreCase("NA")) {return("NOT ALARMED");}
    return ntfcncde;
  }
  /**
 * This is the default constructor.
 *
 */
public AlarmHistoryMessageWrapper() {
    super();
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper#getAidType(int)
 */
public String getAidType(int row) {
    return super.getStringArray("StatusAidType")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper#getAlarmDate(int)
 */
public String getAlarmDate(int row) {
    return super.getStringArray("StatusAlarmDate")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper#getAlarmTime(int)
 */
public String getAlarmTime(int row) {
    return super.getStringArray("StatusAlarmTime")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAlarmHistoryWrapper#getNotificationCode(int)
 */
public String getNotificationCode(int row) {
    // Overrides the base getter, which returns the raw code.
    return ExpandSeverity(super.getStringArray("StatusNtfcncde")[row]);
  }

}
