/*
 * Alarm configuration wrapper for an input port that adds only the module type, read from the
 * "ModuleType" key, on top of AlarmConfigurationWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmConfigurationWrapper;

/** User Interface Wrapper for an Input Port Alarm Configuration
 *
 */
public class InputPortAlarmConfigurationWrapper extends AlarmConfigurationWrapper implements ISSU2000, IInputPortAlarmConfigurationWrapper, IMessageWrapper
{
    @Override
    public String getModuleType()
    {
        return super.getString("ModuleType");
    }

}
