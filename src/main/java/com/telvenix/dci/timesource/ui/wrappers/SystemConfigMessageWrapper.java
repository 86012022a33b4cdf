/*
 * Reads three system configuration strings through the getString inherited from
 * AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class SystemConfigMessageWrapper extends AbstractAlarmStatusWrapper
		implements IMessageWrapper, ISystemConfigWrapper, ITIMESOURCE {
	
	public String getName() {
		return super.getString("Name");
	}
	
	/**
	 * Key TodFormat.
	 */
	public String getTOD() {
		return super.getString("TodFormat");
	}
	
	/**
	 * Key SysLocTime; the getter name does not match the key.
	 */
	public String getTimeOffset() {
		return super.getString("SysLocTime");
	}
	
}
