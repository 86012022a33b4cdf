package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Clock Config (set in) input format (i.e.<code>CLOCK-CONFIG...</code>).
 * 
 */
public interface IClockConfigWrapper extends IMessageWrapper
{
    /**
     * Each getter returns one field of a single clock-config message; none takes a row.
     */
    public String getAid();
    public String getAidType();
    public String getClockMode();
    public String getPTau();
    public String getAR();
    public String getSel();
	public String getClockType();
	public String getCV();
}
