package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmStatusWrapper;

/**
 * 
 * This class extends {@link InputPortAlarmStatusWrapper} and implements
 * an additional get method.
 * 
 * @see InputPortAlarmStatusWrapper, {@link ISSU2000},
 *      {@link ILRUPortAlarmStatusWrapper}, {@link IMessageWrapper}.
 */

public class LRUPortAlarmStatusWrapper extends InputPortAlarmStatusWrapper
		implements ISSU2000, ILRUPortAlarmStatusWrapper, IMessageWrapper {

	@Override
	public String getPortEnable() {
		// This reads "Enable" as one string, not as the per-row array that
		// LRUModuleStatusWrapper.getEnable indexes.
		return super.getString("Enable");
	}
}
