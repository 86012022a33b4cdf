package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Alarm Status: Status response input format (i.e. <code>RTRV-ALARM...</code>).
 * 
 */
public interface ILogicalViewAlarmWrapper extends IMessageWrapper 
{
    /**
     * Both getters take the same row, so an AID and its alarm pair by index.
     */
    public String getAID(int row);
    public String getAlarm(int row);
}
