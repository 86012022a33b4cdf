/*
 * Wraps an events-and-alarms message with the same shape as the alarm history wrapper: date, time
 * and AID-type columns on top of the inherited alarm columns. Notification codes are expanded to
 * severity names. Row getters index each column array directly.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class EventsAndAlarmsMessageWrapper extends AbstractAlarmStatusWrapper 
implements IAlarmStatusWrapper, IEventsAndAlarmsWrapper{

  /**
   * Expands a notification code abbreviation to its full severity name.
   */
public String ExpandSeverity(String ntfcncde){
    // Matching is case-insensitive, so a code such as "cl" becomes "CLEARED". Unmatched codes pass
    // through unchanged, and null input throws NullPointerException.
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
public EventsAndAlarmsMessageWrapper() {
    super();
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper#getAidType(int)
 */
public String getAidType(int row) {
    return super.getStringArray("StatusAidType")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper#getAlarmDate(int)
 */
public String getAlarmDate(int row) {
    return super.getStringArray("StatusAlarmDate")[row];
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper#getAlarmTime(int)
 */
public String getAlarmTime(int row) {
    return super.getStringArray("StatusAlarmTime")[row];
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper#getNotificationCode(int)
 */
public String getNotificationCode(int row) {
    // Expanding here means callers of this getter never see the two-letter code stored under
    // StatusNtfcncde.
    return ExpandSeverity(super.getStringArray("StatusNtfcncde")[row]);
  }

}
