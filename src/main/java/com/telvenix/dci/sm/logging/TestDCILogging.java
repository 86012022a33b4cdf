/*
 * Runs JUnit checks that each DCILog entry point (critical error, error, warning, info, trace and
 * debug) gets its entry written, and that raising the level filter stops debug output. Each test
 * calls DCILog with IDString in the message. It then passes an expected string from
 * getExpectedLogString to detectWrite, both inherited from AbstractTestLogging.
 */
package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.constants.IDCI;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestDCILogging extends AbstractTestLogging implements IDCI {
	public static void main(String args[]) {
		TestRunner.run(suite());   
	}

	public TestDCILogging () { 
		super("DCILogTest"); } 
	public TestDCILogging (String name) { 
		super(name);  } 

	/**
	 * Gives the inherited helpers the DCI file mechanism name.
	 */
	protected String getFileMechanismName () {
		return Log.DCI_FILE_MECHANISM;
	}
	
	public void testDCICriticalError () {
		// Any exception from the log call or the helpers becomes a fail naming the test. A failed
		// assertion is an Error, not an Exception, so it passes through this catch unchanged.
		try {
			DCILog.criticalError("ErrorClass::ErrorMethod", "Error", null, null, IDString);
			assertTrue(detectWrite(getExpectedLogString("Critical")));
		} catch (Exception e) {
			fail("Log entry (testDCICriticalError) failed: " + e);
		}
	}     

	public void testDCIDebug () {
		try {
			DCILog.debug("Debug:: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Debug")));
		} catch (Exception e) {
			fail("Log entry (testDciDebug) failed: " + e);
		}
	}

	public void testDCIError () {
		try {
			DCILog.error("ErrorClass::ErrorMethod", "Error", null, null, IDString);
			assertTrue(detectWrite(getExpectedLogString("Error")));
		} catch (Exception e) {
			fail("Log entry (testDCIError) failed: " + e);
		}
	}

	public void testDCIInfo () {
		try {
			DCILog.info("General Information Info Message", "Information", "Information Message Here", null, IDString);
			assertTrue(detectWrite(getExpectedLogString("Info")));
		} catch (Exception e) {
			fail("Log entry (testDCIInfo) failed: " + e);
		}
	}

	public void testDCITrace () {
		try {
			DCILog.trace("Trace:: " + IDString);
			assertTrue(detectWrite(getExpectedLogString("Trace")));
		} catch (Exception e) {
			fail("Log entry (testDCITrace) failed: " + e);
		}
	}

	public void testDCIWarning () {
		try {
			DCILog.warning("ErrorClass::ErrorMethod", "Error", "Warning Message Here", null, IDString);
			assertTrue(detectWrite(getExpectedLogString("Warning")));
		} catch (Exception e) {
			fail("Log entry (testDCIWarning) failed: " + e);
      
		}
	}

	public void testSetLevel () {
		// Setting the shared static singleton to TRACE_LEVEL should filter out the debug call that
		// follows, so the assertion expects no write.
		DCILog.singleton.setLoggingLevel(Log.TRACE_LEVEL);
		try {
			DCILog.debug("DebugShouldNotWrite:: " + IDString);
			assertTrue(!detectWrite(getExpectedLogString("DebugShouldNotWrite")));
		} catch (Exception e) {
			fail("Log entry (testSetLevel) failed: " + e);
		}
		// Puts DEBUG_LEVEL back because the singleton is static and shared with the other tests in
		// the same JVM, which need debug entries written.
		DCILog.singleton.setLoggingLevel(Log.DEBUG_LEVEL);
	}

	public static Test suite() {
		TestSuite suite= new TestSuite();
		// TestSuite runs tests in the order they are added, so testSetLevel, which changes the
		// shared level, comes last.
		suite.addTest(new TestDCILogging("testa"));
		suite.addTest(new TestDCILogging("testDCIError"));
		suite.addTest(new TestDCILogging("testDCIWarning"));
		suite.addTest(new TestDCILogging("testDCITrace"));
		suite.addTest(new TestDCILogging("testDCIInfo"));
		suite.addTest(new TestDCILogging("testDCIDebug"));
		suite.addTest(new TestDCILogging("testDCICriticalError"));
		suite.addTest(new TestDCILogging("testSetLevel"));
		return suite;
	}
}
