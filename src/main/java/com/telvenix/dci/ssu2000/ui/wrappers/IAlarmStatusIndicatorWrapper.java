package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an alarm status indicator message wrapper should implement.
 */
public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper
{
    /**
     * IAlarmStatusWrapper extends this interface, so every alarm status wrapper also provides
     * these three values.
     */
    public String getModuleName();
    public String getModuleStatus();
    public String getHighestAlarm();
}
