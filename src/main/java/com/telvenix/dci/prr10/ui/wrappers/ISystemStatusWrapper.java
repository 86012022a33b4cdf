/*
 * Adds nothing to IAlarmStatusWrapper, so system status uses the same alarm status accessors.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public interface ISystemStatusWrapper extends IAlarmStatusWrapper {

}
