/*
 * Gives typed access to system and alarm configuration fields of a message. Each getter passes one
 * fixed key to the inherited lookup: alarm, alarm-state and delay values come back as arrays, and
 * the rest as single strings.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemConfigMessageWrapper extends MessageWrapper implements ISystemConfigWrapper, IAlarmConfigWrapper
{

    public String[] getAlarm()
    {
        return super.getStringArray("Alarm");
    }

    public String[] getAlarmState()
    {
        return super.getStringArray("AlarmState");
    }

    public String[] getDelay()
    {
        return super.getStringArray("Delay");
    }

    /**
     * Minor and major elevation times come from separate keys, and this getter reads the minor
     * one.
     */
    public String getMinElTime()
    {
        return super.getString("ElevationTimeMinor");
    }

    public String getMajElTime()
    {
        return super.getString("ElevationTimeMajor");
    }

    public String getType()
    {
        return super.getString("FrameGeneratorType");
    }

    public String getAis()
    {
        return super.getString("AIS");
    }

    public String getSsm()
    {
        return super.getString("SSM");
    }

    public String getMode()
    {
        return super.getString("Mode");
    }

    public String getName()
    {
        return super.getString("Name");
    }

}
