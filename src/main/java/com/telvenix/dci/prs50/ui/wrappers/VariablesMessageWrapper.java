/*
 * Reads a variables message field by field: each getter calls MessageWrapper.getString with a
 * fixed key and returns the text unchanged. Most keys equal the getter name without get, but some
 * differ, so the key literal, not the method name, is what must match the message.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
    VariablesMessageWrapper
	extends MessageWrapper
    implements
               IVariablesMessageWrapper {

    public String getLoopOrder() {
	return super.getString("LoopOrder");
    }

    public String getCesiumServoMode() {
	return super.getString("CesiumServoMode");
    }

    public String getStateIndicator() {
	return super.getString("StateIndicator");
    }

    /**
     * The five fault buffers are separate scalar keys numbered 1 to 5, not one array column.
     */
    public String getPlaceFaultBuffer1() { 
	return super.getString("PlaceFaultBuffer1");
    }

    public String getPlaceFaultBuffer2() { 
	return super.getString("PlaceFaultBuffer2");
    }

    public String getPlaceFaultBuffer3() { 
	return super.getString("PlaceFaultBuffer3");
    }

    public String getPlaceFaultBuffer4() { 
	return super.getString("PlaceFaultBuffer4");
    }

    public String getPlaceFaultBuffer5() { 
	return super.getString("PlaceFaultBuffer5");
    }

    /**
     * CFieldAdjust, CFieldControl and CFieldSupply are three distinct keys.
     */
    public String getCFieldAdjust() {
	return super.getString("CFieldAdjust");
    }

    public String getFrequencyAdjust() {
	return super.getString("FrequencyAdjust");
    }

    /**
     * V25Supply and V5PowerSupply follow different key patterns, so match each literal as written.
     */
    public String getV25Supply() {
	return super.getString("V25Supply");
    }

    /**
     * Key is LoopTimeConstant; the getter's word Timeout does not appear in it.
     */
    public String getLoopTimeoutConstant() {
	return super.getString("LoopTimeConstant");
    }

    public String getRamseyError() {
	return super.getString("RamseyError");
    }

    public String getRabiRamseyError() {
	return super.getString("RabiRamseyError");
    }

    public String getZeemanError() {
	return super.getString("ZeemanError");
    }

    public String getRabiZeemanError() {
	return super.getString("RabiZeemanError");
    }

    /**
     * Key is OXCOControl, with letters in a different order from the getter name OCXOControl.
     */
    public String getOCXOControl() {
	return super.getString("OXCOControl");
    }

    public String getRamseyPeak() {
	return super.getString("RamseyPeak");
    }

    public String getCFieldControl() {
	return super.getString("CFieldControl");
    }

    public String getZeemanPeak() {
	return super.getString("ZeemanPeak");
    }

    public String getRamseyLevelOffset() {
	return super.getString("RamseyLevelOffset");
    }

    public String getSoftwareGain() {
	return super.getString("SoftwareGain");
    }

    public String getRamseyConfidence() {
	return super.getString("RamseyConfidence");
    }

    public String getMicrowavePower() {
	return super.getString("MicrowavePower");
    }

    public String getV5PowerSupply() {
	return super.getString("V5PowerSupply");
    }

    public String getInternalTemperature() {
	return super.getString("InternalTemperature");
    }

    /**
     * Key is VP15PowerSupply; Volt from the getter name is not part of it.
     */
    public String getVP15VoltPowerSupply() {
	return super.getString("VP15PowerSupply");
    }

    /**
     * Likewise VM15PowerSupply, without Volt.
     */
    public String getVM15VoltPowerSupply() {
	return super.getString("VM15PowerSupply");
    }

    public String getCrystalOvenState() {
	return super.getString("CrystalOvenState");
    }

    public String getCesiumOvenSupply() {
	return super.getString("CesiumOvenSupply");
    }

    public String getMassSpecSupply() {
	return super.getString("MassSpecSupply");
    }

    public String getIonizerSupply() { 
	return super.getString("IonizerSupply");
    }

    public String getCFieldSupply() {
	return super.getString("CFieldSupply");
    }

    public String getEMHVSupply() {
	return super.getString("EMHVSupply");
    }

    public String getIPHVSupply() {
	return super.getString("IPHVSupply");
    }

    /**
     * StandardDeviation is returned as text; any numeric use must parse it.
     */
    public String getStandardDeviation() {
	return super.getString("StandardDeviation");
    }
}
