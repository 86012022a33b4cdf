package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Clock Status [RTRV-]CLOCK... input format.
 * 
 */
public interface IClockStatusWrapper extends IMessageWrapper
{
    public String getAid();
    public String getAidType();
    public String getMode();
    public String getStatus();
    /**
     * getModuleType also builds the label in ClockStatusMessageWrapper.getModuleName.
     */
    public String getModuleType();
    public String getConfig();
    public String getCV1();
    public String getCV100();
    public String getSTau();
}
