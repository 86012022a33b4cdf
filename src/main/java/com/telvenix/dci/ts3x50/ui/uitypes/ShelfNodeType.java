package com.telvenix.dci.ts3x50.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * This concrete class is responsible for maintaining the UI type for the Shelf object
 */
public class ShelfNodeType extends AbstractNodeType 
{	
	/**
	 * The shelf is registered under "Rack" for all four type keys.
	 */
	public ShelfNodeType()
	{
		super.setSpecificType("Rack");
		super.setGenericType("Rack");
		super.setHelpType("Rack");
		super.setMenuType("Rack");
	}

	@Override
	public void initialize() {
	
	}
}
