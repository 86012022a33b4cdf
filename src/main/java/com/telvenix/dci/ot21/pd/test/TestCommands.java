/*
 * Runs an ordered sequence of JUnit 3 tests that send commands through one shared PDRouter and
 * check the replies. testa3OpenConnection creates the router and opens the connection, then stores
 * the router and the network element it reports in static fields that every later test reuses.
 * testh04CloseConnection closes the connection at the end. Each test builds a request envelope and
 * an ObjectMessage carrying the router and element, clears router.testcomplete, calls the
 * command's execute, polls until the flag is true again, and then scans router.testenvelope for
 * one expected message ID. The tests rely on running in name order, and main enforces that order
 * by sorting the method names.
 */
package com.telvenix.dci.ot21.pd.test;

import com.telvenix.dci.ot21.pd.commands.AddUser;
import com.telvenix.dci.ot21.pd.commands.CloseConnection;
import com.telvenix.dci.ot21.pd.commands.DeleteUser;
import com.telvenix.dci.ot21.pd.commands.ForceLogoff;
import com.telvenix.dci.ot21.pd.commands.GetData;
import com.telvenix.dci.ot21.pd.commands.GetInventory;
import com.telvenix.dci.ot21.pd.commands.GetLEDInfo;
import com.telvenix.dci.ot21.pd.commands.GetSystemEvents;
import com.telvenix.dci.ot21.pd.commands.GetTL1Log;
import com.telvenix.dci.ot21.pd.commands.ListLoggedOnUsers;
import com.telvenix.dci.ot21.pd.commands.ListUsers;
import com.telvenix.dci.ot21.pd.commands.ModifyUser;
import com.telvenix.dci.ot21.pd.commands.OpenConnection;
import com.telvenix.dci.ot21.pd.commands.ResetPQLTable;
import com.telvenix.dci.ot21.pd.commands.ResetUsers;
import com.telvenix.dci.ot21.pd.commands.RestoreFactoryDefaults;
import com.telvenix.dci.ot21.pd.commands.RestoreUserConfig;
import com.telvenix.dci.ot21.pd.commands.SaveUserConfig;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.TreeSet;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit 3 makes a separate TestCase instance for each test method, and main does the same. Any
 * state carried from one test to the next therefore has to live in the static fields below.
 */
public class TestCommands extends TestCase implements IOT21 {
	
	/**
	 * Assigned in testa3OpenConnection and again in testh04CloseConnection, each time from
	 * router.getNetworkElement() after the reply arrives. Every other test passes it under the key
	 * NetworkElement, so it is null for any test that runs before testa3OpenConnection.
	 */
	static INetworkElement ne = null;
	static String tid = "OT21";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * Created only in testa3OpenConnection. Every other test writes router.testcomplete before
	 * sending, so a test run alone or before testa3OpenConnection throws NullPointerException at
	 * that line.
	 */
	static PDRouter router = null;
	
	/**
	 * Controls only the System.out prints. The DCILog.trace calls and the assertions run whatever
	 * its value.
	 */
	static boolean debug = true;
	
	/**
	 * Runs the whole class through the text runner, so all methods execute in one JVM and share
	 * the static router and ne. The methods are added in name order.
	 */
	public static void main(String[] args) {
		// A TreeSet of Strings iterates in natural String order, which is case-sensitive and
		// compares character by character. For example, testg05RestoreFactoryDefaults sorts before
		// testg05xListLoggedUsers because 'R' is less than 'x', and testg05x... sorts before
		// testg06... because '5' is less than '6'.
		TreeSet names = new TreeSet();
		// getMethods returns only public methods, inherited ones included. A name that appears
		// more than once collapses to a single entry in the set.
		Method[] methods = TestCommands.class.getMethods();
		for (int i = 0; i < methods.length; i++) {
			// Only methods with the test prefix and no parameters are kept, because JUnit 3
			// invokes a test by looking up a public no-argument method with that exact name.
			if (methods[i].getName().startsWith("test") && methods[i].getParameterTypes().length == 0)
				names.add(methods[i].getName());
		}
		TestSuite suite = new TestSuite();
		// Each sorted name gets its own instance through the String constructor. Suite order is
		// therefore the TreeSet order: testa3 first, then b, c, d, e, f, g, and
		// testh04CloseConnection last.
		for (Iterator it = names.iterator(); it.hasNext();) suite.addTest(new TestCommands((String) it.next()));
		// TestRunner.run executes the suite and prints the results to standard output.
		TestRunner.run(suite);
	}

