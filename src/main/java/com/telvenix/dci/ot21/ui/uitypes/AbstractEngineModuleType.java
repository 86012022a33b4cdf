/*
 * Sets specific, help and menu type to "EngineModule", overriding the "Module" set by the base
 * constructor.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public abstract class AbstractEngineModuleType extends AbstractAIDModuleType {
	public AbstractEngineModuleType() {
		super.setSpecificType("EngineModule");
		super.setHelpType("EngineModule");
		super.setMenuType("EngineModule");
	}

}
