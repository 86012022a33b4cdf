/*
 * Contract for the text state of the seven LEDs named in IPRS50LED, one getter per LED.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILEDInfoWrapper extends IMessageWrapper
{
    public abstract String getPowerA();
    
    public abstract String getPowerB();
    
    public abstract String getCritical();

    public abstract String getMinor();
    
    public abstract String getPower();

    public abstract String getInitialization();

    public abstract String getCesiumLock();
}
