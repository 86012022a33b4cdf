package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmConfigurationWrapper;

/**
 * 
 * This class extends {@link AlarmConfigurationWrapper} and decorates it by
 * adding an additional get method.
 * 
 * @see AlarmConfigurationWrapper, {@link ILRUPortAlarmConfigurationWrapper}
 */

public class LRUPortAlarmConfigurationWrapper extends
		AlarmConfigurationWrapper implements ISSU2000,
		ILRUPortAlarmConfigurationWrapper, IMessageWrapper {

	/**
	 * Only the module type is added here, read from "ModuleType"; the alarm fields come from
	 * AlarmConfigurationWrapper.
	 */
	@Override
	public String getModuleType() {
		return super.getString("ModuleType");
	}
}
