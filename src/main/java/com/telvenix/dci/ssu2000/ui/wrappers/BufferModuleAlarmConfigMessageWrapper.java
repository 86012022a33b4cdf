package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

/**
 * A Buffer module alarm configuration message wrapper
 */
public class BufferModuleAlarmConfigMessageWrapper extends AlarmConfigurationWrapper
	implements ISSU2000, IAlarmConfigurationWrapper {

}
