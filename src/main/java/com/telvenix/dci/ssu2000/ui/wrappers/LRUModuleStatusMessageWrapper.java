package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUModuleStatusWrapper;

/**
 * This class provides the methods to access a LRU module status message.
 * 
 * 
 */
public class LRUModuleStatusMessageWrapper extends LRUModuleStatusWrapper implements ILRUModuleStatusWrapper, ILRUModuleDataBPVWrapper, ISSU2000,
        IMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

}
