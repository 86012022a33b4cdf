/*
 * Rack node whose specific, generic, help and menu types are all "Rack", and whose initialize does
 * nothing.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class SystemNodeType extends AbstractNodeType {
	public SystemNodeType() {
		super();
		super.setSpecificType("Rack");
		super.setGenericType("Rack");
		super.setHelpType("Rack");
		super.setMenuType("Rack");
	}

	public void initialize() {
	}
}
