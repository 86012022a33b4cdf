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

import junit.framework.TestCase;

// Test methods that send GetData requests for individual message types and
// check that the matching reply arrives through the test router.
public class TestCommands extends TestCase implements ISSU2000 {

    /**
     * Shared by every test in the class and null until assigned. A null router fails at the first
     * testcomplete write. Each test clears and polls the same router flag, so the tests must run
     * one at a time.
     */
    static INetworkElement ne = null;
    static PDRouter router = null;

    /**
     * When true, each test echoes its banner and the matched reply to standard output in addition
     * to the DCILog trace.
     */
    static boolean debug = true;

	/**
	 * JUnit 3 runs every public void method whose name starts with "test". Sends one GetData
	 * request for E1InputPortAlarmConfigMessage and passes if the reply envelope holds a message
	 * with that ID.
	 */
	public void testn24GetData() {
		// E1InputPortAlarmConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
			// The request names the target by AID and the wanted data by MessageType. The reply is
			// matched on that same MessageType string further down, so the two must stay
			// identical.
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortAlarmConfigMessage");

			// The request goes out in an envelope with one message and a fixed return address. The
			// reply is read from the router, not from this envelope.
			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			// Hands the router and network element to GetData under fixed keys. Both static fields
			// must be assigned by this point.
			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			// Cleared before execute so the wait below can only end on the reply to this request.
			// If cleared after execute, a reply that arrives during execute would be lost and the
			// loop would never end.
			router.testcomplete = false;
			GetData pd = new GetData();
			// An exception from execute is only printed. The test still goes on to wait for the
			// router, so it can still hang or fail later.
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			// Polls every 500 ms until the router sets testcomplete. The wait has no upper bound,
			// so a request that never gets a reply keeps the test waiting.
			while (!router.testcomplete) {
				try {
					// An interrupt is ignored and the loop simply polls again.
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				// testenvelope is whatever the router last stored. It is read only after
				// testcomplete is true.
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					// Every reply message must be an IStringMessage, or the cast throws
					// ClassCastException and the test errors.
					IStringMessage message = (IStringMessage)niter.next();
					// Passes if any message carries the requested ID, and extra or duplicate
					// messages don't matter. For example, a reply holding two messages, one of
					// them E1InputPortAlarmConfigMessage, passes.
					if (message.getMessageID().equals("E1InputPortAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				// An empty reply envelope leaves pass false and fails here.
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn24GetData, with the same port AID, for E1InputPortAlarmStatusMessage.
	 */
	public void testn25GetData() {
		// E1InputPortAlarmStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortAlarmStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("E1InputPortAlarmStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn24GetData, with the same port AID, for E1InputPortConfigMessage.
	 */
	public void testn26GetData() {
		// E1InputPortConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("E1InputPortConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn24GetData, with the same port AID, for E1InputPortPerformanceMessage.
	 */
	public void testn27GetData() {
		// E1InputPortPerformance test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortPerformanceMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("E1InputPortPerformanceMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn24GetData for CCOutputModuleStatusMessage. The AID here has no "-01"
	 * suffix, and testn29 to testn32 use the same one.
	 */
	public void testn28GetData() {
		// CCOutputModuleStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULESTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULESTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn28GetData, with AID S1A10, for CCOutputModuleAlarmConfigMessage.
	 */
	public void testn29GetData() {
		// CCOutputModuleAlarmConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULEALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULEALARMCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleAlarmConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn28GetData, with AID S1A10, for CCOutputModuleConfigMessage.
	 */
	public void testn30GetData() {
		// CCOutputModuleConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULECONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULECONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn28GetData, with AID S1A10, for CCOutputModuleInventoryMessage.
	 */
	public void testn31GetData() {
		// CCOutputModuleInventory test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULEINVENTORY\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULEINVENTORY\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleInventoryMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleInventoryMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn28GetData for CCOutputPortConfigMessage. It uses the same AID without a
	 * port suffix, unlike the E1 port tests.
	 */
	public void testn32GetData() {
		// CCOutputPortConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTPORTCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTPORTCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputPortConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputPortConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn24GetData for DS1OutputModuleStatusMessage. AID S1A08 without a suffix is
	 * shared with testn34 and testn35.
	 */
	public void testn33GetData() {
		// DS1OutputModuleStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULESTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULESTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn33GetData, with AID S1A08, for DS1OutputModuleAlarmConfigMessage.
	 */
	public void testn34GetData() {
		// DS1OutputModuleAlarmConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULEALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULEALARMCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleAlarmConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * Same flow as testn33GetData, with AID S1A08, for DS1OutputModuleConfigMessage.
	 */
	public void testn35GetData() {
		// DS1OutputModuleConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULECONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULECONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

}
