/*
 * Marks a module as "PortModule" for its specific, help and menu type.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public abstract class AbstractPortModuleType extends AbstractAIDModuleType {
	public AbstractPortModuleType() {
		super.setSpecificType("PortModule");
		super.setHelpType("PortModule");
		super.setMenuType("PortModule");
	}

}
