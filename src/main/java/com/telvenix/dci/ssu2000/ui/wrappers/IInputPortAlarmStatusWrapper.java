/*
 * Gives row-indexed alarm status for one input port, with one highest-alarm summary. It adds the
 * port's state and name, which take no index.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IInputPortAlarmStatusWrapper extends IAlarmWrapper {
    @Override
    String getAlarm(int index);

    @Override
    String getAlarmStatus(int index);

    @Override
    String getAlarmStatusDescription(int index);

    @Override
    String getServiceEffecting(int index);

    @Override
    String getAlarmMessage(int index);

    @Override
    int getNumberOfRows();

    @Override
    String getHighestAlarm();

    String getPortState();

    String getPortName();
}
