/*
 * Declares NTP alarm lookups by row index and alarm id, along with a pair lookup and a row count
 * per alarm id.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INTPAlarmConfigWrapper extends IMessageWrapper {
	public String getNtpAid(int i);
	public String getNtpDate(int i,String alarmId);
	public String getNtpTime(int i,String alarmId);
	public String getNtpDecs(int i,String alarmId);

	public String getNtpPair(String alarmId);

	public int countRows(String alarmId);
}
