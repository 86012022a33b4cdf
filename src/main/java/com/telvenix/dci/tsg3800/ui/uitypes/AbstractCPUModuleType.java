/*
 * Module base that sets its specific, help and menu types to "CPUModule".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractCPUModuleType extends AbstractAIDModuleType {
	public AbstractCPUModuleType() {
		super();
		super.setSpecificType("CPUModule");
		super.setHelpType("CPUModule");
		super.setMenuType("CPUModule");
	}
}
