package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortAlarmConfigurationWrapper;

/**
 * This class provides the methods to access a LRU port alarm configuration message.
 * 
 * 
 */
public class LRUPortAlarmConfigMessageWrapper extends LRUPortAlarmConfigurationWrapper implements IMessageWrapper,
        ILRUPortAlarmConfigurationWrapper {

}
