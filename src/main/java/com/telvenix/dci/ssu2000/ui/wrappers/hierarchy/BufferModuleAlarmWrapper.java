package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;

/**
 * Wrapper class around the BufferModuleAlarmMessage that provides methods
 * for easier retrieval of the data in the message.
 */
public class BufferModuleAlarmWrapper extends AlarmStatusWrapper implements
                                                        ISSU2000,
                                                        IMessageWrapper,
                                                        IAlarmStatusWrapper
                                                        
{



}
