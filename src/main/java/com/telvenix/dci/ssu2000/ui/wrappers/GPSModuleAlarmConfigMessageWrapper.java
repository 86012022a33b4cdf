/*
 * Declares no members of its own, so all behaviour comes from AlarmConfigurationWrapper, typed
 * also as ISSU2000, IMessageWrapper and IAlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmConfigurationWrapper;

public class GPSModuleAlarmConfigMessageWrapper extends AlarmConfigurationWrapper 
    implements ISSU2000, IMessageWrapper, IAlarmConfigurationWrapper
{
}
