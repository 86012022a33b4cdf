/*
 * String getters for each field of an input port configuration message, from identity (AID, AID
 * type, module type) through framing and signal settings, alarm thresholds and level settings;
 * every value comes back as a string, so any numeric meaning is left to the caller.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Input Port Config (set in) input format 
 * (i.e.<code>PORT-CONFIG...</code>).
 * 
 */
public interface IInputPortConfigWrapper extends IMessageWrapper
{
	public String getAid();
	
	public String getAidType();
	
	public String getModuleType();
	
	/**
	 * Framing and signal fields: frame type, signal frequency, termination, signal type, Zs, CRC,
	 * SSM and the E1 SSM bit.
	 */
	public String getFrameType();
	
	public String getSignalFreq();
	
	public String getTermination();
	
	public String getSignalType();
	
	public String getZs();
	
	public String getCrc();
	
	public String getSsm();
	
	public String getE1SsmBit();
	
	/**
	 * Each of AIS, BPV, CRC, LOS and OOF has an error count, a clear count and a mode, declared in
	 * that order.
	 */
	public String getAisErrorCount();
	
	public String getAisClearCount();
	
	public String getAisMode();
	
	public String getBpvErrorCount();
	
	public String getBpvClearCount();
	
	public String getBpvMode();
	
	public String getCrcErrorCount();
	
	public String getCrcClearCount();
	
	public String getCrcMode();

	
	public String getLosErrorCount();
	
	public String getLosClearCount();
	
	public String getLosMode();
	
	public String getOofErrorCount();
	
	public String getOofClearCount();
	
	public String getOofMode();
	
	/**
	 * Six groups, F100, F1000, F10000, M100, M1000 and M10000, each declare the same five getters:
	 * Lim1, Mod1, Lim2, Mod2 and Tmper.
	 */
	public String getF100Lim1();
	
	public String getF100Mod1();
	
	public String getF100Lim2();
	
	public String getF100Mod2();
	
	public String getF100Tmper();
	
	public String getF1000Lim1();
	
	public String getF1000Mod1();
	
	public String getF1000Lim2();
	
	public String getF1000Mod2();
	
	public String getF1000Tmper();

	
	public String getF10000Lim1();
	
	public String getF10000Mod1();
	
	public String getF10000Lim2();
	
	public String getF10000Mod2();
	
	public String getF10000Tmper();
	
	public String getM100Lim1();
	
	public String getM100Mod1();
	
	public String getM100Lim2();
	
	public String getM100Mod2();
	
	public String getM100Tmper();

	
	public String getM1000Lim1();
	
	public String getM1000Mod1();
	
	public String getM1000Lim2();
	
	public String getM1000Mod2();
	
	public String getM1000Tmper();

	public String getM10000Lim1();
	
	public String getM10000Mod1();
	
	public String getM10000Lim2();
	
	public String getM10000Mod2();
	
	public String getM10000Tmper();
	
	public String getLevel();

	public String getPLevel();

	public String getSignalMode();
	
	public String getBit();
}
