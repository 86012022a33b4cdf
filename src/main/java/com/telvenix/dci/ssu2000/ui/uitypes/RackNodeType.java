package com.telvenix.dci.ssu2000.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * This is the model class for a Rack in the SSU2000 Module
 * 
 */
public class RackNodeType extends AbstractNodeType
{
	/**
     * Construct a <code>RackNodeType</code>
     */
    public RackNodeType()
    {
        super();
        super.setSpecificType("Rack");
        super.setGenericType("Rack");
        super.setHelpType("Rack");
        super.setMenuType("Rack");
    }

	/**
	 * The empty override means the rack keeps its constructor types and takes nothing from config
	 * messages.
	 */
	@Override
	public void initialize()
	{
		// Nothing to initialize for a rack.
	}
}
