package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortAlarmStatusWrapper;

/**
 * This class provides the methods to access a LRU port alarm status message.
 * 
 * 
 */
public class LRUPortAlarmStatusMessageWrapper extends LRUPortAlarmStatusWrapper implements ISSU2000, IMessageWrapper, ILRUPortAlarmStatusWrapper {

}
