/*
 * Module base that sets its specific, help and menu types to "InputModule".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractInputModuleType extends AbstractAIDModuleType {
	public AbstractInputModuleType() {
		super();
		super.setSpecificType("InputModule");
		super.setHelpType("InputModule");
		super.setMenuType("InputModule");
	}
}
