package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleStatusWrapper;

/**
 * A CC Input Module status message wrapper.
 */

public class CCInputModuleStatusMessageWrapper extends InputModuleStatusWrapper implements IInputModuleStatusWrapper,
	IInputModuleErrorCountsWrapper, ISSU2000, IMessageWrapper, IAlarmStatusIndicatorWrapper, 
	IModuleStatus {

}
