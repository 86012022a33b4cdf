/*
 * Adds clock-module getters on top of the inherited alarm configuration reader. Each getter
 * returns the string stored under one fixed key in the wrapped message.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

/**
 * Alarm configuration for the clock module.
 */
public class ClockModuleAlarmConfigMessageWrapper extends AlarmConfigurationWrapper
	implements IAlarmConfigurationWrapper, ISSU2000 {
	
	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}
	public String getAlarmElevation() {
		return super.getString("AlarmElevation");		
	}
	public String getEventBlocking() {
		return super.getString("EventBlocking");
	}
	public String getWarmupDelay() {
		return super.getString("WarmupDelay");
	}
	/**
	 * Tau bounds use the upper-case keys MinTAU and MaxTAU, the same keys the other clock wrappers
	 * read.
	 */
	public String getMinTau() {
		return super.getString("MinTAU");
	}
	public String getMaxTau() {
		return super.getString("MaxTAU");
	}
}
