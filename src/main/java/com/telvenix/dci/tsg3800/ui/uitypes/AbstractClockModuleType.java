/*
 * Module base that sets its specific, help and menu types to "ClockModule".
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public abstract class AbstractClockModuleType extends AbstractAIDModuleType {
	public AbstractClockModuleType() {
		super();
		super.setSpecificType("ClockModule");
		super.setHelpType("ClockModule");
		super.setMenuType("ClockModule");
	}
}
