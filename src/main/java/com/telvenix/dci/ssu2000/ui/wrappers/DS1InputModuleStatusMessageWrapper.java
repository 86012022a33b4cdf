package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleStatusWrapper;

/**
 * A DS1 Input Module status message wrapper.
 *
 */
public class DS1InputModuleStatusMessageWrapper extends InputModuleStatusWrapper
	implements IInputModuleStatusWrapper, IInputModuleErrorCountsWrapper,
	ISSU2000, IMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

}
