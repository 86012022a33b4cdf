/*
 * Empty public class with a no-argument constructor and no state.
 */
package com.telvenix.dci.ot21.ui.uicommands;

public class Package
{
	public Package()
	{
	}
}
