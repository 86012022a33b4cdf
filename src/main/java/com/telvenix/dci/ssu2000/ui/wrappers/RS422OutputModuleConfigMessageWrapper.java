/*
 * Presents a module configuration message as string fields: each getter passes one fixed key to
 * the inherited getString and returns the result unchanged, holding no state of its own.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RS422OutputModuleConfigMessageWrapper extends MessageWrapper implements IAlarmElevation, IModuleStatus, IRS422OutputModuleConfig, ISSU2000
{

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation#getAlarmElevation()
     */
    public String getAlarmElevation()
    {
        return super.getString("AlarmElevation");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getModuleStatus()
     */
    public String getModuleStatus()
    {
        return super.getString("ModuleStatus");
    }

    public String getMode()
    {
        return super.getString("Mode");
    }

    public String getClockBypass()
    {
        // Reads the key spelled ClockCBypass, which differs from the method name, so a search for
        // ClockBypass will not find it.
        return super.getString("ClockCBypass");
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputModuleConfig#getFLTMode()
     */
    public String getFLTMode()
    {
        return super.getString("FLTMode");
    }

}
