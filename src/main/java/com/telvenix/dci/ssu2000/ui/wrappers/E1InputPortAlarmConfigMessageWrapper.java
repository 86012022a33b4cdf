/*
 * Types the E1 input port alarm configuration message; every accessor is inherited from
 * InputPortAlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmConfigurationWrapper;

public class E1InputPortAlarmConfigMessageWrapper extends
		InputPortAlarmConfigurationWrapper implements IMessageWrapper, IInputPortAlarmConfigurationWrapper {
	
}
