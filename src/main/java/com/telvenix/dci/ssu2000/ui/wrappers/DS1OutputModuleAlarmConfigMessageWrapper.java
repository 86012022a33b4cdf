/*
 * Declares no members, so the output alarm configuration wrapper supplies all reading for the DS1
 * module's alarm-config message.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.OutputAlarmConfigurationWrapper;

public class DS1OutputModuleAlarmConfigMessageWrapper extends
		OutputAlarmConfigurationWrapper implements ISSU2000, IOutputAlarmConfigurationWrapper {
	
}
