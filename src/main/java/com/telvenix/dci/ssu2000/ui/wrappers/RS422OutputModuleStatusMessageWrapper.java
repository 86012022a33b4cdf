/*
 * Reads module status fields on top of the alarm-status behavior of AlarmStatusWrapper, each
 * getter returning the inherited getString result for one fixed key.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

public class RS422OutputModuleStatusMessageWrapper extends AlarmStatusWrapper implements ISSU2000, IMessageWrapper, IAlarmStatusWrapper, IOutputModuleStatusWrapper,
                IAlarmStatusIndicatorWrapper, IModuleStatus
{

    public String getRedundantTo()
    {
        // Reads key Redundancy, whose name differs from the getter's.
        return super.getString("Redundancy");
    }

    public String getPQL()
    {

        return super.getString("PQL");

    }

    public String getClock()
    {
        return super.getString("Clock");
    }

}
