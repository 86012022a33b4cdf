/*
 * Checks that TL1Log.receive and TL1Log.send each get an entry written that the inherited
 * detectWrite finds. The base-class helpers are given the TL1 file mechanism name through
 * getFileMechanismName.
 */
package com.telvenix.dci.sm.logging;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestTl1Logging extends AbstractTestLogging {
	public static void main(String args[]) {
		TestRunner.run(suite());   
	}

	public TestTl1Logging () { 
		super("TL1LogTest"); } 
	public TestTl1Logging (String name) { 
		super(name);  } 

	protected String getFileMechanismName () {
		return Log.TL1_FILE_MECHANISM;
	}

	public void testTL1Receive () {
		try {
			// TL1Log.receive logs at RECEIVE_LEVEL, for which the TL1 file mechanism writes the
			// label "Receive". The same holds for send and "Send" below.
			TL1Log.receive("Receive" + ":: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Receive")));
		} catch (Exception e) {
			fail("Log entry (testTL1Receive) failed: " + e);
		}
	}     

	public void testTL1Send () {
		try {
			TL1Log.send("Send" + ":: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Send")));
		} catch (Exception e) {
			fail("Log entry (testTL1Send) failed: " + e);
		}
	}

	public static Test suite() {
		TestSuite suite= new TestSuite();
		suite.addTest(new TestTl1Logging("testa"));
		suite.addTest(new TestTl1Logging("testTL1Receive"));
		suite.addTest(new TestTl1Logging("testTL1Send"));
		return suite;
	}
}
