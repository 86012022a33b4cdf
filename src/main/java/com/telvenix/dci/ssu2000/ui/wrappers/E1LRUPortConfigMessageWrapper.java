/*
 * Types the E1 LRU port configuration message; all field reading is inherited from
 * LRUPortConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortConfigurationWrapper;

public class E1LRUPortConfigMessageWrapper extends
		LRUPortConfigurationWrapper implements ILRUPortConfigurationWrapper, IMessageWrapper {
	
}
