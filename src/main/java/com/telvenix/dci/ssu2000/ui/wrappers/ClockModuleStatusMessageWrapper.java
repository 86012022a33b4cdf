/*
 * Exposes a clock module's live status, such as PQL, mode, tau, offset and sigma, as strings read
 * by key from the wrapped message. Alarm rows and alarm indicator values are supplied by the
 * inherited AlarmStatusWrapper, so this class only adds the clock-specific keys.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

/**
 * An implementation of a clock module status wrapper.
 */
public class ClockModuleStatusMessageWrapper extends AlarmStatusWrapper implements IMessageWrapper,
	IAlarmStatusWrapper, IClockModuleStatusMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getPQL()
	 */
	public String getPQL() {
		return super.getString("PQL");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getClockMode()
	 */
	public String getClockMode() {
		// Clock mode is stored under the generic key Mode.
		return super.getString("Mode");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getClockStatus()
	 */
	public String getClockStatus() {
		return super.getString("ClockStatus");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getMinimumTau()
	 */
	public String getMinimumTau() {
		// Minimum and maximum tau read the same MinTAU and MaxTAU keys as the clock configuration
		// wrappers, while the current value has its own key, TAUValue.
		return super.getString("MinTAU");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getCurrentTau()
	 */
	public String getCurrentTau() {
		return super.getString("TAUValue");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getMaximumTau()
	 */
	public String getMaximumTau() {
		return super.getString("MaxTAU");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getOffset()
	 */
	public String getOffset() {
		return super.getString("Offset");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getSigma()
	 */
	public String getSigma() {
		return super.getString("Sigma");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getCommSwRev()
	 */
	public String getCommSwRev() {
		// The communication software revision and password status are returned as raw strings,
		// with no letter parsing applied.
		return super.getString( "CommSwRev" );
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper#getPwdStatus()
	 */
	public String getPwdStatus() {
		return super.getString( "PwdStatus" );
	}
}
