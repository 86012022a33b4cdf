/*
 * Takes all behaviour from AbstractAlarmStatusWrapper and adds only the ISystemStatusWrapper type.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public class SystemStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper,ISystemStatusWrapper{

}
