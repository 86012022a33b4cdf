package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * LED Command: Status response input format (i.e. <code>RTRV-</code>).
 * 
 */
public interface ILEDInfoWrapper extends IMessageWrapper
{
    /**
     * Each getter returns one LED's state as text; none takes a row, so one message holds every
     * LED.
     */
    public String getPower();
    public String getReference();
    public String getLos();
    public String getInputFault();
    public String getModFault();
    public String getFault();
    public String getAis();
    public String getOof();
    public String getPt1();
    public String getPt2();
    public String getPt3();
    public String getRun();
    public String getMinor();
    public String getMajor();
    public String getSys();
    public String getLocked();
    public String getSelected();
    public String getHoldover();
    public String getEndRange();
    public String getAcquire();
    public String getInputFaultA();
    public String getInputFaultB();
    public String getOutputFault();
}
