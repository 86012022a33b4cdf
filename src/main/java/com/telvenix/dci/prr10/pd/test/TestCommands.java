package com.telvenix.dci.prr10.pd.test;

import com.telvenix.dci.prr10.pd.commands.CloseConnection;
import com.telvenix.dci.prr10.pd.commands.GetData;
import com.telvenix.dci.prr10.pd.commands.GetSystemEvents;
import com.telvenix.dci.prr10.pd.commands.OpenConnection;
import com.telvenix.dci.prr10.pd.commands.SetMode;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * JUnit 3 tests that send each PRR10 command through one shared router and then look for the
 * expected reply by message ID. The methods share state through the static fields, so they only
 * work as one run that starts with testa1OpenConnection. JUnit 3 does not fix the order in which
 * test methods run, so that order comes from how the JVM lists them.
 */
public class TestCommands extends TestCase implements IPRR10
{
	/**
	 * Stays null until testa1OpenConnection takes it from the router; every later command receives
	 * it. JUnit 3 makes a new instance for each test method, so only static fields carry state
	 * from one test to the next.
	 */
	static INetworkElement ne = null;
	static String tid = "PRR10";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * Created once in testa1OpenConnection and reused by every later test. A test run before that
	 * one hits a NullPointerException on router.testcomplete.
	 */
	static PDRouter router = null;
	/**
	 * When true, each test prints its name and the matching reply to standard output as well as
	 * the trace log.
	 */
	static boolean debug = true;

	//! Generic constructor
	public TestCommands ()
	{
		super( "TestCommands" );
	}

	//! Constructor
	public TestCommands (String name)
	{
		super (name);
	}

	/**
	 * Runs every test method through the text runner, then exits with status 0 whatever the
	 * result, so the exit code does not show failures.
	 */
	public static void main(String[] args)
	{
		TestRunner.run (TestCommands.class);
System.exit(0);
	}

