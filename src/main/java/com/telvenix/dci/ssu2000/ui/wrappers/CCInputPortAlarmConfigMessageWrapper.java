package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmConfigurationWrapper;

/**
 * A CC Input Port alarm configuration message wrapper.
 */
public class CCInputPortAlarmConfigMessageWrapper extends InputPortAlarmConfigurationWrapper implements
	IMessageWrapper, IInputPortAlarmConfigurationWrapper {

}
