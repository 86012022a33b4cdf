/*
 * Node type using "Rack" for specific, generic, help and menu type, with an empty initialize.
 */
package com.telvenix.dci.ot21.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class SystemNodeType extends AbstractNodeType {
	public SystemNodeType() {
		super.setSpecificType("Rack");
		super.setGenericType("Rack");
		super.setHelpType("Rack");
		super.setMenuType("Rack");
	}
	
	public void initialize() {
	}
}