	/**
	 * First test of the run. It creates the shared router, opens the connection, and passes only
	 * if the reply holds an InitialConfigInfoMessage. Every other test depends on the router and
	 * ne it leaves behind.
	 */
	public void testa1OpenConnection ()
	{
		if (debug)
		{
			System.out.println ("\n\ntestaOpenConnection\n\n");
		}
		DCILog.trace ("\n\ntestaOpenConnection\n\n");
		//! First create a router that will be used for callback for each test

		router = new PDRouter ();
		// The router is registered with DCILog before any command runs, so it is in place for the
		// whole run.
		DCILog.setRouter (router);
		//! Create a string message containing command information
		IStringMessage msg = MessagePool.getStringMessage(
			"ConnectionInfoMessage");
		msg.setString ("ConnectionName", "testuser");
		msg.setString ("ConnectionType", "TCP/IP");
		msg.setString ("Host", "172.16.18.41");
		msg.setString ("Port", "4200");
		msg.setString ("UserName", "TESTUSER");
		msg.setString ("Password", "<PASSWORD>");
		//! Create an envelope to hold the command
		IMessageEnvelope env = MessagePool.getMessageEnvelope (
			"OpenConnection");
		env.setReturnAddress ("test catcher");
		//! Add the message to the envelope
		env.addMessage (msg);
		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		// Commands receive the router under the key PDRouter. The open is the only command sent
		// without a network element, since none exists yet.
		objmsg.setObject ("PDRouter", router);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Create the test clas
		OpenConnection pd = new OpenConnection ();
		// The flag is cleared above, before execute runs. If it were cleared after execute, a
		// reply that arrived during the call would be wiped and the wait below would run out.
		try
		{
			//! Insure the command does not have any problems during execution
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			// An exception from execute is only printed. The test still waits for the router and
			// then passes or fails on the reply alone.
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}

		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			// The loop exits once the router sets testcomplete, or after 101 passes of 250 ms
			// (about 25 s) with no reply; the test then fails on the missing reply. A reply is
			// noticed up to about a quarter second after the flag is set.
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			// Taken from the router once the open has completed. Every later command receives this
			// element under the key NetworkElement.
			ne = router.getNetworkElement ();

			Iterator it = router.testenvelope.getMessages ();

			boolean found = false;
			while (it.hasNext ())
			{
				// Every message in the reply envelope is cast to IStringMessage; a message of any
				// other type ends the test with a ClassCastException.
				IStringMessage reply = (IStringMessage) it.next ();
				if (reply.getMessageID ().equals ("InitialConfigInfoMessage"))
				{
					// Any matching message sets found, and other or duplicate messages are
					// ignored. An envelope with no match, including an empty one, fails the
					// assertion.
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + reply.getObjectAsString ());
					}

				}
			}

			assertTrue (found);
		}
	}

	/**
	 * Asks for the controller configuration of CTL-A and expects a ControllerConfigMessage. Needs
	 * router and ne from testa1OpenConnection.
	 */
	public void testb01GetData ()
	{
		//! Take a rest for awhile
		try
		{
			// The first data request waits 12 s after the open, far longer than any later test.
			Thread.sleep (12000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb01GetData:CONTROLLERCONFIG\n\n");
		}
		DCILog.trace ("\n\ntestb01GetData:CONTROLLERCONFIG\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "CTL-A");
		// The reply is searched for under this same name below, so the two strings must change
		// together.
		cmsg.setString ("MessageType", "ControllerConfigMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				// A GetData reply must carry the requested MessageType as its message ID for the
				// test to pass.
				if (msg.getMessageID ().equals ("ControllerConfigMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the controller status of CTL-A and expects a ControllerStatusMessage.
	 */
	public void testb02GetData ()
	{
		//! Take a rest for awhile
		try
		{
			// Each later test pauses for 1 to 2 s before building its request, so two commands
			// never go out back to back.
			Thread.sleep (2000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb02GetData:CONTROLLERSTATUS\n\n");
		}
		DCILog.trace ("\n\ntestb02GetData:CONTROLLERSTATUS\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "CTL-A");
		cmsg.setString ("MessageType", "ControllerStatusMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("ControllerStatusMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the oscillator configuration of OSC-A and expects an OscillatorConfigMessage.
	 */
	public void testb03GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (2000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb03GetData:OSCILLATORCONFIG\n\n");
		}
		DCILog.trace ("\n\ntestb03GetData:OSCILLATORCONFIG\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "OSC-A");
		cmsg.setString ("MessageType", "OscillatorConfigMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("OscillatorConfigMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the oscillator status of OSC-A and expects an OscillatorStatusMessage.
	 */
	public void testb04GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (2000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb04GetData:OSCILLATORSTATUS\n\n");
		}
		DCILog.trace ("\n\ntestb04GetData:OSCILLATORSTATUS\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "OSC-A");
		cmsg.setString ("MessageType", "OscillatorStatusMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("OscillatorStatusMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the output configuration of OTP-1 and expects an OutputConfigMessage.
	 */
	public void testb05GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (2000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb05GetData:OUTPUTCONFIG\n\n");
		}
		DCILog.trace ("\n\ntestb05GetData:OUTPUTCONFIG\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "OTP-1");
		cmsg.setString ("MessageType", "OutputConfigMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("OutputConfigMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the output status of OTP-1 and expects an OutputStatusMessage.
	 */
	public void testb06GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (2000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb06GetData:OUTPUTSTATUS\n\n");
		}
		DCILog.trace ("\n\ntestb06GetData:OUTPUTSTATUS\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "OTP-1");
		cmsg.setString ("MessageType", "OutputStatusMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("OutputStatusMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the system configuration of SYS and expects a SystemConfigMessage.
	 */
	public void testb08GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb08GetData:SYSTEMCONFIG\n\n");
		}
		DCILog.trace ("\n\ntestb08GetData:SYSTEMCONFIG\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "SYS");
		cmsg.setString ("MessageType", "SystemConfigMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("SystemConfigMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the system inventory of SYS and expects a SystemInventoryMessage.
	 */
	public void testb09GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb09GetData:SYSTEMINVENTORY\n\n");
		}
		DCILog.trace ("\n\ntestb09GetData:SYSTEMINVENTORY\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "SYS");
		cmsg.setString ("MessageType", "SystemInventoryMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("SystemInventoryMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the system status of SYS and expects a SystemStatusMessage.
	 */
	public void testb10GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb10GetData:SYSTEMSTATUS\n\n");
		}
		DCILog.trace ("\n\ntestb10GetData:SYSTEMSTATUS\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "SYS");
		cmsg.setString ("MessageType", "SystemStatusMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("SystemStatusMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the logical view alarms of SYS and expects a LogicalViewAlarmMessage.
	 */
	public void testb11GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb11GetData:LOGICALVIEWALARMS\n\n");
		}
		DCILog.trace ("\n\ntestb11GetData:LOGICALVIEWALARMS\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "SYS");
		cmsg.setString ("MessageType", "LogicalViewAlarmMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("LogicalViewAlarmMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for the status bar data of SYS and expects a StatusBarMessage.
	 */
	public void testb12GetData ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestb12GetData:STATUSBAR\n\n");
		}
		DCILog.trace ("\n\ntestb12GetData:STATUSBAR\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("GetDataMessage");
		cmsg.setString ("AID", "SYS");
		cmsg.setString ("MessageType", "StatusBarMessage");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("GetData");
		env.setReturnAddress ("test catcher");
		env.addMessage (cmsg);

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetData pd = new GetData ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}
		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("StatusBarMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Asks for system events of type ALL. Unlike GetData, the expected reply ID,
	 * SystemEventsMessage, differs from the request message name.
	 */
	public void teste07GetSystemEvents ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\nteste07GetSystemEvents\n\n");
		}
		DCILog.trace ("\n\nteste07GetSystemEvents\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage (
			"GetSystemEventsMessage");
		cmsg.setString ("AID", "");
		cmsg.setString ("Type", "ALL");
		cmsg.setString ("Start", "");
		cmsg.setString ("Stop", "");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope (
			"GetSystemEvents");
		env.addMessage (cmsg);
		env.setReturnAddress ("test catcher");

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		GetSystemEvents pd = new GetSystemEvents ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}

		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}

		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				// The reply ID here is SystemEventsMessage, not the GetSystemEventsMessage name
				// used for the request.
				if (msg.getMessageID ().equals ("SystemEventsMessage"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}
				}
			}
			assertTrue (found);
		}
	}

	/**
	 * Sets the mode to PRS. This command has no data reply, so a message with the ID Success
	 * counts as passing.
	 */
	public void testd01SetMode ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntestd01SetMode\n\n");
		}
		DCILog.trace ("\n\ntestd01SetMode\n\n");
		//! Create the commands message
		IStringMessage cmsg = MessagePool.getStringMessage ("SetModeMessage");
		cmsg.setString ("Mode", "PRS");

		//! Create an envelope and add to the message, mark return addresss
		IMessageEnvelope env = MessagePool.getMessageEnvelope ("SetMode");
		env.addMessage (cmsg);
		env.setReturnAddress ("test catcher");

		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Execute the request
		SetMode pd = new SetMode ();
		try
		{
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}

		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}

		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages ();
			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage msg = (IStringMessage) it.next ();
				if (msg.getMessageID ().equals ("Success"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + msg.getObjectAsString ());
					}

				}
			}

			assertTrue (found);
		}
	}

	/**
	 * Closes the connection opened by testa1OpenConnection using the shared router and ne. It
	 * builds a fresh connection message rather than reusing the one from the open.
	 */
	public void testh04CloseConnection ()
	{
		//! Take a rest for awhile
		try
		{
			Thread.sleep (1000);
		}
		catch (InterruptedException e)
		{
		}

		if (debug)
		{
			System.out.println ("\n\ntesth04CloseConnection\n\n");
		}
		DCILog.trace ("\n\ntesth04CloseConnection\n\n");
		//! Create an new connection information mesaage
		IStringMessage msg = MessagePool.getStringMessage(
			"ConnectionInfoMessage");
		msg.setString ("ConnectionName", "testuser");
		msg.setString ("ConnectionType", "TCP/IP");
		msg.setString ("CommunicationsPort", "COM1");
		msg.setString ("Host", "172.16.18.53");
		msg.setString ("Port", "2000");
		msg.setString ("UserName", "TESTUSER");
		msg.setString ("Password", "<PASSWORD>");
		//! Create the command package

		IMessageEnvelope env = MessagePool.getMessageEnvelope (
			"CloseConnection");
		env.setReturnAddress ("test catcher");

		//! Add the message to the envelope
		env.addMessage (msg);
		//! Create an object message with the router contained in it
		IObjectMessage objmsg = new ObjectMessage ("Test");
		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		//! Reset the completion flag
		router.testcomplete = false;

		//! Create the test clas
		CloseConnection pd = new CloseConnection ();
		try
		{
			//! Insure the command does not have any problems during execution
			pd.execute (env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println ("### ### Error ###:  " + e.getMessage ());
			e.printStackTrace ();
		}

		//! Wait until the test is complete
		for (int counter = 0; counter <= 100; counter++)
		{
			if (router.testcomplete)
			{
				break;
			}
			try
			{
				Thread.sleep (250);
			}
			catch (InterruptedException e)
			{
			}
		}
		//! Reset the flag as work as already been done
		router.testcomplete = true;

		if (true != false)
		{
			// ne is read from the router again after the close, so any test run after this one
			// gets the element as the router holds it now.
			ne = router.getNetworkElement ();

			Iterator it = router.testenvelope.getMessages ();

			boolean found = false;
			while (it.hasNext ())
			{
				IStringMessage reply = (IStringMessage) it.next ();
				if (reply.getMessageID ().equals ("CloseConnectionReturn"))
				{
					found = true;
					if (debug)
					{
						System.out.println ("\n\n" + reply.getObjectAsString ());
					}
				}
			}

			// Passes only if the reply holds a CloseConnectionReturn message.
			assertTrue (found);
		}
	}

} // end class
