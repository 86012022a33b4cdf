/*
 * Alarm-configuration wrapper for the PTP output module; all behaviour comes from
 * AlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

public class PtpOutputModuleAlarmConfigMessageWrapper extends
		AlarmConfigurationWrapper implements IAlarmConfigurationWrapper {

}
