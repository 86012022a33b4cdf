/*
 * Declares row-indexed access to the AID and the alarm of each logical-view entry.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewAlarmWrapper extends IMessageWrapper {

	public String getAID(int row);
	
	public String getAlarm(int row);
	
}
