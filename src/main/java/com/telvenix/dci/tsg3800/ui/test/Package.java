/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.telvenix.dci.tsg3800.ui.test;

public class Package 
{
	public Package()
	{
	}
}
