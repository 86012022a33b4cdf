/*
 * Contract for reading a variables message, a set of loop, servo, supply and error readings, each
 * returned as text; VariablesMessageWrapper maps every getter to one message key.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IVariablesMessageWrapper
	extends IMessageWrapper {

    public String getLoopOrder();

    public String getCesiumServoMode();

    public String getStateIndicator();

    /**
     * Five numbered fault buffer entries, each read on its own key rather than as an array.
     */
    public String getPlaceFaultBuffer1();

    public String getPlaceFaultBuffer2();

    public String getPlaceFaultBuffer3();

    public String getPlaceFaultBuffer4();

    public String getPlaceFaultBuffer5();

    public String getCFieldAdjust();

    public String getFrequencyAdjust();

    public String getV25Supply();

    /**
     * Its implementation reads key LoopTimeConstant, so the getter name and message key differ.
     */
    public String getLoopTimeoutConstant();

    public String getRamseyError();

    public String getRabiRamseyError();

    public String getZeemanError();

    public String getRabiZeemanError();

    public String getOCXOControl();

    public String getRamseyPeak();

    public String getCFieldControl();

    public String getZeemanPeak();

    public String getRamseyLevelOffset();

    public String getSoftwareGain();

    public String getRamseyConfidence();

    public String getMicrowavePower();

    public String getV5PowerSupply();

    public String getInternalTemperature();

    /**
     * Implemented over keys VP15PowerSupply and VM15PowerSupply, which drop Volt from the getter
     * names.
     */
    public String getVP15VoltPowerSupply();

    public String getVM15VoltPowerSupply();

    public String getCrystalOvenState();

    public String getCesiumOvenSupply();

    public String getMassSpecSupply();

    public String getIonizerSupply();

    public String getCFieldSupply();

    public String getEMHVSupply();

    public String getIPHVSupply();

    public String getStandardDeviation();

}
