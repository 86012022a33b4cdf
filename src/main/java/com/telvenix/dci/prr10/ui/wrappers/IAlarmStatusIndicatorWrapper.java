/*
 * Declares the highest alarm, the module name and the status, each as a single string.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IAlarmStatusIndicatorWrapper extends IMessageWrapper {

    public String getHighestAlarm();

    public String getModuleName();
    
    public String getStatus();
    
}
