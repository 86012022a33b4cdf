package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmConfigurationWrapper;

/**
 * This class provides the methods to access a InputPortAlarmConfigMessage.
 *
 *
 */
public class JSWInputPortAlarmConfigMessageWrapper extends InputPortAlarmConfigurationWrapper implements IMessageWrapper,IInputPortAlarmConfigurationWrapper{
    
}
