package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * System Status input format (i.e.<code>SYSTEM-STATUS...</code>).
 * 
 */
public interface ISystemStatusWrapper extends IMessageWrapper
{
    /**
     * Every getter returns a single field of one system-status message; none takes a row.
     */
    public String getAid();
    public String getAidType();
    public String getTl1Security();
	public String getNeType();
}
