/*
 * Declares no members and extends the same InputModuleConfigurationWrapper as the E1 input module
 * config wrapper, so both read module configuration identically.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleConfigurationWrapper;

public class E1LRUModuleConfigMessageWrapper extends
		InputModuleConfigurationWrapper implements IModuleStatus, IAlarmElevation, ISSU2000,
		IMessageWrapper {
	
}
