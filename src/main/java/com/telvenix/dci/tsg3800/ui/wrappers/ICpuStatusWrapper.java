package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Cpu Status [RTRV-]CPU... input format (i.e.<code>CPU...</code>).
 * 
 */
public interface ICpuStatusWrapper extends IMessageWrapper
{
    public String getAid();
    public String getAidType();
    public String getMode();
    /**
     * getStatus also satisfies IModuleStatus, so keep both signatures identical.
     */
    public String getStatus();
}
