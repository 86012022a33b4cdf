/*
 * Extends the inherited alarm configuration reader with comm-module getters for PQL, event
 * blocking and module status. Each getter returns the string under one fixed key.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

/**
 * A communications module for alarm configuration.
 */
public class CommModuleAlarmConfigMessageWrapper extends AlarmConfigurationWrapper implements ISSU2000,
	IAlarmConfigurationWrapper {
	
	public String getPQL() {
		return super.getString("PQL");
	}
	public String getEventBlocking() {
		return super.getString("EventBlocking");
	}
	public String getModuleStatus() {
		return super.getString( "ModuleStatus" );
	}
}
