/*
 * Exposes controller configuration fields of a message, reading each under a fixed key through the
 * inherited getString or getStringArray. The alarm settings (Alarm, AlarmState and Delay) come
 * back as whole arrays to satisfy IAlarmConfigWrapper. The position, frequency, switching and
 * selection settings are single strings. The class holds no fields, so every call goes back to the
 * inherited accessor.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class ControllerConfigMessageWrapper extends MessageWrapper implements IPRR10, IControllerConfigWrapper,
        IAlarmConfigWrapper {

    /**
     * The three alarm arrays are returned with no length or null check, so keeping their indexes
     * aligned is up to the caller.
     */
    @Override
    public String[] getAlarm() {
        return super.getStringArray("Alarm");
    }

    @Override
    public String[] getAlarmState() {
        return super.getStringArray("AlarmState");
    }

    @Override
    public String[] getDelay() {
        return super.getStringArray("Delay");
    }

    @Override
    public String getLoopStatus() {
        return super.getString("LoopStatus");
    }

    @Override
    public String getAverage() {
        return super.getString("Average");
    }

    @Override
    public String getHeight() {
        return super.getString("Height");
    }

    @Override
    public String getLatitude() {
        return super.getString("Latituce");
    }

    @Override
    public String getLongitude() {
        return super.getString("Longitude");
    }

    /**
     * getPStat reads the PositionStatus key.
     */
    @Override
    public String getPStat() {
        return super.getString("PositionStatus");
    }

    @Override
    public String getAutoReturn() {
        return super.getString("AutoReturn");
    }

    @Override
    public String getAutoSwitch() {
        return super.getString("AutoSwitch");
    }

    /**
     * FrequencyA and TypeA, and FrequencyB and TypeB, form two matching sets of settings, each
     * read under its own key.
     */
    @Override
    public String getFreqA() {
        return super.getString("FrequencyA");
    }

    @Override
    public String getFreqB() {
        return super.getString("FrequencyB");
    }

    @Override
    public String getTypeA() {
        return super.getString("TypeA");
    }

    @Override
    public String getTypeB() {
        return super.getString("TypeB");
    }

    @Override
    public String getPrimary() {
        return super.getString("Primary");
    }
    
    @Override
    public String getSelected() {
        return super.getString("Selected");
    }

}
