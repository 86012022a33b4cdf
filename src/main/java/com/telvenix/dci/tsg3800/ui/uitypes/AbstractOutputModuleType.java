/*
 * Module base that sets its specific, help and menu types to "OutputModule".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractOutputModuleType extends AbstractAIDModuleType {
	public AbstractOutputModuleType() {
		super();
		super.setSpecificType("OutputModule");
		super.setHelpType("OutputModule");
		super.setMenuType("OutputModule");
	}
}
