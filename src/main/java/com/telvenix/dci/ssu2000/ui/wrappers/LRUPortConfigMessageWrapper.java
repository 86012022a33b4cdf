package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortConfigurationWrapper;

/**
 * This class provides the methods to access a LRU port configuration message.
 * 
 * 
 */
public class LRUPortConfigMessageWrapper extends LRUPortConfigurationWrapper implements ILRUPortConfigurationWrapper, IMessageWrapper {

}
