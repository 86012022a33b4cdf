package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.OutputAlarmConfigurationWrapper;

/**
 * A CC Output Module alarm configuration message wrapper.
 */
public class CCOutputModuleAlarmConfigMessageWrapper extends OutputAlarmConfigurationWrapper
	implements ISSU2000, IOutputAlarmConfigurationWrapper{

}
