/*
 * Types the E1 LRU port alarm configuration message; every accessor is inherited from
 * LRUPortAlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.LRUPortAlarmConfigurationWrapper;

public class E1LRUPortAlarmConfigMessageWrapper extends
		LRUPortAlarmConfigurationWrapper implements IMessageWrapper, ILRUPortAlarmConfigurationWrapper {
}
