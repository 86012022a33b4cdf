/*
 * Declares LED indicator states, each as a single string: power A and B, the critical, major and
 * minor alarms, status, power, tracking, AIS, and source A and B.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILEDInfoWrapper extends IMessageWrapper {

	public String getPowerA();
	
	public String getPowerB();
	
	public String getCriticalAlarm();
	
	public String getMajorAlarm();
	
	public String getMinorAlarm();
	
	public String getStatus();
	
	public String getPower();
	
	public String getTracking();
	
	public String getAis();
	
	public String getSourceA();
	
	public String getSourceB();

}
