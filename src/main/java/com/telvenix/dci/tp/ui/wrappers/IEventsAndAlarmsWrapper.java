/*
 * Adds AID type, time, date and notification code per row to the alarm status rows.
 */
package com.telvenix.dci.tp.ui.wrappers;

public interface IEventsAndAlarmsWrapper extends IAlarmStatusWrapper
{
    public String getAidType(int aRow);
    public String getAlarmTime(int aRow);
    public String getAlarmDate(int aRow);
    public String getNotificationCode(int aRow);
}
