/*
 * Gives row-indexed alarm status for one LRU port, with a highest-alarm summary. It adds the
 * port's state, enable and name, none of which takes an index.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface ILRUPortAlarmStatusWrapper extends IAlarmWrapper {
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

    String getPortEnable();

    String getPortName();
}
