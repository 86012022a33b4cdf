/*
 * Exposes an output configuration message as string arrays read whole through the inherited
 * getStringArray. It covers the three alarm setting arrays required by IAlarmConfigWrapper and the
 * Comp array required by IOutputConfigWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class OutputConfigMessageWrapper extends MessageWrapper implements IPRR10, IOutputConfigWrapper,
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

	/**
	 * Comp is the only accessor specific to output configuration.
	 */
	@Override
	public String[] getComp() {
		return super.getStringArray("Comp");
	}

}
