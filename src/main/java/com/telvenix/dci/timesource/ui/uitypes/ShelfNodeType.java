/*
 * Node type whose constructor sets its specific, generic, help and menu types all to "Rack".
 */
package com.telvenix.dci.timesource.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class ShelfNodeType extends AbstractNodeType {

	public ShelfNodeType() {
		super();
        
        super.setSpecificType("Rack");
        super.setGenericType("Rack");
        super.setHelpType("Rack");
        super.setMenuType("Rack");
 	}

	@Override
	public void initialize() {
		
		
	}
}
