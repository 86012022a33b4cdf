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
import com.telvenix.dci.ssu2000.pd.commands.ChangeData;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;
import com.telvenix.dci.ssu2000.pd.commands.RestoreUserConfig;
import com.telvenix.dci.ssu2000.pd.commands.SaveUserConfig;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Drives the SSU2000 PD commands against a running NE or emulator over one shared connection. Each
 * change test follows the same order. It saves the user configuration for a module AID and reads
 * the current screen data. It then edits a few fields and sends ChangeData. It waits for a fixed
 * number of replies, restores the saved configuration, and finally checks every reply for the
 * expected message ID.
 */
public class TestSetCommands extends TestCase implements ISSU2000 {

	// set once the connection has been opened in testaOpenConnection
	static INetworkElement ne = null;
	static String tid = "SSU2000_Simulator";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * JUnit 3 builds a new TestSetCommands instance for every test method, so connection state
	 * lives in static fields. testaOpenConnection fills router and ne, and every later test reads
	 * them. Those tests therefore have to run after it in the same JVM.
	 */
	static PDRouter router = null;

	
	public TestSetCommands() {
		super ("TestSetCommands");
	}
	
	/**
	 * Constructor for TestSetCommands.
	 * 
	 * @param name
	 */
	public TestSetCommands(String name) {
		// JUnit uses the name to pick the test method this instance runs.
		super(name);
	}
	
	/**
	 * Runs every test method of this class through the JUnit text runner and prints the summary to
	 * standard output.
	 */
	public static void main(String[] args) {
		
		// testaOpenConnection first, as the others read the router it opens
		TestSuite suite = new TestSuite();
		suite.addTest(new TestSetCommands("testaOpenConnection"));
		for (int i = 1; i <= 24; i++)
			suite.addTest(new TestSetCommands("testSet" + (i < 10 ? "0" : "") + i));
		TestRunner.run (suite);
	}
	
	/**
	 * Controls only the console echo. DCILog.trace is called whether or not debug is set.
	 */
	static boolean debug = true;
	
	/**
	 * Testing the OpenConnection command
	 * 
	 * OpenConnection is used to establish a connection to a NE from PD
	 * None of the other tests can run if this is not working
	 */
	public void testaOpenConnection(){
		
		if(debug)System.out.println("\n\ntestaOpenConnection\n\n");
		DCILog.trace("\n\ntestaOpenConnection\n\n");

		// One PDRouter serves the whole run. It is handed to every command through the
		// ObjectMessage, and the tests read replies back from its testcomplete, testenvelope,
		// datachanges and testenvelopes fields.
		router = new PDRouter();
		
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName", "user1");
		msg.setString("ConnectionType", "TCP/IP");
		msg.setString("Host", "172.16.18.51");
		msg.setString("Port", "2000");
		msg.setString("UserName", "USER1");
		msg.setString("Password", "PASSWORD");
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		// This return address differs from the "test catcher" address used by every other command
		// in this class.
		env.setReturnAddress("initial config");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		// OpenConnection receives only the router. No NetworkElement exists yet, because it is
		// learned from the reply.
		objmsg.setObject("PDRouter", router);
		
		// fire off the execute process
		router.testcomplete = false;
		// testcomplete is cleared before execute, not after. The reply may be recorded while
		// execute is still running, and clearing the flag afterwards would hide a reply that has
		// already come in.
		OpenConnection pd = new OpenConnection();
		
		try {
			pd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		// should just be able to do an assertTrue here by waiting for testcomplete
		while(router.testcomplete == false){
			// This wait has no pass limit. Until the router sets testcomplete, the test keeps
			// sleeping in 500 ms steps.
			try{Thread.sleep(500);}catch(InterruptedException ie){}
		}
		router.testcomplete = true;
		
		// ne is read from the router only after the reply has arrived. Every later test passes it
		// as NetworkElement, so ne is still null there if this test has not run first.
		if(true != false){
			
			// lets record the ne from what has been learned
			ne = router.getNetworkElement();
		}
	
	}
	
	/**
	 * SaveUserConfig -> Send the command to the NE to save the users
	 * current NE configuration into the NE database
	 */
	
	private void saveUserConfig(String aaid){
		
		if(debug)System.out.println("\n\nsaveUserConfig\n\n");
		DCILog.trace("\n\nsaveUserConfig\n\n");
		
		// The AID here is a module AID such as S1A06, never a port AID such as S1A06-01. Each test
		// passes the same value to restoreUserConfig at its end.
		IStringMessage msg = MessagePool.getStringMessage("SaveUserConfigMessage");
		msg.setString("AID", aaid);
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("SaveUserConfig");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.testcomplete = false;
		SaveUserConfig suc = new SaveUserConfig();
		// execute is not wrapped in try/catch here. An exception propagates and fails the calling
		// test before any ChangeData is sent.
		suc.execute(env, objmsg);
		
		// Polls every 500 ms with no limit until the router sets testcomplete for the save reply.
		while(router.testcomplete == false){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
		}
		router.testcomplete = true;
		
		if(true != false){
			
			// The test passes only if at least one message in the reply has the ID Success. An
			// empty reply, or one with other IDs only, fails the assertion. Every message must be
			// an IStringMessage with a non-null ID.
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")){
					found = true;
				}
			}
			
			assertTrue(found);
		}
		
