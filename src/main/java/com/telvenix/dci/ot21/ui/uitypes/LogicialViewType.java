/*
 * Node type using "LogicalView" as specific, generic, help and menu type; initialize does nothing,
 * so nothing is read from messages.
 */
package com.telvenix.dci.ot21.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class LogicialViewType extends AbstractNodeType {
	public LogicialViewType() {
		super.setSpecificType("LogicalView");
		super.setGenericType("LogicalView");
		super.setHelpType("LogicalView");
		super.setMenuType("LogicalView");
	}
	
	public void initialize() {
	}
}
