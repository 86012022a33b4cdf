/*
 * Node type whose constructor sets its specific, generic, help and menu types all to
 * "LogicalView".
 */
package com.telvenix.dci.timesource.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class LogicialViewType extends AbstractNodeType {

	public LogicialViewType() {
		super();
        
        super.setSpecificType("LogicalView");
        super.setGenericType("LogicalView");
        super.setHelpType("LogicalView");
        super.setMenuType("LogicalView");
        
 	}

	/**
	 * Empty, because every type string is already set in the constructor.
	 */
	@Override
	public void initialize() {
		
		
	}
}
