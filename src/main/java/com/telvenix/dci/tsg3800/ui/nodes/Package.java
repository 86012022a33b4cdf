package com.telvenix.dci.tsg3800.ui.nodes;

/**
 * Empty class: it declares no fields or methods besides the constructor.
 */
public class Package 
{
	/** 
	 * Construct a new <code>Package</code>.
	 */
	public Package()
	{
		super();
	}
}	// end class Package