	/**
	 * Uses the class name as the test name, and no method in this class has that name. main builds
	 * its cases with the String constructor instead.
	 */
	public TestCommands() {
		super("TestCommands");
	}

	/**
	 * The name must match one of the public no-argument test methods, because JUnit 3 finds that
	 * method by reflection when the case runs.
	 */
	public TestCommands(String name) {
		super(name);
	}
	//  ADMINISTRATION
	public void testa3OpenConnection() {
		// This test sorts first, so it creates the shared router and network element that every
		// other test needs. Unlike the others, it does not sleep before sending.
		if(debug) System.out.println("\n\ntesta3OpenConnection\n\n");
		DCILog.trace("\n\ntesta3OpenConnection\n\n");
		
		// A fresh router replaces any earlier one, and it is registered with DCILog before any
		// command runs.
		router = new PDRouter();
		DCILog.setRouter(router);
		
		// Connection parameters for OpenConnection: name, transport type, serial port, host, port
		// and login. testh04CloseConnection sends an identical message.
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName", "operator");
		msg.setString("ConnectionType", "TCP/IP");
		msg.setString("CommunicationsPort", "COM1");
		msg.setString("Host", "172.16.18.53");
		msg.setString("Port", "2000");
		msg.setString("UserName", "OPERATOR");
		msg.setString("Password", "CHANGEME");
		
		// The envelope is named after the command class that executes it. Every test uses the same
		// return address, "test catcher".
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// The only context passed here is the router. The network element is not known until the
		// reply to this command has arrived.
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		
		// The flag is cleared before execute rather than after. A reply that sets it to true
		// during execute would otherwise be overwritten with false, and the wait loop below would
		// never end.
		router.testcomplete = false;
	
		OpenConnection pd = new OpenConnection();
		// Any exception from execute is printed and swallowed, so the test still goes on to wait
		// for testcomplete and then asserts on whatever the envelope holds.
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}
		
		// Polls every 250 ms with no time limit, ignoring interruption. The loop ends only when
		// something outside this method sets testcomplete to true.
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
		
		// The condition is constant false, so this return never runs and the reply check always
		// follows.
		if(true == false) return;

		// Read only after the wait so that the router has had the reply. All later tests pass this
		// value under NetworkElement.
		ne = router.getNetworkElement();

