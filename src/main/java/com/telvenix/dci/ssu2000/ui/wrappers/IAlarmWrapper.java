package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an alarm message wrapper should implement.
 */
public interface IAlarmWrapper extends IMessageWrapper
{
    /**
     * Per-row alarm values; getNumberOfRows gives how many rows can be read.
     */
    public String getAlarm( int row );
    public String getAlarmStatus( int row );
    public String getAlarmStatusDescription( int row );
    public String getServiceEffecting( int row );
    public String getAlarmMessage( int row );
    public int getNumberOfRows();
    public String getHighestAlarm();
}
