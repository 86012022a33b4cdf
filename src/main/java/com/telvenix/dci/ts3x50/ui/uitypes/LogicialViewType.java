package com.telvenix.dci.ts3x50.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * This concrete class is responsible for maintaining the UI type for the Logical View.
 */
public class LogicialViewType extends AbstractNodeType {
	/**
	 * All four type keys share the single value "LogicalView".
	 */
	public LogicialViewType() {
		super.setSpecificType("LogicalView");
		super.setGenericType("LogicalView");
		super.setHelpType("LogicalView");
		super.setMenuType("LogicalView");
	}

	@Override
	public void initialize() {
	}
}
