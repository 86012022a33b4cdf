/*
 * Module base that sets its specific, help and menu types to "FGModule".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractFGModuleType extends AbstractAIDModuleType {
	public AbstractFGModuleType() {
		super();
		super.setSpecificType("FGModule");
		super.setHelpType("FGModule");
		super.setMenuType("FGModule");
	}
}
