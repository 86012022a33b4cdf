/*
 * Drives the connection context through one serial (RS232) connection's lifecycle: open the port,
 * register a login listener, unregister it, then close the port. JUnit makes a new instance for
 * each test and calls setUp before it, so every step builds its own connection message and
 * listener. The steps share only the context returned by
 * ConnectionStateContext.getConnectionStateContext(), and the fixed order in suite() lets each
 * step see what the one before it did.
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
 * and <code>close</code> methods of the connection context for a serial communications
 * port. The register, unregister and close tests fail if the call throws an exception.
 * </p>
 * 
 * @see TestCase
 * @see CommsTCPTest
 */
public class CommsSerialTest extends TestCase implements IDCI {

	/**
	 * Set in setUp and cleared in tearDown, so each of these lives only for a single test method.
	 */
	protected IConnectionContext	currentContext;
	protected IStringMessage		portMessage;
	protected ITLListener			testTLListener;
	protected IPDRouter				testPDRouter;

	public CommsSerialTest(String aString) {
		super(aString);
	}

	protected void setUp() {

		//------------------------------------------------------------ get the connection state context
		currentContext = ConnectionStateContext.getConnectionStateContext();

		//------------------------------------------------------------ set this port message for the connection state machine
		portMessage = MessagePool.getStringMessage("ConnectionInfoMessage");

		// The context reads these keys by name. Together, CommunicationsPort and ConnectionType
		// RS232 make this a serial connection; Host and Port are set as well.
		portMessage.setString("Host", "172.16.18.16");
		portMessage.setString("ConnectionName", "SSU_2000");
		portMessage.setString("Port", "2000");
		portMessage.setString("CommunicationsPort", "COM1");
		portMessage.setString("ConnectionType", "RS232");
		portMessage.setString("UserName", "OPERATOR");
		portMessage.setString("Password", "PASSWORD");

		// With these arguments the listener builds the command
		// "TEST-USER::OPERATOR:<ctag>::PASSWORD;". It reports connection name "SSU_2000", which
		// matches the ConnectionName above.
		testTLListener = new TestListener(this, testPDRouter, "OPERATOR", "PASSWORD");
	}

	/**
	 * Runs the ordered suite in the text runner, not the methods that reflection would find.
	 */
	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	public void testOpen() {

		DCILog.trace("\n\nCommsSerialTest:testOpen\n\n");

		// No try/catch here, so an exception from open shows up as a JUnit error, not as a failure
		// with a message.
		currentContext.open(portMessage);
	}

	public void testRegister() {

		DCILog.trace("\n\nCommsSerialTest:testRegister\n\n");

		try {
			// Any exception becomes a failure that carries its text. Reaching the end without one
			// counts as a pass.
			currentContext.register(testTLListener);
		} catch (Exception except) {
			fail("Test Register method failed: " + except);
		}
	}

	public void testUnregister() {

		DCILog.trace("\n\nCommsSerialTest:testUnregister\n\n");

		try {
			// This listener is a new instance, not the one registered in testRegister, because
			// setUp ran again.
			currentContext.unregister(testTLListener);
		} catch (Exception except) {
			fail("Test Unregister method failed: " + except);
		}
	}

	public void testClose() {

		DCILog.trace("\n\nCommsSerialTest:testClose\n\n");

		try {
			// Closes with a new message whose fields match those the open step used.
			currentContext.close(portMessage);
		} catch (Exception except) {
			fail("Test Close Port failed: " + except);
		}
	}

	/**
	 * Tests run in the order they are added. Removing or reordering them means register and close
	 * no longer follow an open.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTest(new CommsSerialTest("testOpen"));
		suite.addTest(new CommsSerialTest("testRegister"));
		suite.addTest(new CommsSerialTest("testUnregister"));
		suite.addTest(new CommsSerialTest("testClose"));
		return suite;
	}

	/**
	 * Releases the references so they do not outlive this test.
	 */
	protected void tearDown() {
		currentContext = null;
		portMessage = null;
		testTLListener = null;
	}

}
