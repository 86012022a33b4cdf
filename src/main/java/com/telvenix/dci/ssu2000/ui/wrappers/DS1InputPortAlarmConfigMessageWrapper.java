package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmConfigurationWrapper;

/**
 * A DS1 Input Port alarm configuration message wrapper.
 */
public class DS1InputPortAlarmConfigMessageWrapper extends InputPortAlarmConfigurationWrapper
	implements IMessageWrapper, IInputPortAlarmConfigurationWrapper {

}
