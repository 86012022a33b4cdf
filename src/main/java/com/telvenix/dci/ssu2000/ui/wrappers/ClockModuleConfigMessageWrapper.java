/*
 * Presents a clock module's configuration message as plain string getters for alarm elevation,
 * module status and clock settings. Every getter reads one key from the inherited MessageWrapper
 * through getString, with no parsing or caching. Callers get the raw text held in the message and
 * must convert numeric values such as tau themselves.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * A clock module configuration message wrapper.
 */
public class ClockModuleConfigMessageWrapper extends MessageWrapper implements IAlarmElevation, IModuleStatus,
	IClockConfiguration, ISSU2000{

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
	 */
	public String getAlarmElevation() {
		return super.getString("AlarmElevation");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getModuleStatus()
	 */
	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getEventBlocking()
	 */
	public String getEventBlocking() {
		return super.getString("EventBlocking");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getWarmupDelay()
	 */
	public String getWarmupDelay() {
		return super.getString("WarmupDelay");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getMinTau()
	 */
	public String getMinTau() {
		// MinTAU and MaxTAU are separate fields from the MinTAULimit and MaxTAULimit keys read
		// below, so swapping the keys would return the other pair of values.
		return super.getString("MinTAU");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getMaxTau()
	 */
	public String getMaxTau() {
		return super.getString("MaxTAU");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getAutoReturn()
	 */
	public String getAutoReturn() {
		// Auto return is stored under the key ClockAR rather than under a name matching the
		// getter.
		return super.getString("ClockAR");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getInputSwitch()
	 */
	public String getInputSwitch() {
		return super.getString("InputSwitch");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getInputSelection()
	 */
	public String getInputSelection() {
		return super.getString("InputSelection");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getMinTauLimit()
	 */
	public String getMinTauLimit() {
		return super.getString("MinTAULimit");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getMaxTauLimit()
	 */
	public String getMaxTauLimit() {
		return super.getString("MaxTAULimit");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration#getFrequencyTimeOut()
	 */
	public String getFrequencyTimeOut() {
		// Returned as text like the rest; converting it to a number is left to the caller.
		return super.getString("FrequencyTimeOut"); 
	}
}
