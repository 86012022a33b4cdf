/*
 * Builds one JUnit suite from two TestCommands classes in different packages and runs it with the
 * text runner when started from the command line.
 */
package com.telvenix.dci.sm.pd.test;

import com.telvenix.dci.ssu2000.pd.test.TestCommands;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class PDTestSuite
{

	public static void main(String[] args)
	{
		TestRunner.run( suite() );
		System.exit(0);
	}

	public static Test suite() 
	{
        TestSuite suite = new TestSuite("All PD Tests");
        			
		suite.addTest( new TestSuite(TestCommands.class) );	
		suite.addTest( new TestSuite(com.telvenix.dci.ot21.pd.test.TestCommands.class) );	
		
		return suite;
	
	}	


}
