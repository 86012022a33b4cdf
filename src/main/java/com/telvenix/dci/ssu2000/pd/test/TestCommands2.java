/*
 * Drives SSU2000 protocol-driver commands end to end, one JUnit test per command: define, edit and
 * open a connection, add, change, list and delete a user, query inventory and the TL1 log, act on
 * modules, then close and delete the connection. Each test fills a pooled string message, wraps it
 * in a named envelope, and calls the command's execute method with an object message that carries
 * the shared PDRouter and, after the open step, the network element. The router is where each test
 * waits: the test clears router.testcomplete, sleeps in 500 ms steps until the flag is true again,
 * then reads the replies from router.testenvelope. State passes between tests only through static
 * fields, so later tests rely on earlier ones having run first, above all on testcOpenConnection
 * storing the network element. The letter after "test" in each name (a, b, c … u) sets the order
 * that the NAME_ASCENDING annotation asks for.
 */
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
import com.telvenix.dci.ssu2000.pd.commands.AddUser;
import com.telvenix.dci.ssu2000.pd.commands.ChangeModuleStatus;
import com.telvenix.dci.ssu2000.pd.commands.CloseConnection;
import com.telvenix.dci.ssu2000.pd.commands.DeleteConnection;
import com.telvenix.dci.ssu2000.pd.commands.DeleteUser;
import com.telvenix.dci.ssu2000.pd.commands.EditConnection;
import com.telvenix.dci.ssu2000.pd.commands.ForceClockReset;
import com.telvenix.dci.ssu2000.pd.commands.GetConnections;
import com.telvenix.dci.ssu2000.pd.commands.GetInventory;
import com.telvenix.dci.ssu2000.pd.commands.GetTL1Log;
import com.telvenix.dci.ssu2000.pd.commands.ListUsers;
import com.telvenix.dci.ssu2000.pd.commands.ModifyUser;
import com.telvenix.dci.ssu2000.pd.commands.NewConnection;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;
import com.telvenix.dci.ssu2000.pd.commands.Refresh;
import com.telvenix.dci.ssu2000.pd.commands.RemoveModule;
import com.telvenix.dci.ssu2000.pd.commands.RestartModule;
import com.telvenix.dci.ssu2000.pd.commands.RestoreFactoryDefaults;
import com.telvenix.dci.ssu2000.pd.commands.ZeroPhase;

import java.util.Iterator;

import junit.framework.TestCase;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import junit.textui.TestRunner;

