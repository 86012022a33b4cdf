/*
 * Contract for an event table stored as parallel columns; indexed getters pick one row, array
 * getters return a whole column, countRows sizes the table.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	ISystemEventsWrapper
	extends IMessageWrapper {
    public String getTime(int index);
    public String getDate(int index);
    public String getAlarm(int index);
    public String getStatus(int index);
    public String[] getTime();
    public String[] getDate();
    public String[] getAlarm();
    public String[] getStatus();
    public int countRows();
}
