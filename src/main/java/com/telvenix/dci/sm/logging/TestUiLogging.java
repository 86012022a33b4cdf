/*
 * Checks that UiLog.trace and UiLog.debug each get an entry written that the inherited detectWrite
 * finds. The base-class helpers are pointed at the UI file mechanism through getFileMechanismName.
 */
package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.constants.IDCI;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestUiLogging extends AbstractTestLogging implements IDCI {
	public static void main(String args[]) {
		TestRunner.run(suite());   
	}

	public TestUiLogging () { 
		super("UILogTest"); } 
	public TestUiLogging (String name) { 
		super(name);  } 

	protected String getFileMechanismName () {
		return Log.UI_FILE_MECHANISM;
	}

	public void testUiDebug () {
		try {
			// UiLog.debug logs at DEBUG_LEVEL through its MultiThreadLog singleton, which puts the
			// thread name before the message. The UI file mechanism labels that level "Debug",
			// matching the expected string.
			UiLog.debug("Debug:: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Debug")));
		} catch (Exception e) {
			fail("Log entry (testUiDebug) failed: " + e);
		}
	}

	public void testUiTrace () {
		try {
			UiLog.trace("Trace:: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Trace")));
		} catch (Exception e) {
			fail("Log entry (testUiTrace) failed: " + e);
		}
	}


	public static Test suite() {
		TestSuite suite= new TestSuite();
		suite.addTest(new TestUiLogging("testa"));
		suite.addTest(new TestUiLogging("testUiTrace"));
		suite.addTest(new TestUiLogging("testUiDebug"));
		return suite;
	}
}
