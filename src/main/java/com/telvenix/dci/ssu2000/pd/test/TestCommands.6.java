package com.telvenix.dci.ssu2000.pd.test;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;
import com.telvenix.dci.ssu2000.pd.commands.GetData;

import java.util.Iterator;

// GetData test cases that each request one data type, wait for the router to complete,
// and check the reply for the expected message.
public class TestCommands extends junit.framework.TestCase implements ISSU2000
{
	/**
	 * Never assigned here, so it must be set before any test runs; every test dereferences router
	 * and would fail with a NullPointerException while it is still null.
	 */
	static INetworkElement ne = null;
	static PDRouter router = null;

	/**
	 * When true, each test also prints its banner and every matching reply to standard output, in
	 * addition to the DCILog trace.
	 */
	static boolean debug = true;

	/**
	 * SystemConfiguration
	 */
	public void testn49GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// System-level types are requested with an empty AID; the module and port tests below name
		// one instead.
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		// Carries the router and network element into GetData under the keys "PDRouter" and
		// "NetworkElement".
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		// Cleared before execute so the wait loop below blocks for this request, not for the true
		// left by the previous test at its end.
		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			// A failure here is only printed and not rethrown, so the test still enters the wait
			// loop and depends on testcomplete being set some other way.
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// Polls every 500 ms with no upper bound; if testcomplete never turns true the test never
		// returns. An interrupt is ignored and polling continues.
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		// Leaves the flag true when the test exits, which is why each test clears it before its
		// own request.
		router.testcomplete = true;
		// Identical string literals are interned to one object, so this is always false and the
		// reply check below always runs.
		boolean result = ("complete" != "complete");

		if (result == false) {
			// The reply is read from router.testenvelope rather than from env.
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				// Every reply message is cast to IStringMessage, so any other message type in the
				// envelope throws ClassCastException and ends the test.
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemConfigMessage")) {
					// More than one match is allowed; found only records that at least one
					// arrived, and each match is printed when debug is on.
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			// Fails the test when no reply message carries the requested type's ID.
			assertTrue(found);
		}

	}

	/**
	 * Same flow as the SystemConfig test, for SystemStatusMessage with an empty AID.
	 */
	public void testn50GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMSTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMSTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for SystemInventoryMessage with an empty AID.
	 */
	public void testn51GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for ClockModuleStatusMessage; the AID is S1A12.
	 */
	public void testn53GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULESTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULESTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// The clock module tests all address the same AID, S1A12.
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for ClockModuleAlarmConfigMessage at AID S1A12.
	 */
	public void testn54GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULEALARMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULEALARMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleAlarmConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleAlarmConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for ClockModuleConfigMessage at AID S1A12.
	 */
	public void testn55GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULECONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULECONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for ClockModuleInventoryMessage at AID S1A12.
	 */
	public void testn56GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULEINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULEINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}


	/**
	 * Same flow, for DS1InputModuleInventoryMessage at AID S1A06.
	 */
	public void testn57GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTMODULEINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTMODULEINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// The DS1 input module tests address S1A06; the port tests that follow add the suffix -01
		// to it.
		cmsg.setString ("AID", "S1A06");
		cmsg.setString ("MessageType", "DS1InputModuleInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputModuleInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for DS1InputModuleStatusMessage at AID S1A06.
	 */
	public void testn58GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTMODULESTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTMODULESTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06");
		cmsg.setString ("MessageType", "DS1InputModuleStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputModuleStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for DS1InputPortAlarmConfigMessage at AID S1A06-01.
	 */
	public void testn59GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTALARMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTALARMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortAlarmConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortAlarmConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for DS1InputPortAlarmStatusMessage at AID S1A06-01.
	 */
	public void testn60GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTALARMSTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTALARMSTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortAlarmStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortAlarmStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for DS1InputPortConfigMessage at AID S1A06-01.
	 */
	public void testn61GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * Same flow, for DS1InputPortPerformanceMessage at AID S1A06-01.
	 */
	public void testn62GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTPERFORMANCE" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTPERFORMANCE" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortPerformanceMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortPerformanceMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

}
