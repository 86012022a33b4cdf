/*
 * Declares the alarm configuration arrays Alarm, AlarmState and Delay, which the controller,
 * oscillator and system config interfaces extend.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmConfigWrapper extends IMessageWrapper {

    public String[] getAlarm();

    public String[] getAlarmState();

    public String[] getDelay();

}
