package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleConfigurationWrapper;

/**
 * The configuration of a CC Input module.
 */
public class CCInputModuleConfigMessageWrapper extends InputModuleConfigurationWrapper implements IModuleStatus,
	IAlarmElevation, ISSU2000, IMessageWrapper {

}
