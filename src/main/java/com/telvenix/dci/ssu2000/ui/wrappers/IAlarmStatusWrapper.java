/*
 * Combines module identity with an alarm table: software and hardware revision and part, module
 * status and event blocking, plus per-row alarm, status, description, service effect and message,
 * and a row count.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an alarm status message wrapper should implement.
 */
public interface IAlarmStatusWrapper extends IMessageWrapper, IAlarmStatusIndicatorWrapper
{
    public String getSoftwareRevision();
    public String getSoftwareRevisionLetter();
    public String getSoftwarePart();
    public String getHardwarePart();
    /**
     * IAlarmStatusIndicatorWrapper declares the same signature, so one implementation satisfies
     * both.
     */
    public String getModuleStatus();
    public String getEventBlocking();
    public String getHardwareRevision();
    public String getAlarm( int row );
    public String getAlarmStatus( int row );
    public String getAlarmStatusDescription( int row );
    public String getServiceEffecting( int row );
    public String getAlarmMessage( int row );
    public int getNumberOfRows();
}
