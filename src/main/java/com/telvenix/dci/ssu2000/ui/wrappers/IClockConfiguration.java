/*
 * Declares ten string getters for clock settings: event blocking, warm-up delay, tau bounds and
 * their limits, auto return, input switch and selection, and frequency timeout.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IClockConfiguration extends IMessageWrapper {

	public String getEventBlocking();

	public String getWarmupDelay();

	public String getMinTau();

	public String getMaxTau();

	public String getAutoReturn();

	public String getInputSwitch();

	public String getInputSelection();

	public String getMinTauLimit();

	public String getMaxTauLimit();

	public String getFrequencyTimeOut();
}
