/*
 * Gives the E1 LRU port alarm status message its own type, with all reading inherited from
 * LRUPortAlarmStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortAlarmStatusWrapper;

public class E1LRUPortAlarmStatusMessageWrapper extends
		LRUPortAlarmStatusWrapper implements ISSU2000, IMessageWrapper, ILRUPortAlarmStatusWrapper {
	
}
