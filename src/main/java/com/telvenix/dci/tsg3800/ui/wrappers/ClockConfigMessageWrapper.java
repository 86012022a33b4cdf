package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Implementation of <code>IClockConfigWrapper</code> defining methods used to 
 * retrieve values from messages that have Clock Config (set in) input format 
 * (i.e. <code>CLOCK-CONFIG...</code>).
 * 
 */
public class ClockConfigMessageWrapper extends MessageWrapper implements IClockConfigWrapper 
{
    /** @see IClockConfigWrapper#getAid() */
    public String getAid()
    {
        // Each getter reads one named field of a single message; nothing is parsed or defaulted
        // here.
        return super.getString("AID");
    }

    /** @see IClockConfigWrapper#getAidType() */
    public String getAidType()
    {
        return super.getString("AidType");
    }

    /** @see IClockConfigWrapper#getClockMode() */
    public String getClockMode()
    {
        return super.getString("ClockMode");
    }

    /** @see IClockConfigWrapper#getPTau() */
    public String getPTau()
    {
        return super.getString("PTau");
    }

    /** @see IClockConfigWrapper#getAR() */
    public String getAR()
    {
        // This key is full label text with a colon and trailing space, unlike the short keys the
        // other getters use.
        return super.getString("Auto Return: ");
    }

    /** @see IClockConfigWrapper#getSel() */
    public String getSel()
    {
        return super.getString("Sel");
    }

    /** @see IClockConfigWrapper#getClockType() */
    public String getClockType() {
    	return super.getString("ClockType");
    }
    /** @see IClockConfigWrapper#getCV() */
    public String getCV() {
    	return super.getString("CV");
    }
}
