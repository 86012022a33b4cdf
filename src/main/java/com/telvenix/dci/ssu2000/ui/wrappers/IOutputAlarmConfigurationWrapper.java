/*
 * Gives alarm configuration rows by index with name, description and level only. Unlike the
 * input-port variant, it declares no delays.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputAlarmConfigurationWrapper extends IMessageWrapper {
    String getAlarm(int index);

    String getAlarmDescription(int index);

    String getAlarmLevel(int index);

    int getNumberOfRows();
}
