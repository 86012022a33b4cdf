/*
 * Marks a module as "OutputModule" for specific, help and menu type; generic type stays "Module".
 */
package com.telvenix.dci.ot21.ui.uitypes;

public abstract class AbstractOutputModuleType extends AbstractAIDModuleType {
	public AbstractOutputModuleType() {
		super.setSpecificType("OutputModule");
		super.setHelpType("OutputModule");
		super.setMenuType("OutputModule");
	}

}
