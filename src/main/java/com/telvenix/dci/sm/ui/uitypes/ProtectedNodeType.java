/*
 * Node type that sets its generic, specific, help id and menu tags to Protected; its initialize
 * hook is empty.
 */
package com.telvenix.dci.sm.ui.uitypes;

public class ProtectedNodeType extends AbstractNodeType {

	public ProtectedNodeType() {
		super.setGenericType(PROTECTED);
		super.setSpecificType(PROTECTED);
		super.setHelpType(PROTECTED);
		super.setMenuType(PROTECTED);
		
	}

	public void initialize() {
	}	
}
