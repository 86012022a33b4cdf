package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputPortAlarmStatusWrapper;

/**
 * This class provides the methods to access an input port alarm status message.
 * 
 * 
 */
public class JCCInputPortAlarmStatusMessageWrapper extends InputPortAlarmStatusWrapper implements ISSU2000, IMessageWrapper,
        IInputPortAlarmStatusWrapper {

}
