package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * None of these fields are arrays. ControllerStatusMessageWrapper pairs them with the alarm rows
 * of AbstractAlarmStatusWrapper.
 */
public interface IControllerStatusWrapper extends IMessageWrapper {

    /**
     * get Delta Freq
     */
    public String getDeltaFreq();

    /**
     * get Delta Time
     */
    public String getDeltaTime();

    /**
     * get Loop Status
     */
    public String getLoopStatus();

    /**
     * get Noise
     */
    public String getNoise();

    /**
     * get Osc Offset
     */
    public String getOscOffset();

    /**
     * get TAU
     */
    public String getTau();

    /**
     * get Critical Count
     *
     * @return critical alarm count
     */
    public String getCritCount();

    /**
     * get Lo Frequency
     */
    public String getLOFreq();

    /**
     * get Major Count
     *
     * @return major alarm count
     */
    public String getMajCount();

    /**
     * get Minor Count
     *
     * @return minor alarm count
     */
    public String getMinCount();
    
    /**
     * Also declared in IControllerConfigWrapper, so one implementation can satisfy both
     * interfaces.
     */
    public String getSelected();
    
}
