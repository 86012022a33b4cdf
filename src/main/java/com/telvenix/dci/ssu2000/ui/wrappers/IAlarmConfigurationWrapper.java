/*
 * Declares per-row getters for alarm configuration: alarm, description, level, start and clear
 * delays, and Ro start and clear delays. It also declares a row count, the AID, the comm software
 * revision and the module type.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Defines the interface that an alarm configuration message wrapper should implement.
 */
public interface IAlarmConfigurationWrapper extends IMessageWrapper
{
	public String getAID();
	public String getAlarm( int row );
	public String getAlarmDescription( int row );
	public String getAlarmLevel( int row );
	public String getStartDelay( int row );
	public String getClearDelay( int row );
	public String getRoStartDelay( int row );
	public String getRoClearDelay( int row );
	public int getNumberOfRows();
	public String getCommSwRev();
	public String getModuleType();
}
