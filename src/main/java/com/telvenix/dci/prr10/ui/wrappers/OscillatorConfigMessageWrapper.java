/*
 * Exposes an oscillator configuration message's alarm settings (Alarm, AlarmState and Delay) as
 * whole string arrays read through the inherited getStringArray. These three accessors are all it
 * adds to MessageWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OscillatorConfigMessageWrapper extends MessageWrapper implements IPRR10, IOscillatorConfigWrapper,
        IAlarmConfigWrapper {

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
    
}
