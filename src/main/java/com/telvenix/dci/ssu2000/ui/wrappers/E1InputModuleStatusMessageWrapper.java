/*
 * Declares nothing itself, so status, error-count and indicator reading for the E1 input module
 * message all come from InputModuleStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleStatusWrapper;

public class E1InputModuleStatusMessageWrapper extends InputModuleStatusWrapper implements IInputModuleStatusWrapper,
		IInputModuleErrorCountsWrapper, ISSU2000, IMessageWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {
	
}