/**
 * JUnit based test class for SSU2000 PD commands
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestCommands2 extends TestCase implements ISSU2000 {

	/**
	 * Network element taken from the router by testcOpenConnection. It is static so that it
	 * survives into the later test instances, each of which passes it to its command as
	 * "NetworkElement". It stays null until that test assigns it.
	 */
	static INetworkElement ne = null;
	static String tid = "SSU_2000";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * One router shared by every test. Each command receives it through the "PDRouter" entry of
	 * the object message, and the tests poll its testcomplete flag and read its testenvelope after
	 * each command.
	 */
	static PDRouter router = new PDRouter();
	/**
	 * When true, each test also prints its banner and some reply contents to standard output, in
	 * addition to the DCILog trace.
	 */
	static boolean debug = true;
	
	
	/**
	 * Runs the whole class with the JUnit 3 text runner, which builds a suite from the public test
	 * methods and reports results to the console.
	 */
	public static void main (String[] args) {
		TestRunner.run (TestCommands2.class);
	}
	
	/**
	 * Constructor for the TestCommands2 object
	 **/
	public TestCommands2 () {
		// Names the test after the class rather than after a test method.
		super("TestCommands2");
	}
	
	/**
	 * A JUnit 3 suite built from this class calls this constructor once per test method, passing
	 * the method name. Each test therefore runs in a fresh instance, which is why the shared state
	 * lives in static fields.
	 */
	public TestCommands2 (String name) {
		super(name);
	}


	/**
	 * Creates the connection definition "RealNE" with NewConnection, then reads all definitions
	 * back with GetConnections. It checks that one of them carries the same type, host, port, user
	 * name and password that were sent.
	 */
	public void testaNewConnection() {
		if(debug) System.out.println("\n\ntestaNewConnection\n\n");
		DCILog.trace("\n\ntestaNewConnection\n\n");
		// The keys set here are the same ones the GetConnections check below compares one by one.
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("Host","172.16.18.43");
		msg.setString("Port","1000");
		msg.setString("UserName","TESTUSER");
		msg.setString("Password","PASSWORD_PLACEHOLDER");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("NewConnection");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// The object message is the command's context. Here it carries only the router, because no
		// network element exists before the connection is opened.
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		// The flag must be cleared before execute is called. If it were cleared afterwards, a
		// completion already flagged during execute would be wiped out and the wait loop below
		// would never end.
		router.testcomplete = false;		
		NewConnection nc = new NewConnection();
		nc.execute(env,objmsg);

		// Sleeps in 500 ms steps until testcomplete is true. There is no upper bound, so the test
		// blocks for as long as no completion is flagged.
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}

		// The second command reuses the same object message, so its reply goes through the same
		// router. The envelope read below is whatever the router holds after this second wait.
		IMessageEnvelope env1 = MessagePool.getMessageEnvelope("GetConnections");
		env1.setReturnAddress("test catcher");
		router.testcomplete = false;		
		GetConnections rc = new GetConnections();
		rc.execute(env1,objmsg);
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}

		// test_complete is always true, so the check block always runs. Setting testcomplete here
		// does not affect the assertions.
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			// The reply may list several connections. Only one named "RealNE" whose message ID is
			// ConnectionInfoMessage counts, and every field of each such match is asserted.
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getString("ConnectionName").equals("RealNE")) {
					if(debug) System.out.println("\n\nConnectionInfo Message: " + con_msg.getObjectAsString());
					if(con_msg.getMessageID().equals("ConnectionInfoMessage")) {
						found = true; 
						assertTrue(con_msg.getString("ConnectionType").equals("TCP/IP"));
						assertTrue(con_msg.getString("Host").equals("172.16.18.43"));
						assertTrue(con_msg.getString("Port").equals("1000"));
						assertTrue(con_msg.getString("UserName").equals("TESTUSER"));
						assertTrue(con_msg.getString("Password").equals("PASSWORD_PLACEHOLDER"));
					}						
				}
			}
			// Fails when no matching definition came back, for example if the new connection was
			// not stored.
			assertTrue(found);
		}

	}


	/**
	 * Edits "RealNE" to a new host and to port 2000, then uses GetConnections to check that the
	 * stored definition shows the change. It relies on testaNewConnection having created the entry
	 * first.
	 */
	public void testbEditConnection() {
		if(debug) System.out.println("\n\ntestbEditConnection\n\n");
		DCILog.trace("\n\ntestbEditConnection\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("Host","172.16.18.44");
		msg.setString("Port","2000");
		msg.setString("UserName","TESTUSER");
		msg.setString("Password","PASSWORD_PLACEHOLDER");
		// Unlike the other tests, this envelope gets no return address.
		IMessageEnvelope env1 = MessagePool.getMessageEnvelope("EditConnection");		
		env1.addMessage(msg);
		
		// As in the create step, the object message carries only the router.
		IObjectMessage objmsg1 = new ObjectMessage("Test");
		objmsg1.setObject("PDRouter",router);
		router.testcomplete = false;		
		EditConnection ec = new EditConnection();
		ec.execute(env1,objmsg1);
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}


		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetConnections");
		env.setReturnAddress("test catcher");
		router.testcomplete = false;		
		GetConnections rc = new GetConnections();
		rc.execute(env,objmsg1);
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			// Uses the same matching as the create test but with the edited values, so a reply
			// still holding the old host or port fails an assertion.
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getString("ConnectionName").equals("RealNE")) {
					if(debug) System.out.println("\n\nConnectionInfo Message: " + con_msg.getObjectAsString());
					if(con_msg.getMessageID().equals("ConnectionInfoMessage")) {
						found = true; 
						assertTrue(con_msg.getString("ConnectionType").equals("TCP/IP"));
						assertTrue(con_msg.getString("Host").equals("172.16.18.44"));
						assertTrue(con_msg.getString("Port").equals("2000"));
						assertTrue(con_msg.getString("UserName").equals("TESTUSER"));
						assertTrue(con_msg.getString("Password").equals("PASSWORD_PLACEHOLDER"));
					}						
				}
			}
			assertTrue(found);
		}
	}


	/**
	 * Opens a session with OpenConnection and stores the router's network element in the static
	 * field for all later tests. It asserts nothing itself.
	 */
	public void testcOpenConnection() {	
		if(debug) System.out.println("\n\ntestcOpenConnection\n\n");
		DCILog.trace("\n\ntestcOpenConnection\n\n");
		
		String[] aid = new String[77];
		String[] status = new String[77];
		String[] desc = new String[77];

		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		msg.setString("ConnectionType","TCP/IP");
		// This is the only connection message that also sets CommunicationsPort.
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Host","172.16.18.16");
		msg.setString("Port","2000");
		msg.setString("UserName","TESTUSER");
		msg.setString("Password","PASSWORD_PLACEHOLDER");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");		
		// Replies here are addressed to "initial config" rather than "test catcher".
		env.setReturnAddress("initial config");
		env.addMessage(msg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		router.testcomplete = false;		
		OpenConnection oc = new OpenConnection();
		oc.execute(env,objmsg);
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			// The element must be read only after the wait ends. Every later test passes this
			// value as "NetworkElement".
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			// Takes the first reply without checking hasNext, so an empty reply envelope throws
			// NoSuchElementException and ends the test with an error. The message is only printed,
			// not checked.
			IStringMessage config_msg = (IStringMessage)it.next();
			if(debug) System.out.println("\n\ninitial config message: " + config_msg.getObjectAsString());			
		}
	}

	/**
	 * Adds user JOE at level 4 and passes when any reply message has the ID "Success".
	 */
	public void testdAddUser() {
		// Pauses 20 s before building the request, while testcomplete is still true from the
		// previous test.
		try{ Thread.sleep(20000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestdAddUser\n\n");
		DCILog.trace("\n\ntestdAddUser\n\n");
		IStringMessage msg = MessagePool.getStringMessage("UserMessage");
		msg.setString("UserName","JOE");
		msg.setString("UserPassword","SAM");
		msg.setString("UserLevel","4");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		// From here on each command also receives the network element stored by
		// testcOpenConnection. If that test did not run first, null is passed.
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		AddUser au = new AddUser();
		au.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}

		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				// found is never set back to false, so one Success among several replies, in any
				// position, is enough.
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			assertTrue(found);
		}		
	}
	
	/**
	 * Changes JOE's password and his level from 4 to 3. Like the add test, it only checks for a
	 * Success reply and does not read the new values back.
	 */
	public void testeModifyUser() {
		if(debug) System.out.println("\n\ntesteModifyUser\n\n");
		DCILog.trace("\n\ntesteModifyUser\n\n");
		IStringMessage msg = MessagePool.getStringMessage("UserMessage");
		msg.setString("UserName","JOE");
		msg.setString("UserPassword","Mary");
		msg.setString("UserLevel","3");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ModifyUser");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ModifyUser mu = new ModifyUser();
		mu.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
	
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}
			
	}

	/**
	 * Lists users and requires a UserListMessage whose Users array contains JOE, the user added
	 * and changed by the two tests before it.
	 */
	public void testfListUsers() {
		if(debug) System.out.println("\n\ntestfListUsers\n\n");
		DCILog.trace("\n\ntestfListUsers\n\n");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ListUsers");		
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ListUsers lu = new ListUsers();
		lu.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			boolean joefound = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(debug) System.out.println("\n\nMessage: "+con_msg.getObjectAsString());
				if(con_msg.getMessageID().equals("UserListMessage")) {
					found = true;
					// joefound is reset for each UserListMessage, so only the last such message
					// decides. If a first list holds JOE and a second does not, joefound ends
					// false and the test fails.
					joefound = false;
					String[] users = con_msg.getStringArray("Users");
					for(int k=0; k<users.length; k++) {
						// Null entries in the array are skipped before the comparison.
						if(users[k] != null) {
							if(users[k].equals("JOE")) joefound = true;
						}
					}
				}
			}			
			assertTrue(found);
			assertTrue(joefound);
		}
	}
	
	/**
	 * Deletes JOE. Password and level are sent blank, so only UserName carries a value. Passes on
	 * any Success reply.
	 */
	public void testgDeleteUser() {	
		if(debug) System.out.println("\n\ntestgDeleteUser\n\n");
		DCILog.trace("\n\ntestgDeleteUser\n\n");
		IStringMessage msg = MessagePool.getStringMessage("UserMessage");
		msg.setString("UserName","JOE");
		msg.setString("UserPassword","");
		msg.setString("UserLevel","");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("DeleteUser");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		DeleteUser du = new DeleteUser();
		du.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}
	}
	


	/**
	 * After a 5 s pause, requests the inventory and passes if any reply has the ID
	 * SystemInventoryMessage. The content of that reply is not checked.
	 */
	public void testiGetInventory() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestiGetInventory\n\n");
		DCILog.trace("\n\ntestiGetInventory\n\n");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetInventory");		
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		GetInventory gi = new GetInventory();
		gi.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("SystemInventoryMessage")) found = true;
			}
			
			assertTrue(found);
		}				
	}

	/**
	 * Fetches the TL1 log after a 5 s pause and passes if a TL1LogDataMessage is among the
	 * replies.
	 */
	public void testkGetTL1Log() {
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestkGetTL1Log\n\n");
		DCILog.trace("\n\ntestkGetTL1Log\n\n");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetTL1Log");		
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		GetTL1Log log = new GetTL1Log();
		log.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("TL1LogDataMessage")) found = true;
			}
			
			assertTrue(found);
		}		
	}

	/**
	 * Sends ZeroPhase for AID S1A07-02 with clock source CLK-B and expects a Success reply. Unlike
	 * the module tests around it, there is no pause first.
	 */
	public void testlZeroPhase() {	
		if(debug) System.out.println("\n\ntestlZeroPhase\n\n");
		DCILog.trace("\n\ntestlZeroPhase\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ZeroPhaseMessage");
		msg.setString("AID","S1A07-02");
		msg.setString("ClockSource","CLK-B");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ZeroPhase");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ZeroPhase zp = new ZeroPhase();
		zp.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}

		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}
	}


	/**
	 * Sends ForceClockReset for AID S1A12 and expects Success.
	 */
	public void testmForceClockReset() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestmForceClockReset\n\n");
		DCILog.trace("\n\ntestmForceClockReset\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ForceClockResetMessage");
		msg.setString("AID","S1A12");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ForceClockReset");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ForceClockReset fcr = new ForceClockReset();
		fcr.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}
	}


	/**
	 * Sends RemoveModule for AID S1A11 and expects Success.
	 */
	public void testnRemoveModule() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestnRemoveModule\n\n");
		DCILog.trace("\n\ntestnRemoveModule\n\n");
		IStringMessage msg = MessagePool.getStringMessage("RemoveModuleMessage");
		msg.setString("AID","S1A11");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RemoveModule");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		RemoveModule rm = new RemoveModule();
		rm.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}										
	}

	/**
	 * Restarts module S1A09, the same AID that the disable and enable tests act on later.
	 */
	public void testoRestartModule() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestoRestartModule\n\n");
		DCILog.trace("\n\ntestoRestartModule\n\n");
		IStringMessage msg = MessagePool.getStringMessage("RestartModuleMessage");
		msg.setString("AID","S1A09");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RestartModule");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		RestartModule rm = new RestartModule();
		rm.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}										
	}
	
	/**
	 * Sends Refresh with a full connection message after a 15 s pause. It expects an
	 * InitialConfigInfoMessage among the replies rather than Success.
	 */
	public void testpRefresh() {	
		try{ Thread.sleep(15000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestpRefresh\n\n");
		DCILog.trace("\n\ntestpRefresh\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		msg.setString("ConnectionType","TCP/IP");
		// This host differs from the ones sent by the create, edit and open tests.
		msg.setString("Host","172.16.18.51");
		msg.setString("Port","2000");
		msg.setString("UserName","TESTUSER");
		msg.setString("Password","PASSWORD_PLACEHOLDER");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("Refresh");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		Refresh r = new Refresh();
		r.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("InitialConfigInfoMessage")) found = true;
			}
			assertTrue(found);
		}										
	}

	/**
	 * After a 25 s pause, restores factory defaults on AID S1A08 and expects Success.
	 */
	public void testqRestoreFactoryDefaults() {	
		try{ Thread.sleep(25000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestqRestoreFactoryDefaults\n\n");
		DCILog.trace("\n\ntestqRestoreFactoryDefaults\n\n");
		IStringMessage msg = MessagePool.getStringMessage("RestoreFactoryDefaultsMessage");
		msg.setString("AID","S1A08");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RestoreFactoryDefaults");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		RestoreFactoryDefaults rfd = new RestoreFactoryDefaults();
		rfd.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}										
	}
	
	/**
	 * Sends ChangeModuleStatus with Action "Disable" for S1A09. testsEnableModule sends the same
	 * command with "Enable", so the two run as a pair in name order.
	 */
	public void testrDisableModule() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestrDisableModule\n\n");
		DCILog.trace("\n\ntestrDisableModule\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ModuleStatusMessage");
		msg.setString("AID","S1A09");
		msg.setString("Action","Disable");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeModuleStatus");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ChangeModuleStatus cms = new ChangeModuleStatus();
		cms.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}										

	}
	/**
	 * Sends ChangeModuleStatus for S1A09 again, differing from the disable test only in the Action
	 * value.
	 */
	public void testsEnableModule() {	
		try{ Thread.sleep(5000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntestsEnableModule\n\n");
		DCILog.trace("\n\ntestsEnableModule\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ModuleStatusMessage");
		msg.setString("AID","S1A09");
		msg.setString("Action","Enable");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeModuleStatus");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		ChangeModuleStatus cms = new ChangeModuleStatus();
		cms.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")) found = true;
			}
			
			assertTrue(found);
		}										

	}


	/**
	 * After a 25 s pause, closes the "RealNE" session. The message carries only ConnectionName,
	 * and the test expects a CloseConnectionReturn reply.
	 */
	public void testtCloseConnection() {	
		try{ Thread.sleep(25000); }catch(InterruptedException e) {}
		if(debug) System.out.println("\n\ntesttCloseConnection\n\n");
		DCILog.trace("\n\ntesttCloseConnection\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		CloseConnection cc = new CloseConnection();
		cc.execute(env,objmsg);
		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CloseConnectionReturn")) found = true;
			}
			
			assertTrue(found);
		}
	}


	/**
	 * Removes the "RealNE" definition created by the first test and passes when a
	 * DeleteConnectionReturn reply arrives, printing that reply when debug is on. It runs last
	 * because "u" sorts after "t" in the name order.
	 */
	public void testuDeleteConnection() {
		if(debug) System.out.println("\n\ntestuDeleteConnection\n\n");
		DCILog.trace("\n\ntestuDeleteConnection\n\n");
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","RealNE");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("DeleteConnection");		
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);		
		router.testcomplete = false;		
		DeleteConnection dc = new DeleteConnection();
		dc.execute(env,objmsg);

		while(!router.testcomplete) {
			try { Thread.sleep(500); } catch(InterruptedException e) { }
		}
		router.testcomplete = true;		
		boolean test_complete = true;

		if(test_complete) {
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while(it.hasNext()) {
				IStringMessage con_msg = (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DeleteConnectionReturn")) {
					if(debug) System.out.println("\n\n"+con_msg.getObjectAsString());
					found = true;
				}
			}	
			assertTrue(found);
		}
	}		
}
