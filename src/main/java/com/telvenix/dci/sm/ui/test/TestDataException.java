/*
 * Checked exception TestData throws when it cannot write its control file.
 */
package com.telvenix.dci.sm.ui.test;

public class TestDataException extends Exception
{	
	
	public TestDataException (){super();}
	public TestDataException (String msg){super(msg);}
	
}
