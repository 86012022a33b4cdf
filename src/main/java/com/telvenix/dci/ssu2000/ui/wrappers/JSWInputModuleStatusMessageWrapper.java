package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleStatusWrapper;

/**
 * This class provides the methods to access a input module status message.
 * 
 * 
 */
public class JSWInputModuleStatusMessageWrapper extends InputModuleStatusWrapper implements IInputModuleStatusWrapper, IInputModuleErrorCountsWrapper, ISSU2000,
        IMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {
}
