/*
 * Exposes an input port configuration message through typed read-only accessors. Each accessor is
 * a one-line lookup of a named string field through the inherited getString, so every value comes
 * back as a String with no parsing or conversion. The class declares no fields of its own, and the
 * getters can be called in any order. Field keys are case-sensitive and do not always follow the
 * method names, so a change to a field in the message must be made in the key literal, not in the
 * method name.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This wrapper represents the InputPortConfigMessage message.
 *
 */

public class InputPortConfigMessageWrapper extends MessageWrapper implements IInputPortConfigWrapper {


	/**
	 * Takes no message itself; the getters read from whatever message the inherited state holds.
	 */
	public InputPortConfigMessageWrapper() {
		super();
	}
    /**
     * Keys are matched exactly: AID and, below, SSM are upper case, while most other keys are
     * mixed case.
     */
    public String getAid() { return super.getString("AID"); }
    public String getAidType() { return super.getString("AidType"); }
	public String getModuleType() { return super.getString("ModuleType"); }
	public String getFrameType() { return super.getString("FrameType"); }
  	public String getSignalFreq() { return super.getString("SignalFreq"); }
  	public String getTermination() { return super.getString("Termination"); }
  	public String getSignalType() { return super.getString("SignalType"); }
  	public String getZs() { return super.getString("Zs"); }
  	public String getCrc() { return super.getString("Crc"); }
  	public String getSsm() { return super.getString("SSM"); }
 	public String getE1SsmBit() { return super.getString("E1SsmBit"); }
 	/**
 	 * The alarm threshold getters read keys with a P prefix (PAisErrorCount rather than
 	 * AisErrorCount), which keeps them apart from the unprefixed counts that
 	 * InputPortStatusMessageWrapper reads. Each alarm kind has an error count, a clear count and a
 	 * mode.
 	 */
 	public String getAisErrorCount() { return super.getString("PAisErrorCount"); }
 	public String getAisClearCount() { return super.getString("PAisClearCount"); }
 	public String getAisMode() { return super.getString("PAisMode"); }
 	public String getBpvErrorCount() { return super.getString("PBpvErrorCount"); }
 	public String getBpvClearCount() { return super.getString("PBpvClearCount"); }
 	public String getBpvMode() { return super.getString("PBpvMode"); }
 	public String getCrcErrorCount() { return super.getString("PCrcErrorCount"); }
 	public String getCrcClearCount() { return super.getString("PCrcClearCount"); }
 	public String getCrcMode() { return super.getString("PCrcMode"); }
 	public String getLosErrorCount() { return super.getString("PLosErrorCount"); }
 	public String getLosClearCount() { return super.getString("PLosClearCount"); }
 	public String getLosMode() { return super.getString("PLosMode"); }
 	public String getOofErrorCount() { return super.getString("POofErrorCount"); }
 	public String getOofClearCount() { return super.getString("POofClearCount"); }
 	public String getOofMode() { return super.getString("POofMode"); }
    /**
     * The F and M groups repeat one pattern at 100, 1000 and 10000: Lim1, Mod1, Lim2, Mod2 and
     * Tmper. Their keys are written fully in upper case, so getF100Lim1 reads F100LIM1.
     */
    public String getF100Lim1() { return super.getString("F100LIM1"); }
    public String getF100Mod1() { return super.getString("F100MOD1"); }	
    public String getF100Lim2() { return super.getString("F100LIM2"); }
    public String getF100Mod2() { return super.getString("F100MOD2"); }	
    public String getF100Tmper() { return super.getString("F100TMPER"); }
    public String getF1000Lim1() { return super.getString("F1000LIM1"); }
    public String getF1000Mod1() { return super.getString("F1000MOD1"); }	
    public String getF1000Lim2() { return super.getString("F1000LIM2"); }
    public String getF1000Mod2() { return super.getString("F1000MOD2"); }	
    public String getF1000Tmper() { return super.getString("F1000TMPER"); }
    public String getF10000Lim1() { return super.getString("F10000LIM1"); }
    public String getF10000Mod1() { return super.getString("F10000MOD1"); }	
    public String getF10000Lim2() { return super.getString("F10000LIM2"); }
    public String getF10000Mod2() { return super.getString("F10000MOD2"); }	
    public String getF10000Tmper() { return super.getString("F10000TMPER"); }
    public String getM100Lim1() { return super.getString("M100LIM1"); }
    public String getM100Mod1() { return super.getString("M100MOD1"); }	
    public String getM100Lim2() { return super.getString("M100LIM2"); }
    public String getM100Mod2() { return super.getString("M100MOD2"); }	
    public String getM100Tmper() { return super.getString("M100TMPER"); }
    public String getM1000Lim1() { return super.getString("M1000LIM1"); }
    public String getM1000Mod1() { return super.getString("M1000MOD1"); }	
    public String getM1000Lim2() { return super.getString("M1000LIM2"); }
    public String getM1000Mod2() { return super.getString("M1000MOD2"); }	
    public String getM1000Tmper() { return super.getString("M1000TMPER"); }
    public String getM10000Lim1() { return super.getString("M10000LIM1"); }
    public String getM10000Mod1() { return super.getString("M10000MOD1"); }	
    public String getM10000Lim2() { return super.getString("M10000LIM2"); }
    public String getM10000Mod2() { return super.getString("M10000MOD2"); }	
    public String getM10000Tmper() { return super.getString("M10000TMPER"); }
    public String getLevel() { return super.getString("Level"); }
    public String getPLevel() { return super.getString("PLevel"); }
    /**
     * Reads the SqlMode field, not a field named SignalMode, so a change to this key must follow
     * SqlMode.
     */
    public String getSignalMode() { return super.getString("SqlMode"); }
    public String getBit() { return super.getString("Bit"); }
}
