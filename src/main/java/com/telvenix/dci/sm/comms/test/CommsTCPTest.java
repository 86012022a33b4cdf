/*
 * Runs the same lifecycle as the serial test (open, register, unregister, close) against a TCP/IP
 * connection to the same named element. Each test is a separate instance whose setUp rebuilds the
 * connection message and the login listener. State carries over between steps only through the
 * context from ConnectionStateContext.getConnectionStateContext(), so the order fixed in suite()
 * matters.
 */
package com.telvenix.dci.sm.comms.test;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <p>This class tests the <code>open</code>, <code>register</code>, <code>unregister</code>
 * and <code>close</code> methods of the connection context for a TCP communications
 * port. The register, unregister and close tests fail if the call throws an exception.
 * </p>
 * 
 * @see TestCase
 * @see CommsSerialTest
 */
public class CommsTCPTest extends TestCase implements IDCI {

	/**
	 * Filled fresh by setUp before each test method and cleared by tearDown after it.
	 */
	protected IConnectionContext	currentContext;
	protected IStringMessage		portMessage;
	protected ITLListener			testTLListener;
	protected IPDRouter				testPDRouter;

	public CommsTCPTest(String aString) {
		super(aString);
	}

	protected void setUp() {

		//------------------------------------------------------------ get the connection state context
		currentContext = ConnectionStateContext.getConnectionStateContext();

		//------------------------------------------------------------ set this port message for the connection state machine
		portMessage = MessagePool.getStringMessage("ConnectionInfoMessage");

		// No CommunicationsPort key here: ConnectionType TCP/IP together with Host and Port
		// describe the link.
		portMessage.setString("Host", "172.16.18.51");
		portMessage.setString("ConnectionName", "SSU_2000");
		portMessage.setString("Port", "2000");
		portMessage.setString("ConnectionType", "TCP/IP");
		portMessage.setString("UserName", "OPERATOR");
		portMessage.setString("Password", "PASSWORD");

		// The listener reports "SSU_2000" as its connection name, the same as ConnectionName
		// above, and formats its login command from these two credentials.
		testTLListener = new TestListener(this, testPDRouter, "OPERATOR", "PASSWORD");
	}

	/**
	 * Runs the ordered suite in the text runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	public void testOpen() {

		DCILog.trace("\n\nCommsTCPTest:testOpen\n\n");

		// open is called outside any try block, so an exception it throws is reported as an error.
		currentContext.open(portMessage);
	}

	public void testRegister() {

		DCILog.trace("\n\nCommsTCPTest:testRegister\n\n");

		try {
			// Any exception is turned into a failure message.
			currentContext.register(testTLListener);
		} catch (Exception except) {
			fail("Test Register method failed: " + except);
		}
	}

	public void testUnregister() {

		DCILog.trace("\n\nCommsTCPTest:testUnregister\n\n");

		try {
			// setUp built a new listener for this test, so this is not the object registered in
			// testRegister.
			currentContext.unregister(testTLListener);
		} catch (Exception except) {
			fail("Test Unregister method failed: " + except);
		}
	}

	public void testClose() {

		DCILog.trace("\n\nCommsTCPTest:testClose\n\n");

		try {
			// Closes with a newly built message that carries the same connection fields.
			currentContext.close(portMessage);
		} catch (Exception except) {
			fail("Test Close Port failed: " + except);
		}
	}

	/**
	 * Order of addition is the run order: open first, close last.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTest(new CommsTCPTest("testOpen"));
		suite.addTest(new CommsTCPTest("testRegister"));
		suite.addTest(new CommsTCPTest("testUnregister"));
		suite.addTest(new CommsTCPTest("testClose"));
		return suite;
	}

	/**
	 * Nulls all four references, testPDRouter included, after each test.
	 */
	protected void tearDown() {
		currentContext = null;
		portMessage = null;
		testTLListener = null;
		testPDRouter = null;
	}

}
