/*
 * Redeclares the LRU port alarm configuration accessors it inherits, so one type serves callers of
 * either parent. Rows are read by index, and getNumberOfRows gives their count. Each value,
 * including both delay pairs, comes back as a String.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILRUPortAlarmConfigurationWrapper extends IAlarmConfigurationWrapper, IMessageWrapper {
    @Override
    String getAID();

    @Override
    String getModuleType();

    @Override
    String getAlarm(int index);

    @Override
    String getAlarmDescription(int index);

    @Override
    String getAlarmLevel(int index);

    @Override
    String getStartDelay(int index);

    @Override
    String getClearDelay(int index);

    @Override
    String getRoStartDelay(int j);

    @Override
    String getRoClearDelay(int j);

    @Override
    int getNumberOfRows();
}
