package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleConfigurationWrapper;

/**
 * The configuration of a DS1 Input module.
 */
public class DS1InputModuleConfigMessageWrapper extends InputModuleConfigurationWrapper 
	implements IModuleStatus, IAlarmElevation, ISSU2000, IMessageWrapper {

}