		// A 1.5 s pause between the Success reply and the caller's next step, which is reading the
		// screen data.
		try{Thread.sleep(1500);}catch(InterruptedException ie){}
		
	}

	/**
	 * Testing the command to modify the clock module alarm configuration
	 */
	public void testSet01(){
		// Only this test pauses before its first command, for 20 s. The pause sits between the
		// connection test and the first saveUserConfig.
		try{Thread.sleep(20000);}catch(InterruptedException ie){}
		if(debug)System.out.println("\n\ntestSet01\n\n");
		DCILog.trace("\n\ntestSet01\n\n");
		
		// first things first, lets save the user config - S1A01
		saveUserConfig("S1A01");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.clockModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		String[] starts = msg.getStringArray("StartDelay");
		String[] clears = msg.getStringArray("ClearDelay");
		
		// The Level array needs at least 5 entries and StartDelay at least 3. A shorter array
		// throws ArrayIndexOutOfBoundsException after the save but before anything is changed or
		// restored.
		levels[4] = "MAJ";
		starts[2] = "121";
		// The edited arrays are stored back under the keys they were read from before the message
		// goes into the envelope.
		msg.setStringArray("Level", levels);
		msg.setStringArray("StartDelay", starts);
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		// datachanges is zeroed above, before execute, so the count only covers replies to this
		// command. Replies can come in while the loop below is still sleeping, so zeroing after
		// execute could drop replies that had already arrived.
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			// An exception from ChangeData is only printed, and the test still goes on to the wait
			// below. If no replies follow, the exception shows up as the 25.5 s timeout failure
			// rather than as its own error.
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// The wait ends once the router has counted at least 2 replies to this ChangeData. Each
		// pass sleeps 500 ms, and the check fails on the 51st pass, so the limit works out to
		// about 51 × 500 ms = 25.5 s. When the limit is hit, the test fails here, before
		// restoreUserConfig is reached.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A01");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			// restoreUserConfig has already run by this point, so a failing assertTrue in this
			// loop still leaves the NE restored. Replies are read from testenvelopes index 1 up to
			// and including datachanges, and index 0 is never read here. If more replies arrived
			// than the wait asked for, every one of them is checked, and each must hold a
			// ClockModuleAlarmConfigMessage.
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				// getMessageID() is called on every message in the reply, and every message is
				// cast to IStringMessage. A message of another type throws ClassCastException, and
				// one with no ID throws NullPointerException. Messages with other IDs are allowed;
				// they are only printed.
				if(con_msg.getMessageID().equals("ClockModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
	}
	
	
	/**
	 * Testing the command to modify the clock module configuration
	 */
	public void testSet02(){
		
		if(debug)System.out.println("\n\ntestSet02\n\n");
		DCILog.trace("\n\ntestSet02\n\n");
		
		// first things first, lets save the user config - S1A01
		saveUserConfig("S1A01");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.clockModuleConfig();
		
		String alarmelevation = "86300";
		String mintau = "400";
		String maxtau = "8000";
		String warmup = "1100";
		
		// Four scalar fields of the clock module are replaced as strings. The NE sees them only
		// when ChangeData sends this message.
		msg.setString("AlarmElevation", alarmelevation);
		msg.setString("WarmupDelay", warmup);
		msg.setString("MinTAU", mintau);
		msg.setString("MaxTAU", maxtau);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// Same 2-reply threshold and 25.5 s limit as testSet01. Every reply must contain a
		// ClockModuleConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A01");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("ClockModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
	}
	

	
	public void testSet03(){
		if(debug)System.out.println("\n\ntestSet03\n\n");
		DCILog.trace("\n\ntestSet03\n\n");
		
		// first things first, lets save the user config - S1A02
		saveUserConfig("S1A02");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A02", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.commModuleAlarmConfig();
		
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		String[] starts = msg.getStringArray("StartDelay");
		String[] clears = msg.getStringArray("ClearDelay");
		
		// Level needs at least 3 entries and StartDelay at least 1. Save, screen data and restore
		// all use module AID S1A02.
		levels[2] = "CRT";
		starts[0] = "6";
		msg.setStringArray("Level", levels);
		msg.setStringArray("StartDelay", starts);
		
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a CommModuleAlarmConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A02");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CommModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the comm module configuration
	 */
	public void testSet04(){
		
		if(debug)System.out.println("\n\ntestSet04\n\n");
		DCILog.trace("\n\ntestSet04\n\n");
		
		// first things first, lets save the user config - S1A02
		saveUserConfig("S1A02");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A02", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.commModuleConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] echo = msg.getStringArray("Echo");
		String[] eol = msg.getStringArray("EOL");
		String[] baud = msg.getStringArray("BaudRate");
		String[] mode = msg.getStringArray("Mode");
		String[] tout = msg.getStringArray("Timeout");
		
		
		// Minimum lengths follow from the highest index written: EOL at least 3, Echo, Mode and
		// BaudRate at least 2, Timeout at least 1.
		echo[1] = "OFF";
		eol[2] = "LF";
		mode[1] = "TL1";
		tout[0] = "301";
		baud[1] = "19200";
		
		
		// Scalar fields are set alongside the per-port arrays, so one ChangeData carries both
		// kinds of change.
		msg.setString("AlarmElevation", "76100");
		msg.setString("KeepAlive", "4");
		msg.setString("TL1Timeout", "600");
		msg.setString("TelnetTimeout", "600");
		msg.setString("Mask", "255.255.237.0");
		
		
		msg.setStringArray("Echo", echo);
		msg.setStringArray("EOL", eol);
		msg.setStringArray("BaudRate", baud);
		msg.setStringArray("Mode", mode);
		msg.setStringArray("Timeout", tout);		
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// Waits for 7 replies, the highest threshold among the module configuration tests. All 7
		// must still arrive within the same 51 passes, about 25.5 s.
		while(router.datachanges < 7){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A02");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CommModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the GPS module alarm configuration
	 */
	public void testSet05(){
		
		if(debug)System.out.println("\n\ntestSet05\n\n");
		DCILog.trace("\n\ntestSet05\n\n");
		
		// first things first, lets save the user config - S1A05
		saveUserConfig("S1A05");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A05", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.gpsModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		String[] starts = msg.getStringArray("StartDelay");
		String[] clears = msg.getStringArray("ClearDelay");
		
		// Level needs at least 4 entries and StartDelay at least 5. Save, screen data and restore
		// use module AID S1A05.
		levels[3] = "CRT";
		starts[4] = "302";
		msg.setStringArray("Level", levels);
		msg.setStringArray("StartDelay", starts);
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a GPSModuleAlarmConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A05");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("GPSModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the GPS module configuration
	 */
	public void testSet06(){
		
		if(debug)System.out.println("\n\ntestSet06\n\n");
		DCILog.trace("\n\ntestSet06\n\n");
		
		// first things first, lets save the user config - S1A05
		saveUserConfig("S1A05");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A05", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.gpsModuleConfig();
	
		// Position, height and quality fields are passed as preformatted strings; this code does
		// not parse or check them.
		msg.setString("AlarmElevation", "86300");
		msg.setString("Longitude", "(097)-39-45.55");
		msg.setString("Height", "256.05");
		msg.setString("Latitude", "30-27-15.58");
		msg.setString("Sigma", "24");
		
		msg.setString("Priority", "2");
		msg.setString("PQL", "3");

		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 3 replies within 25.5 s. Each must contain a GPSModuleConfigMessage.
		while(router.datachanges < 3){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A05");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("GPSModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the alarm configuration of DS1 Input Port 1
	 */
	public void testSet07(){
		
		if(debug)System.out.println("\n\ntestSet07\n\n");
		DCILog.trace("\n\ntestSet07\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A06");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A06-01", router, true);

		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1InputPortAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		String[] starts = msg.getStringArray("StartDelay");
		String[] clears = msg.getStringArray("ClearDelay");
		
		// Level and StartDelay need at least 5 entries. The screen data comes from port AID
		// S1A06-01, while save and restore use module AID S1A06.
		levels[4] = "MAJ";
		starts[4] = "1";
		clears[0] = "5";
		msg.setStringArray("Level", levels);
		msg.setStringArray("StartDelay", starts);
		msg.setStringArray("ClearDelay", clears);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a DS1InputPortAlarmConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A06");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1InputPortAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the configuration of DS1 Input Port 1
	 */
	public void testSet08(){
		if(debug)System.out.println("\n\ntestSet08\n\n");
		DCILog.trace("\n\ntestSet08\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A06");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A06-01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1InputPortConfig();

		// Port-level fields for S1A06-01. The save and restore around them use module AID S1A06.
		msg.setString("PortName", "JOE");
		msg.setString("SyncStatusMsg", "ON");
		msg.setString("PortPriority", "2");
		msg.setString("CRC", "ON");
		msg.setString("Gain", "ON");
		msg.setString("ZeroSuppression", "OFF");
		msg.setString("ExternalFault", "LO");
		msg.setString("FramingType", "CCS");
		msg.setString("ProvisionedPQL", "3");
		msg.setString("ENABLED", "OFF");


		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * messafe envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a DS1InputPortConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A06");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1InputPortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the alarm values for the DS1 Port Performance Monitoring
	 */
	public void testSet09(){
		if(debug)System.out.println("\n\ntestSet09\n\n");
		DCILog.trace("\n\ntestSet09\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A06");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A06-01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1InputPortPerformance();
		
	
	
		// Each clear limit (9) is set below its error limit, which ranges from 21 to 25.
		msg.setString("AISClearLimit", "9");
		msg.setString("AISErrorLimit", "21");
		msg.setString("BPVClearLimit", "9");
		msg.setString("BPVErrorLimit", "25");
		msg.setString("CRCClearLimit", "9");
		msg.setString("CRCErrorLimit", "25");
		msg.setString("LOSClearLimit", "9");
		msg.setString("LOSErrorLimit", "23");
		msg.setString("OOFClearLimit", "9");
		msg.setString("OOFErrorLimit", "25");
	
		// The clear values stay below the error values: 12004 against 16004 on both A and B.
		msg.setString("ClearA", "12004");
		msg.setString("ClearB", "12004");
		msg.setString("ErrorA", "16004");
		msg.setString("ErrorB", "16004");
		msg.setString("TauA", "404");
		msg.setString("TauB", "404");


		// Every Level1 alarm threshold is above its matching clear threshold, for example T10 264
		// against 234 and T100K 1604 against 1444. Level2 keeps the same order (T10 324 against
		// 294) and sits above Level1 at every interval.
		msg.setString("Level1AlarmT10", "264");
		msg.setString("Level1AlarmT100", "444");
		msg.setString("Level1AlarmT1K", "814");
		msg.setString("Level1AlarmT10K", "884");
		msg.setString("Level1AlarmT100K", "1604");
				

		msg.setString("Level1ClearT10", "234");
		msg.setString("Level1ClearT100", "404");
		msg.setString("Level1ClearT1K", "734");
		msg.setString("Level1ClearT10K", "794");
		msg.setString("Level1ClearT100K", "1444");
		

		msg.setString("Level2AlarmT10", "324");
		msg.setString("Level2AlarmT100", "554");
		msg.setString("Level2AlarmT1K", "1014");
		msg.setString("Level2AlarmT10K", "1104");
		msg.setString("Level2AlarmT100K", "2004");
		
		msg.setString("Level2ClearT10", "294");
		msg.setString("Level2ClearT100", "494");
		msg.setString("Level2ClearT1K", "914");
		msg.setString("Level2ClearT10K", "994");
		msg.setString("Level2ClearT100K", "1804");
		
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// Waits for 10 replies, the highest threshold in this class. All 10 must arrive within the
		// same 25.5 s as the 1-reply tests.
		while(router.datachanges < 10){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A06");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1InputPortPerformanceMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the alarm values for the alarm E1 Input Port
	 */
	public void testSet10(){
		if(debug)System.out.println("\n\ntestSet10\n\n");
		DCILog.trace("\n\ntestSet10\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A07");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A07-01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1InputPortAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		String[] starts = msg.getStringArray("StartDelay");
		String[] clears = msg.getStringArray("ClearDelay");
		
		// Level and StartDelay need at least 2 entries. The screen data comes from port S1A07-01,
		// while save and restore use module S1A07.
		levels[1] = "MAJ";
		starts[1] = "2";
		clears[1] = "1";
		msg.setStringArray("Level", levels);
		msg.setStringArray("StartDelay", starts);
		msg.setStringArray("ClearDelay", clears);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * messafe envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// With a threshold of 1, the wait ends at the first reply. Later replies are checked only
		// if datachanges has already grown when the loop below reads it.
		while(router.datachanges < 1){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A07");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1InputPortAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the configuration of E1 Input Port 1
	 */
	public void testSet11(){
		if(debug)System.out.println("\n\ntestSet11\n\n");
		DCILog.trace("\n\ntestSet11\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A07");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A07-01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1InputPortConfig();

		// Port-level fields for S1A07-01, including an SSM bit position that the DS1 input port
		// test does not set.
		msg.setString("PortName", "BOB");
		msg.setString("SyncStatusMsg", "ON");
		msg.setString("PortPriority", "2");
		msg.setString("CRC", "ON");
		msg.setString("SSMBitPosition", "7");
		msg.setString("Gain", "ON");
		msg.setString("ZeroSuppression", "OFF");
		msg.setString("ExternalFault", "LO");
		msg.setString("FramingType", "2.048");
		msg.setString("ProvisionedPQL", "3");
	    msg.setString("ENABLED", "OFF");


		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * messafe envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain an E1InputPortConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A07");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1InputPortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the alarm values for the E1 Port Performance Monitoring
	 */
	public void testSet12(){
		if(debug)System.out.println("\n\ntestSet12\n\n");
		DCILog.trace("\n\ntestSet12\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A07");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A07-01", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1InputPortPerformance();

	
		// Each clear limit (6) is set below its error limit, which ranges from 13 to 17.
		msg.setString("AISClearLimit", "6");
		msg.setString("AISErrorLimit", "13");
		msg.setString("BPVClearLimit", "6");
		msg.setString("BPVErrorLimit", "17");
		msg.setString("CRCClearLimit", "6");
		msg.setString("CRCErrorLimit", "17");
		msg.setString("LOSClearLimit", "6");
		msg.setString("LOSErrorLimit", "13");
		msg.setString("OOFClearLimit", "6");
		msg.setString("OOFErrorLimit", "15");
	
		// The clear values stay below the error values: 12002 against 16002 on both A and B.
		msg.setString("ClearA", "12002");
		msg.setString("ClearB", "12002");
		msg.setString("ErrorA", "16002");
		msg.setString("ErrorB", "16002");
		msg.setString("TauA", "402");
		msg.setString("TauB", "402");


		// As in testSet09, each alarm threshold is above its clear threshold (T10 262 against
		// 232), and Level2 is above Level1 (T10 322 against 262).
		msg.setString("Level1AlarmT10", "262");
		msg.setString("Level1AlarmT100", "442");
		msg.setString("Level1AlarmT1K", "812");
		msg.setString("Level1AlarmT10K", "882");
		msg.setString("Level1AlarmT100K", "1602");
				

		msg.setString("Level1ClearT10", "232");
		msg.setString("Level1ClearT100", "402");
		msg.setString("Level1ClearT1K", "732");
		msg.setString("Level1ClearT10K", "792");
		msg.setString("Level1ClearT100K", "1442");
		

		msg.setString("Level2AlarmT10", "322");
		msg.setString("Level2AlarmT100", "552");
		msg.setString("Level2AlarmT1K", "1012");
		msg.setString("Level2AlarmT10K", "1102");
		msg.setString("Level2AlarmT100K", "2002");
		
		msg.setString("Level2ClearT10", "292");
		msg.setString("Level2ClearT100", "492");
		msg.setString("Level2ClearT1K", "912");
		msg.setString("Level2ClearT10K", "992");
		msg.setString("Level2ClearT100K", "1802");
		
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * messafe envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 10 replies within 25.5 s. Each must contain an E1InputPortPerformanceMessage.
		while(router.datachanges < 10){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A07");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1InputPortPerformanceMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the alarm values for the alarm CC Output Module
	 */
	public void testSet13(){
		if(debug)System.out.println("\n\ntestSet13\n\n");
		DCILog.trace("\n\ntestSet13\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A08");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A08", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ccOutputModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		
		// Level needs at least 2 entries. Save, screen data and restore use module AID S1A08.
		levels[1] = "MIN";
		msg.setStringArray("Level", levels);

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 1 reply is enough to end the wait. Each reply counted by then must contain a
		// CCOutputModuleAlarmConfigMessage.
		while(router.datachanges < 1){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A08");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CCOutputModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the CC Output Module configuration
	 */
	public void testSet14(){
		if(debug)System.out.println("\n\ntestSet14\n\n");
		DCILog.trace("\n\ntestSet14\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A08");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A08", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ccOutputModuleConfig();
		
		// Two module-level fields only. Save, screen data and restore use S1A08.
		msg.setString("ClockCBypass", "OFF");
		msg.setString("AlarmElevation", "86600");
	
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a CCOutputModuleConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A08");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CCOutputModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the CC Output Port configuration
	 */
	public void testSet15(){
		if(debug)System.out.println("\n\ntestSet15\n\n");
		DCILog.trace("\n\ntestSet15\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A08");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A08", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ccOutputPortConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] name = msg.getStringArray("Name");
		String[] duty = msg.getStringArray("Duty");
		String[] linecomp = msg.getStringArray("LineComp");
		String[] status = msg.getStringArray("Status");

		
		// Name and Duty need at least 5 entries, LineComp and Status at least 3.
		name[4] = "JIM";
		duty[4] = "0";
		linecomp[2] = "4";
		status[2] = "0";
		
		// All four edited arrays are stored back under the keys they were read from.
		msg.setStringArray("Name", name);
		msg.setStringArray("Duty", duty);
		msg.setStringArray("LineComp", linecomp);
		msg.setStringArray("Status", status);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 3 replies within 25.5 s. Each must contain a CCOutputPortConfigMessage.
		while(router.datachanges < 3){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A08");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("CCOutputPortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	
	
	/**
	 * Testing the command to modify the alarm values for the alarm DS1 Output Module
	 */
	public void testSet16(){
		if(debug)System.out.println("\n\ntestSet16\n\n");
		DCILog.trace("\n\ntestSet16\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A10");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A10", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1OutputModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		
		// Level needs at least 6 entries. Save, screen data and restore use module AID S1A10.
		levels[5] = "MIN";
		msg.setStringArray("Level", levels);
		

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		

		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 1 reply is enough to end the wait. Each reply counted by then must contain a
		// DS1OutputModuleAlarmConfigMessage.
		while(router.datachanges < 1){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A10");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1OutputModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the DS1 Output Module configuration
	 */
	public void testSet17(){
		if(debug)System.out.println("\n\ntestSet17\n\n");
		DCILog.trace("\n\ntestSet17\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A10");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A10", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1OutputModuleConfig();
		
		// Seven module-level fields are replaced as strings in one ChangeData.
		msg.setString("AlarmElevation", "86300");
		msg.setString("ClockCBypass", "OFF");
		msg.setString("CRCGeneration", "ON");
		msg.setString("ZeroSuppression", "OFF");
		msg.setString("Mode", "CCS");

 		msg.setString("MinClock", "LOCK");
		msg.setString("SSMBitPosition", "5");
		

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();


		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a DS1OutputModuleConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A10");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1OutputModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the DS1 Output Port configuration
	 */
	public void testSet18(){
		if(debug)System.out.println("\n\ntestSet18\n\n");
		DCILog.trace("\n\ntestSet18\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A10");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A10", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.ds1OutputPortConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] name = msg.getStringArray("Name");
		String[] length = msg.getStringArray("Length");
		String[] status = msg.getStringArray("Status");

		
		// Name and Length need at least 5 entries, Status at least 3.
		name[4] = "JOE";
		length[4] = "266";
		status[2] = "0";
		
		msg.setStringArray("Name", name);
		msg.setStringArray("Length", length);
		msg.setStringArray("Status", status);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
	
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain a DS1OutputPortConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A10");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("DS1OutputPortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the alarm values for the alarm E1 Output Module
	 */
	public void testSet19(){
		if(debug)System.out.println("\n\ntestSet19\n\n");
		DCILog.trace("\n\ntestSet19\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A11");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A11", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1OutputModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		
		// Index 12 is the highest written in this class, so the E1 output module Level array needs
		// at least 13 entries.
		levels[12] = "MIN";
		msg.setStringArray("Level", levels);
		

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		

		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 1 reply is enough to end the wait. Each reply counted by then must contain an
		// E1OutputModuleAlarmConfigMessage.
		while(router.datachanges < 1){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A11");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1OutputModuleAlarmConfigMessage")){
					found = true;
				}
				
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Testing the command to modify the E1 Output Module configuration
	 */
	public void testSet20(){
		if(debug)System.out.println("\n\ntestSet20\n\n");
		DCILog.trace("\n\ntestSet20\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A11");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A11", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1OutputModuleConfig();
		
		// Seven module-level fields under module AID S1A11, the same keys as in the DS1 output
		// module test.
		msg.setString("AlarmElevation", "86401");
		msg.setString("ClockCBypass", "OFF");
		msg.setString("CRCGeneration", "OFF");
		msg.setString("ZeroSuppression", "OFF");
		msg.setString("Mode", "ESF");

 		msg.setString("MinClock", "LOCK");
		msg.setString("SSMBitPosition", "7");
		

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		

		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain an E1OutputModuleConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A11");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1OutputModuleConfigMessage")){
					found = true;
				}

				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	
	
	/**
	 * Testing the command to modify the E1 Output Port configuration
	 */
	public void testSet21(){
		if(debug)System.out.println("\n\ntestSet21\n\n");
		DCILog.trace("\n\ntestSet21\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A11");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A11", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.e1OutputPortConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] name = msg.getStringArray("Name");
		String[] length = msg.getStringArray("Length");
		String[] status = msg.getStringArray("Status");

		
		// Name needs at least 5 entries, Length at least 3, Status at least 1.
		name[4] = "JOE";
		length[2] = "266";
		status[0] = "0";
		
		msg.setStringArray("Name", name);
		msg.setStringArray("Length", length);
		msg.setStringArray("Status", status);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 3 replies within 25.5 s. Each must contain an E1OutputPortConfigMessage.
		while(router.datachanges < 3){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A11");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("E1OutputPortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	
	/**
	 * Testing the command to modify the alarm values for the alarm 2048 Output Module
	 */
	public void testSet22(){
		if(debug)System.out.println("\n\ntestSet22\n\n");
		DCILog.trace("\n\ntestSet22\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A09");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A09", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.output2048ModuleAlarmConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] levels = msg.getStringArray("Level");
		
		// Level needs at least 4 entries. Save, screen data and restore use module AID S1A09.
		levels[3] = "MIN";
		msg.setStringArray("Level", levels);
		

		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 1 reply is enough to end the wait. Each reply counted by then must contain an
		// Output2048ModuleAlarmConfigMessage.
		while(router.datachanges < 1){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A09");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Output2048ModuleAlarmConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	/**
	 * Testing the command to modify the 2048 Output Module configuration
	 */
	public void testSet23(){
		if(debug)System.out.println("\n\ntestSet23\n\n");
		DCILog.trace("\n\ntestSet23\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A09");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A09", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.output2048ModuleConfig();
		
	
		// Four module-level fields, with ClockCBypass set to ON where the other output module
		// tests use OFF.
		msg.setString("AlarmElevation", "86100");
		msg.setString("ClockCBypass", "ON");
		msg.setString("FaultMode", "OFF");
		msg.setString("MinClock", "ACQ");
	
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain an Output2048ModuleConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A09");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Output2048ModuleConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}

	
	/**
	 * Testing the command to modify the 2048 Output Port configuration
	 */
	public void testSet24(){
		if(debug)System.out.println("\n\ntestSet24\n\n");
		DCILog.trace("\n\ntestSet24\n\n");
		
		// first things first, lets save the user config
		saveUserConfig("S1A09");
		
		// build up the data returned from the NE/emulator
		ScreenMessages sm = new ScreenMessages(ne, "S1A09", router, true);
		
		// now lets actually get the message and modify it as if we actually did it!
		IStringMessage msg = sm.output2048PortConfig();
		
		// now that we have the message, lets actually do something with the message
		String[] name = msg.getStringArray("Name");
		String[] status = msg.getStringArray("Status");

		
		// Name and Status need at least 4 entries.
		name[3] = "JOE";
		status[3] = "0";
		
		msg.setStringArray("Name", name);
		msg.setStringArray("Status", status);
		
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.datachanges = 0;
		router.testcomplete = false;
		ChangeData cd = new ChangeData();
		
		try {
			cd.execute(env, objmsg);
		} catch(Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		/*
		 * Now that our test is complete, the test catcher should have caught
		 * the xml returned back, lets put that into a IMessageEnvelope
		 * and play with the data there to see if what we expect is actually
		 * what we got.
		 *
		 * In this case, we are just looking for proper AA info on the returning
		 * message envelope and we log any and all errors and print them out.
		 * This is to root out if there is any problem with the return info
		 */
		int counter = 0;
		// 2 replies within 25.5 s. Each must contain an Output2048PortConfigMessage.
		while(router.datachanges < 2){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}
		
		// lets reset the network element attributes to the way they were
		restoreUserConfig("S1A09");
		
		// lets look at what did not come back properly
		for(int i=1; i<=router.datachanges; ++i){
			
			Iterator it = router.testenvelopes[i].getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Output2048PortConfigMessage")){
					found = true;
				}
				if(debug)System.out.println("\n\n" + con_msg.getObjectAsString());
			}
			
			assertTrue(found);
		}
		
		
	}
	
	
	
	/**
	 * Sends RestoreUserConfig for the module AID that the test saved with saveUserConfig, then
	 * asserts a Success reply. The change tests call it after their replies are counted and before
	 * those replies are checked. The 1 s pause here and the one at the end put time between this
	 * command, the ChangeData replies and the next test's save.
	 */
	private void restoreUserConfig(String aaid){
		try{Thread.sleep(1000);}catch(InterruptedException ie){}
		if(debug)System.out.println("\n\nrestoreUserConfig\n\n");
		DCILog.trace("\n\nrestoreUserConfig\n\n");
		
		IStringMessage msg = MessagePool.getStringMessage("RestoreUserConfigMessage");
		msg.setString("AID", aaid);
		
		// build up our message envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("RestoreUserConfig");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// now build up the ObjectMessage
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// lets tell the poor family who we are
		objmsg.setObject("NetworkElement", ne);
		
		// fire off the execute process
		router.testcomplete = false;
		RestoreUserConfig ruc = new RestoreUserConfig();
		// As in saveUserConfig, an exception from execute is not caught, so it fails the test
		// before the change replies are checked.
		ruc.execute(env, objmsg);
		
		int sc = 0;
		// Polls every 500 ms with no limit until the router sets testcomplete for the restore
		// reply.
		while(router.testcomplete == false){
			try{Thread.sleep(500);}catch(InterruptedException ie){}
		}
		router.testcomplete = true;
		
		if(true != false){
			
			// Needs at least one message with the ID Success in router.testenvelope. An empty
			// reply fails the assertion.
			Iterator it = router.testenvelope.getMessages();
			
			boolean found = false;
			while (it.hasNext()){
				
				IStringMessage con_msg	= (IStringMessage)it.next();
				if(con_msg.getMessageID().equals("Success")){
					found = true;
				}
			}
			
			assertTrue(found);
		}
		
		try{Thread.sleep(1000);}catch(InterruptedException ie){}
		
	}
	
}
