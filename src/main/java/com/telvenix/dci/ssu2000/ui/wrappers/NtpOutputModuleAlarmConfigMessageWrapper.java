/*
 * Declares no members. Alarm configuration access is inherited from AlarmConfigurationWrapper
 * under the ISSU2000 and IAlarmConfigurationWrapper types.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

public class NtpOutputModuleAlarmConfigMessageWrapper extends AlarmConfigurationWrapper implements ISSU2000, IAlarmConfigurationWrapper {

}
