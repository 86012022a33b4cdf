/*
 * Reads AID and alarm by row index; it declares no row count.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewAlarmWrapper extends IMessageWrapper
{
	public String getAID(int aRow);
	public String getAlarm(int aRow);
}
