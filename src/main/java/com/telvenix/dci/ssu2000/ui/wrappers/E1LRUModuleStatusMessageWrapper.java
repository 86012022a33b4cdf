/*
 * Declares no members, so LRU module status, BPV data and indicator reading for this E1 message
 * all come from LRUModuleStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUModuleStatusWrapper;

public class E1LRUModuleStatusMessageWrapper extends LRUModuleStatusWrapper
		implements ILRUModuleStatusWrapper,
		ILRUModuleDataBPVWrapper, ISSU2000, IMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {
	
}
