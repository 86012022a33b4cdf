/*
 * Gives one system alarm status string and does not extend IMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface ISystemAlarmStatusWrapper {

    String getSystemAlarmStatus();

}
