package com.telvenix.dci.tsg3800.ui.uicommands;

/**
 * Holds no state or behaviour. The constructor only calls Object's.
 */
public class Package
{

	/**
	 * Constructor for Package.
	 * 
	 */
	public Package()
	{
		super();
	}

}
