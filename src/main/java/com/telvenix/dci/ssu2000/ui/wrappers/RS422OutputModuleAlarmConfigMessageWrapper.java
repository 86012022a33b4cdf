/*
 * Gives one output module type an alarm-configuration wrapper; every behaviour is inherited from
 * OutputAlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.OutputAlarmConfigurationWrapper;

public class RS422OutputModuleAlarmConfigMessageWrapper extends
		OutputAlarmConfigurationWrapper implements ISSU2000,
		IOutputAlarmConfigurationWrapper {

}