		// Every element is cast to IStringMessage, so any other message type in the envelope
		// throws ClassCastException. found becomes true if at least one message has the expected
		// ID, and each match is printed.
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg1 = (IStringMessage) it.next();		
			if(msg1.getMessageID().equals("InitialConfigInfoMessage")) {
				found = true;
				if(debug) System.out.println("\n\n"+msg1.getObjectAsString());}		
		}			
	
		// Passes only if the reply envelope contained an InitialConfigInfoMessage.
		assertTrue(found);
	}

	public void testb01GetTL1Log() {
		// Waits 6000 ms after the connection test, which is longer than the 1000 ms pause most
		// later tests use.
		try{Thread.sleep(6000);} catch (InterruptedException ex) {}

		if(debug) System.out.println("\n\ntestb01GetTL1Log\n\n");
		DCILog.trace("\n\ntestb01GetTL1Log\n\n");
		
		// This command takes no request body; the envelope carries only its return address.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetTL1Log");
		env.setReturnAddress("test catcher");
			
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
			// From here on, every test passes both the router and the network element from
			// testa3OpenConnection.
			objmsg.setObject("NetworkElement", ne);

		// Cleared before execute for the same reason as in testa3OpenConnection.
		router.testcomplete = false;

		GetTL1Log pd = new GetTL1Log();
		try {pd.execute(env, objmsg);}
	
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		
		// Blocks until testcomplete is set to true outside this method, checking every 250 ms.
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		// Passes if any returned message has ID TL1LogDataMessage; nothing is printed for a match
		// here.
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			if(msg.getMessageID().equals("TL1LogDataMessage")) found = true;	
		}			
	
		assertTrue(found);
	}


	// COMMANDS
	public void testc01GetData() {
	// The GetData tests below share one shape. Each puts an AID and a MessageType into a
	// GetDataMessage, and the reply is expected to carry a message whose ID equals that
	// MessageType. In this test the AID is SYS and the expected reply is AlarmConfigMessage.
	try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc01GetData:ALARMCONFIG\n\n");
		DCILog.trace("\n\ntestc01GetData:ALARMCONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		// The MessageType value is also the ID searched for in the reply, so the two strings must
		// change together.
		cmsg.setString("MessageType", "AlarmConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			// Cleared only after the request and context are fully built, just before execute.
			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		// The envelope read here is whatever the router last stored in testenvelope, so this scan
		// sees the reply to this command only if the wait above ended because of it.
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			if(msg.getMessageID().equals("AlarmConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		// Fails if no AlarmConfigMessage came back, including when execute threw and the exception
		// was swallowed.
		assertTrue(found);
	}

	public void testc04GetData() {
		// AID COMM-L with MessageType CommConfigMessage; the test passes on a reply with that ID.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc04GetData:COMMCONFIG\n\n");
		DCILog.trace("\n\ntestc04GetData:COMMCONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID","COMM-L");
			cmsg.setString("MessageType", "CommConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			// The same clear-before-execute order as the other tests keeps an early reply from
			// being lost.
			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
			router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The ID compared here must match the MessageType set in the request above.
			if(msg.getMessageID().equals("CommConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc05GetData() {
		// AID ENG with MessageType GPSConfigMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc05GetData:GPSCONFIG\n\n");
		DCILog.trace("\n\ntestc05GetData:GPSCONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID","ENG");
			cmsg.setString("MessageType", "GPSConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Matches only GPSConfigMessage. The two GPS tests that follow also use AID ENG and
			// differ only in MessageType.
			if(msg.getMessageID().equals("GPSConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc06GetData() {
		// AID ENG with MessageType GPSSatelliteTrackingMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc06GetData:GPSSATELITETRACKING\n\n");
		DCILog.trace("\n\ntestc06GetData:GPSSATELITETRACKING\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","ENG");
		cmsg.setString("MessageType", "GPSSatelliteTrackingMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		

		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Expected ID GPSSatelliteTrackingMessage, the same string as the MessageType in the
			// request.
			if(msg.getMessageID().equals("GPSSatelliteTrackingMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc07GetData() {
		// AID ENG with MessageType GPSStatusMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc07GetData:GPSSTATUS\n\n");
		DCILog.trace("\n\ntestc07GetData:GPSSTATUS\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","ENG");
		cmsg.setString("MessageType", "GPSStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on any GPSStatusMessage in the reply.
			if(msg.getMessageID().equals("GPSStatusMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
		}

	public void testc10GetData() {
		// AID SYS with MessageType LEDInfoMessage. testf02GetLEDInfo later expects the same reply
		// ID from the GetLEDInfo command.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc10GetData:LEDINFO\n\n");
		DCILog.trace("\n\ntestc10GetData:LEDINFO\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "LEDInfoMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			
		router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// LEDInfoMessage is the ID this test waits for.
			if(msg.getMessageID().equals("LEDInfoMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc12GetData() {
		// AID OUT-A with MessageType OutputAMIConfigMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc12GetData:OUTPUTAMICONFIG\n\n");
		DCILog.trace("\n\ntestc12GetData:OUTPUTAMICONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID","OUT-A");
			cmsg.setString("MessageType", "OutputAMIConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		

		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Matches only OutputAMIConfigMessage.
			if(msg.getMessageID().equals("OutputAMIConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
		
		assertTrue(found);
	}

	public void testc14GetData() {
		// AID OUT-A-1 with MessageType OutputStatusMessage. This is the only GetData test whose
		// AID has a second numeric suffix.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc14GetData:OUTPUTSTATUS\n\n");
		DCILog.trace("\n\ntestc14GetData:OUTPUTSTATUS\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","OUT-A-1");
		cmsg.setString("MessageType", "OutputStatusMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The search ID is OutputStatusMessage.
			if(msg.getMessageID().equals("OutputStatusMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc15GetData() {
		// AID PORT-A with MessageType PortConfigMessage. The next test uses the same AID to ask
		// for PortStatusMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc15GetData:PORTCONFIG\n\n");
		DCILog.trace("\n\ntestc15GetData:PORTCONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","PORT-A");
		cmsg.setString("MessageType", "PortConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
		
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on a PortConfigMessage in the reply.
			if(msg.getMessageID().equals("PortConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc16GetData() {
		// AID PORT-A with MessageType PortStatusMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
	
		if(debug) System.out.println("\n\ntestc16GetData:PORTSTATUS\n\n");
		DCILog.trace("\n\ntestc16GetData:PORTSTATUS\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","PORT-A");
		cmsg.setString("MessageType", "PortStatusMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		

		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
			router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The ID looked for is PortStatusMessage.
			if(msg.getMessageID().equals("PortStatusMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc17GetData() {
		// AID COM with MessageType SNTPConfigMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc17GetData:SNTPCONFIG\n\n");
		DCILog.trace("\n\ntestc17GetData:SNTPCONFIG\n\n");
		
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","COM");
		cmsg.setString("MessageType", "SNTPConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;

		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes only if an SNTPConfigMessage came back.
			if(msg.getMessageID().equals("SNTPConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc18GetData() {
		// AID SYS with MessageType StatusBarMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc18GetData:STATUSBAR\n\n");
		DCILog.trace("\n\ntestc18GetData:STATUSBAR\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "StatusBarMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;

		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// StatusBarMessage is the reply ID checked.
			if(msg.getMessageID().equals("StatusBarMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc19GetData() {
		// AID SYS with MessageType SystemConfigMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc19GetData:SYSTEMCONFIG\n\n");
		DCILog.trace("\n\ntestc19GetData:SYSTEMCONFIG\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "SystemConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
		
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Matches SystemConfigMessage.
			if(msg.getMessageID().equals("SystemConfigMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testc20GetData() {
		// AID SYS with MessageType SystemStatusMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc20GetData:SYSTEMSTATUS\n\n");
		DCILog.trace("\n\ntestc20GetData:SYSTEMSTATUS\n\n");
		
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "SystemStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on a SystemStatusMessage.
			if(msg.getMessageID().equals("SystemStatusMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}		
		assertTrue(found);	
	}

	public void testc21GetData() {
		// AID SYS with MessageType SystemInventoryMessage. testf01GetInventory later expects the
		// same reply ID from the GetInventory command.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc20GetData:SYSTEMINVENTORY\n\n");
		DCILog.trace("\n\ntestc20GetData:SYSTEMINVENTORY\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "SystemInventoryMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
	
		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
			router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// SystemInventoryMessage is the expected ID.
			if(msg.getMessageID().equals("SystemInventoryMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}
	
		assertTrue(found);
	}

	public void testc22GetData() {
		// AID SYS with MessageType LogicalViewAlarmMessage. This is the last GetData test in name
		// order.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestc22GetData:LOGICALVIEWALARMS\n\n");
		DCILog.trace("\n\ntestc22GetData:LOGICALVIEWALARMS\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
	
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType", "LogicalViewAlarmMessage");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;

		GetData pd = new GetData();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
	
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router. testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on a LogicalViewAlarmMessage in the reply.
			if(msg.getMessageID().equals("LogicalViewAlarmMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	// USER COMMANDS
	public void testd01ListUsers() {
		// Runs first among the user tests and takes no request body. It expects a reply with ID
		// UserListMessage.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd01ListUsers\n\n");
		DCILog.trace("\n\ntestd01ListUsers\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ListUsers");
			env.setReturnAddress("test catcher");
			
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		ListUsers pd = new ListUsers();
		try {pd.execute(env, objmsg);}
	
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Matches UserListMessage, which is not the name of the envelope sent.
			if(msg.getMessageID().equals("UserListMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}

	public void testd02ListLoggedUsers() {
		// Sends ListLoggedOnUsers with no body and expects a LoggedOnUsersMessage.
		// testg05xListLoggedUsers repeats this request later in the run.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd02ListLoggedUsers\n\n");
		DCILog.trace("\n\ntestd02ListLoggedUsers\n\n");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("ListLoggedOnUsers");
			env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		ListLoggedOnUsers pd = new ListLoggedOnUsers();
		try {pd.execute(env, objmsg);}
	
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The reply ID differs from the command name: LoggedOnUsersMessage.
			if(msg.getMessageID().equals("LoggedOnUsersMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}
	
	public void testd03ResetUsers() {
		// Sends ResetUsers with no body before any user is added. The user tests that follow run
		// after it and expect a Success reply.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd03ResetUsers\n\n");
		DCILog.trace("\n\ntestd03ResetUsers\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ResetUsers");
			env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
		
		ResetUsers pd = new ResetUsers();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Checks for a generic Success message rather than a data message.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
		
		assertTrue(found);
	}

	public void testd04AddTom() {
		// Adds a user named operator at level 4 and expects Success.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd04AddTom\n\n");
		DCILog.trace("\n\ntestd04AddTom\n\n");
	
		// A UserMessage with name, password and level. AddUser, ModifyUser and DeleteUser in the
		// following tests all take this message type.
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
			cmsg.setString("UserName", "operator");
		cmsg.setString("UserPassword", "changeme");
		cmsg.setString("UserLevel", "4");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
	
		AddUser pd = new AddUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
		
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on any message with ID Success in the reply envelope.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 	
		assertTrue(found);
	}

	public void testd05AddUser() {
		// Sends AddUser with an empty UserName and expects a Failure reply rather than Success.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
	
		if(debug) System.out.println("\n\ntestd05AddUser\n\n");
		DCILog.trace("\n\ntestd05AddUser\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		// This empty name is the case under test; the password and level are the same as in the
		// previous test.
		cmsg.setString("UserName", "");
		cmsg.setString("UserPassword", "changeme");
		cmsg.setString("UserLevel", "4");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
		
		AddUser pd = new AddUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The assertion inverts here: the test passes only if a Failure message is returned.
			if(msg.getMessageID().equals("Failure")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 	
		assertTrue(found);

	}

	public void testd06AddUser() {
		// Sends AddUser for test1 with an empty UserPassword and level 4, and expects Success.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd06AddUser\n\n");
		DCILog.trace("\n\ntestd06AddUser\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		cmsg.setString("UserName", "test1");
		cmsg.setString("UserPassword", "");
		cmsg.setString("UserLevel", "4");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		AddUser pd = new AddUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Success is required for this test, even though the password was empty.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 	
		assertTrue(found);
	}

	public void testd07AddUser() {
		// Adds test2 at level 2 with a non-empty password. The later ModifyUser, ForceLogoff and
		// DeleteUser tests all name test2, so they depend on this test having run first.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd07AddUser\n\n");
		DCILog.trace("\n\ntestd07AddUser\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		cmsg.setString("UserName", "test2");
		cmsg.setString("UserPassword", "test2");
		cmsg.setString("UserLevel", "2");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		AddUser pd = new AddUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on Success.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void testd08AddUser() {
		// Despite the method name, this sends ModifyUser: test2 with an empty password and level
		// 3. It expects Success.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd08AddUser\n\n");
		DCILog.trace("\n\ntestd08AddUser\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		cmsg.setString("UserName", "test2");
		cmsg.setString("UserPassword", "");
		cmsg.setString("UserLevel", "3");
	
		// The envelope name, not the method name, decides which command runs; it has to agree with
		// the ModifyUser instance created below.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ModifyUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
	
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		ModifyUser pd = new ModifyUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The test passes on Success from the modify.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 	
		assertTrue(found);
	}

	public void testd09AddUser() {
		// Sends ForceLogoff for test2 and expects Failure.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd09AddUser\n\n");
		DCILog.trace("\n\ntestd09AddUser\n\n");
	
		// ForceLogoffMessage carries only a UserName.
		IStringMessage cmsg = MessagePool.getStringMessage("ForceLogoffMessage");
			cmsg.setString("UserName", "test2");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ForceLogoff");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		ForceLogoff pd = new ForceLogoff();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
		
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes only if a Failure message is returned.
			if(msg.getMessageID().equals("Failure")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
		
		assertTrue(found);
	}

	public void testd10AddUser() {
		// Sends DeleteUser for test2 and expects Success, so test2 must still exist at this point.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestd10AddUser\n\n");
		DCILog.trace("\n\ntestd10AddUser\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
			// Only UserName is set on this UserMessage; password and level are left unset.
			cmsg.setString("UserName", "test2");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("DeleteUser");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
		
		DeleteUser pd = new DeleteUser();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Success is required from the delete.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void teste01GetSystemEvents() {
	
	// The system-event tests share one request layout: AID, Type, EventCount, EventIndex, Start
	// and Stop. Each expects a SystemEventsMessage in return. This one uses AID SYS, Type ALL and
	// an EventCount of 753, with the other filters empty.
	try{Thread.sleep(1000);} catch (InterruptedException ex) {}
	
		if(debug) System.out.println("\n\nteste01GetSystemEvents\n\n");
		DCILog.trace("\n\nteste01GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("Type", "ALL");
		// All six keys are set even when empty, so every request carries the full set of fields.
		cmsg.setString("EventCount", "753");
		cmsg.setString("EventIndex","");
		cmsg.setString("Start", "");
		cmsg.setString("Stop", "");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
		
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on any SystemEventsMessage; the number of events in it is not checked.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void teste02GetSystemEvents() {
		// Empty AID, Type Alarm and EventCount 100, with no index or time range.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\nteste02GetSystemEvents\n\n");
		DCILog.trace("\n\nteste02GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","");
		cmsg.setString("Type", "Alarm");
		// The count is sent as a decimal string, like every other value in these messages.
		cmsg.setString("EventCount", "100");
		cmsg.setString("EventIndex","");
		cmsg.setString("Start", "");
		cmsg.setString("Stop", "");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Only the presence of a SystemEventsMessage is asserted.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void teste03GetSystemEvents() {
		// Empty AID and Type ALL, with EventCount 20 and EventIndex 30. It is the only events test
		// that sets EventIndex.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}

		if(debug) System.out.println("\n\nteste03GetSystemEvents\n\n");
		DCILog.trace("\n\nteste03GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","");
		cmsg.setString("Type", "ALL");
		cmsg.setString("EventCount", "20");
		// Setting EventIndex together with EventCount is what sets this test apart from the two
		// before it.
		cmsg.setString("EventIndex","30");
		cmsg.setString("Start", "");
		cmsg.setString("Stop", "");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
		
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on SystemEventsMessage.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
		
		assertTrue(found);
	}

	public void teste05GetSystemEvents() {
		// Only Stop is set, along with Type ALL; AID, count, index and Start are all empty.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\nteste05GetSystemEvents\n\n");
		DCILog.trace("\n\nteste05GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","");
		cmsg.setString("Type", "ALL");
		cmsg.setString("EventCount","");
		cmsg.setString("EventIndex", "");
		cmsg.setString("Start", "");
		// Stop is a month-day and hour-minute string with no year; Start is left empty.
		cmsg.setString("Stop", "10-01 08-33");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Expects SystemEventsMessage even with the one-sided range.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void teste06GetSystemEvents() {
		// Every filter except Type is empty, so this is the least constrained events request in
		// the file.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\nteste06GetSystemEvents\n\n");
		DCILog.trace("\n\nteste06GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","");
		cmsg.setString("Type", "ALL");
		cmsg.setString("EventCount","");
		cmsg.setString("EventIndex", "");
		cmsg.setString("Start", "");
		cmsg.setString("Stop", "");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on a SystemEventsMessage.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void teste07GetSystemEvents() {
		// AID SYS and Type ALL, with both Start and Stop set and no count or index.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\nteste07GetSystemEvents\n\n");
		DCILog.trace("\n\nteste07GetSystemEvents\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("Type", "ALL");
		cmsg.setString("EventCount","");
		cmsg.setString("EventIndex", "");
		// Start and Stop share the month-day hour-minute layout used in teste05GetSystemEvents.
		cmsg.setString("Start", "09-15 09-00");
		cmsg.setString("Stop", "10-04 09-00");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetSystemEvents");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
		
		GetSystemEvents pd = new GetSystemEvents();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Requires a SystemEventsMessage.
			if(msg.getMessageID().equals("SystemEventsMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void testf01GetInventory() {
		// GetInventory takes no body. It expects a SystemInventoryMessage, the same ID that
		// testc21GetData looks for.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestf01GetInventory\n\n");
		DCILog.trace("\n\ntestf01GetInventory\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetInventory");
			env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
	
		GetInventory pd = new GetInventory();
		try {pd.execute(env, objmsg);}
	
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Matches SystemInventoryMessage, not a name derived from GetInventory.
			if(msg.getMessageID().equals("SystemInventoryMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void testf02GetLEDInfo() {
		// GetLEDInfo with no body expects the LEDInfoMessage ID that testc10GetData also checks.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestf02GetLEDInfo\n\n");
		DCILog.trace("\n\ntestf02GetLEDInfo\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
			env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		GetLEDInfo pd = new GetLEDInfo();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// The expected ID is LEDInfoMessage.
			if(msg.getMessageID().equals("LEDInfoMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
 		
		assertTrue(found);
	}

	public void testg01SaveUserConfig() {
		// SaveUserConfig with no body; the test expects Success.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestg01SaveUserConfig\n\n");
		DCILog.trace("\n\ntestg01SaveUserConfig\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("SaveUserConfig");
			env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			router.testcomplete = false;
	
		SaveUserConfig pd = new SaveUserConfig();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on a Success message.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
			
		assertTrue(found);
	}

	public void testg05RestoreFactoryDefaults() {
		// Sends RestoreFactoryDefaults with Scope Most and expects Success. The next test in name
		// order waits 12000 ms before it sends anything.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestg05RestoreFactoryDefaults\n\n");
		DCILog.trace("\n\ntestg05RestoreFactoryDefaults\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("RestoreFactoryDefaultsMessage");
		// Scope is the only field in this request.
		cmsg.setString("Scope", "Most");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RestoreFactoryDefaults");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
		
		RestoreFactoryDefaults pd = new RestoreFactoryDefaults();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on Success.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
			
		assertTrue(found);
	}

	public void testg05xListLoggedUsers() {
		// Sorts between testg05RestoreFactoryDefaults and testg06RestoreUserConfig. It waits 12000
		// ms and then lists logged-on users again, expecting a LoggedOnUsersMessage.
		try{Thread.sleep(12000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestg05xListLoggedUsers\n\n");
		DCILog.trace("\n\ntestg05xListLoggedUsers\n\n");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("ListLoggedOnUsers");
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		router.testcomplete = false;
	
		ListLoggedOnUsers pd = new ListLoggedOnUsers();
		try {pd.execute(env, objmsg);}
	
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// LoggedOnUsersMessage is required, as in testd02ListLoggedUsers.
			if(msg.getMessageID().equals("LoggedOnUsersMessage")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}
	
	public void testg06RestoreUserConfig() {
		// Sends RestoreUserConfig with Scope ALL and expects Success. It runs after
		// testg01SaveUserConfig in name order.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntestg06RestoreUserConfig\n\n");
		DCILog.trace("\n\ntestg06RestoreUserConfig\n\n");
	
		IStringMessage cmsg = MessagePool.getStringMessage("RestoreUserConfigMessage");
		// Scope is the only field set; this request uses ALL where the factory-defaults request
		// used Most.
		cmsg.setString("Scope", "ALL");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RestoreUserConfig");
			env.addMessage(cmsg);
		env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);

			router.testcomplete = false;
	
		RestoreUserConfig pd = new RestoreUserConfig();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage()); e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// Passes on Success.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
			
		assertTrue(found);
	}

	public void testh02ResetPQLTable() {
		// Waits 12000 ms and then sends ResetPQLTable with no body, expecting Success.
		try{Thread.sleep(12000);} catch (InterruptedException ex) {}
		if(debug) System.out.println("\n\ntesth02ResetPQLTable\n\n");
		DCILog.trace("\n\ntesth02ResetPQLTable\n\n");
	
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ResetPQLTable");
			env.setReturnAddress("test catcher");
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
		
			router.testcomplete = false;
		
		ResetPQLTable pd = new ResetPQLTable();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;
	
		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();		
			// A Success message is required.
			if(msg.getMessageID().equals("Success")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg.getObjectAsString());}	
		}			
			
		assertTrue(found);
	}

	// CLOSE CONNECTION
	public void testh04CloseConnection() {
		// Sorts last, so the connection is closed only after every other test has used it.
		try{Thread.sleep(1000);} catch (InterruptedException ex) {}

		if(debug) System.out.println("\n\ntesth04CloseConnection\n\n");
		DCILog.trace("\n\ntesth04CloseConnection\n\n");
		
		// Carries the same connection parameters as the open request in testa3OpenConnection.
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName", "operator");
		msg.setString("ConnectionType", "TCP/IP");
		msg.setString("CommunicationsPort", "COM1");
		msg.setString("Host", "172.16.18.53");
		msg.setString("Port", "2000");
		msg.setString("UserName", "OPERATOR");
		msg.setString("Password", "CHANGEME");
		
		// The close envelope carries the connection message, and the context carries both the
		// router and the current network element.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
			env.setReturnAddress("test catcher");
			env.addMessage(msg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
	
			// Cleared before execute, as in every other test, so the close reply's signal is not
			// lost.
			router.testcomplete = false;		

		CloseConnection pd = new CloseConnection();
		try {pd.execute(env, objmsg);}
		catch (Exception e) {System.out.println("### ### Error ###:  "+e.getMessage());e.printStackTrace();}		
		// Waits with no time limit for the close reply, checking every 250 ms.
		while(router.testcomplete == false) {try {Thread.sleep(250);} catch (InterruptedException ex) {}}
		router.testcomplete = true;
	
		if(true == false) return;

		// ne is read from the router again after the close, so it holds whatever the router
		// reports once the connection is closed.
		ne = router.getNetworkElement();

		Iterator it = router.testenvelope.getMessages();	
		boolean found = false;
		while(it.hasNext()) {
			IStringMessage msg1 = (IStringMessage) it.next();		
			// Passes only if a message with ID CloseConnectionReturn came back.
			if(msg1.getMessageID().equals("CloseConnectionReturn")) {
			found = true;
			if(debug) System.out.println("\n\n"+msg1.getObjectAsString());}	
		}			
	
		assertTrue(found);
	}
}
