/*
 * Contract for a highest alarm plus five numbered alarm strings; AbstractAlarmStatusWrapper
 * supplies the key lookups.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IAlarmStatusWrapper
	extends IMessageWrapper {
	public String getHighestAlarm();
	public String getAlarm1();
	public String getAlarm2();
	public String getAlarm3();
	public String getAlarm4();
	public String getAlarm5();
}
