/*
 * Marks a module as "InputModule" for its specific, help and menu type.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public abstract class AbstractInputModuleType extends AbstractAIDModuleType {

	public AbstractInputModuleType() {
		super.setSpecificType("InputModule");
		super.setHelpType("InputModule");
		super.setMenuType("InputModule");
	}
}
