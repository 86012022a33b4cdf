/*
 * Exposes the AID and alarm strings of a logical view alarm message, chosen by row index.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewAlarmWrapper extends IMessageWrapper {
	
	String getAID(int row);
	String getAlarm(int row);
}
