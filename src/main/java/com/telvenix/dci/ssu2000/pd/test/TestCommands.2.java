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
import com.telvenix.dci.ssu2000.pd.commands.GetLEDInfo;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Each test builds a one-message request envelope and runs a command object directly. It then
 * blocks until the shared router reports completion and asserts that the reply holds a message
 * with the expected ID.
 */
public class TestCommands extends TestCase implements ISSU2000
{

	/**
	 * Static because JUnit 3 builds a new TestCase instance for each test method, so only static
	 * fields keep the network element and router shared across methods. Both must be assigned
	 * before any test runs, or the first router access throws NullPointerException.
	 */
	static INetworkElement ne = null;
	static PDRouter router = null;
	/**
	 * Only the console echo depends on this flag; the DCILog trace is written either way.
	 */
	static boolean debug = true;


	/**
	 * LED query for AID "S1A10". The next two tests repeat it unchanged except for the AID.
	 */
	public void testd10GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd10GetLED\n\n");
		DCILog.trace("\n\ntestd10GetLED\n\n");
		// The request message ID is "GetLEDInfoMessage", while the expected reply ID is
		// "LEDInfoMessage".
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A10");
		// The envelope name matches the command class run below.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		// The command gets the shared router and network element through this message, stored
		// under the names "PDRouter" and "NetworkElement".
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		// Cleared before execute so that a true left over from the previous test cannot end the
		// wait early, and a completion signalled while execute is still running is still seen.
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		// Exceptions from execute are printed and swallowed, not rethrown. A failure therefore
		// shows up only through the wait and the reply check below.
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// Polls every 500 ms with no upper bound and ignores interruption. The test moves on only
		// once the router sets testcomplete, even when execute above threw.
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		// Leaves the shared flag set once the reply has been taken, which is the state the next
		// test clears again before it runs.
		router.testcomplete = true;
		// The condition is a constant, so the reply check always runs.
		if (true != false) {
			// The reply is read from the router's testenvelope, not from env. Every element is
			// cast to IStringMessage, so any other message type in the reply throws
			// ClassCastException and fails the test.
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// Passes if at least one reply message has this ID, and other messages are
				// ignored. An empty reply envelope leaves found false, and the assertion fails.
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}
	/**
	 * Same as testd10GetLED except for the AID. The expected reply ID is still "LEDInfoMessage".
	 */
	public void testd11GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd11GetLED\n\n");
		DCILog.trace("\n\ntestd11GetLED\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A11");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}
	/**
	 * Same as testd10GetLED except for the AID. The expected reply ID is still "LEDInfoMessage".
	 */
	public void testd12GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd12GetLED\n\n");
		DCILog.trace("\n\ntestd12GetLED\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A12");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData tests put the wanted reply type in "MessageType" and expect a reply message with
	 * that same ID. For example, MessageType "ClockModuleStatusMessage" passes only if the reply
	 * holds a message whose ID is "ClockModuleStatusMessage".
	 */
	public void testn01GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULESTATUS\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULESTATUS\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Tests n01 to n04 all send AID "S1A01" with ClockModule message types, while n05 to n10
		// send "S1A02".
		cmsg.setString("AID", "S1A01");
		// This string must match the ID checked in the reply loop below, or the test fails even
		// when data comes back.
		cmsg.setString("MessageType", "ClockModuleStatusMessage");
		// The envelope name matches the command class GetData, the same as in every GetData test.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleStatusMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn02GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULEALARMCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULEALARMCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		cmsg.setString("MessageType", "ClockModuleAlarmConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleAlarmConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn03GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULECONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULECONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		cmsg.setString("MessageType", "ClockModuleConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn04GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULEINVENTORY\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULEINVENTORY\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		cmsg.setString("MessageType", "ClockModuleInventoryMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleInventoryMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn05GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULEALARMCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULEALARMCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// From here on, the Comm, NTP and SNMP message types are requested with AID "S1A02".
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleAlarmConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleAlarmConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn06GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULECONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULECONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn07GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULEINVENTORY\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULEINVENTORY\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleInventoryMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleInventoryMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn08GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULESTATUS\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULESTATUS\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleStatusMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleStatusMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn09GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:NTPCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:NTPCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		// The expected reply ID below is the same string as this MessageType.
		cmsg.setString("MessageType", "NTPConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("NTPConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	public void testn10GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:SNMPCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:SNMPCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		// The expected reply ID below is the same string as this MessageType.
		cmsg.setString("MessageType", "SNMPConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SNMPConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

}
