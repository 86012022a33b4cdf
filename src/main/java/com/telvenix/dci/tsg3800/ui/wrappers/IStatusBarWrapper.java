package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that return 
 * status bar information.
 * 
 */
public interface IStatusBarWrapper extends IMessageWrapper 
{
    /**
     * Single-value fields for the status bar; no row index is involved.
     */
    public String getClock();
    public String getStatus();
    public String getRefaid();
    public String getName();
}
