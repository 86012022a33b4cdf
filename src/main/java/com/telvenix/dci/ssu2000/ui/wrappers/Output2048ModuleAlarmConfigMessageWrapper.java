package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.OutputAlarmConfigurationWrapper;

/**
 * Wrapper for the 2048 Output Module alarm configuration message.
 */
public class Output2048ModuleAlarmConfigMessageWrapper extends
		OutputAlarmConfigurationWrapper implements
		IOutputAlarmConfigurationWrapper, ISSU2000 {
}
