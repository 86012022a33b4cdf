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
import com.telvenix.dci.ssu2000.pd.commands.CloseConnection;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Both tests share state through static fields; ne and router hold whatever the last test left in
 * them.
 */
public class TestSerial extends TestCase implements ISSU2000
{
	static INetworkElement ne = null;
	static String tid = "SSU_2000";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	static PDRouter router = null;

	// set the debug flag to debug printing to the system.out
	static boolean debug = true;


	/**
	* Application entry point.
	*
	*/
	public static void main ( String[] args ) {
	  // Runs the TestCommands suite, then exits with status 0 whatever the outcome.
	  TestRunner.run( TestCommands.class );
	  System.exit(0);
	}


	/**
	* Creates an instance for TestCase "TestCommands".
	*/
	public TestSerial() {
		super("TestCommands");
	}

	/**
	* Creates an instance for the named TestCase.
	*/
	public TestSerial(String name) {
		super(name);
	}


	/**
	* Tests OpenConnection
	*
	*/
	public void testaOpenConnection()
	{
		if(debug)System.out.println("\n\ntestaOpenConnection\n\n");
		DCILog.trace("\n\ntestaOpenConnection\n\n");

		router = new PDRouter();
		// Log output goes through this router from here on.
		DCILog.setRouter(router);

		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");

		msg.setString("ConnectionName", "demo");
		msg.setString("ConnectionType", "RS232");
		msg.setString("CommunicationsPort", "COM1");
		msg.setString("Phone", "5555");
		msg.setString("Host", "172.16.18.53");
		msg.setString("Port", "2000");
		msg.setString("UserName", "DEMO");
		msg.setString("Password", "PASSWORD");

		// create an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		env.setReturnAddress("initial config");
		env.addMessage(msg);

		// create an object message to use as the test catcher for the response
		IObjectMessage objmsg = new ObjectMessage("Test");
		// add the pdrouter reference
		objmsg.setObject("PDRouter", router);
		// Cleared before execute; the router sets it once the response arrives, which ends the
		// wait below.
		router.testcomplete = false;

		OpenConnection pd = new OpenConnection();
		try
		{
			pd.execute(env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+ e.getMessage());
			e.printStackTrace();
		}

		// pause while waiting for a response
		int counter = 0;
		while (!router.testcomplete)
		{
			try
			{
				// Polls every half second; interrupts are ignored.
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}

		router.testcomplete = true;

		// Kept in the static field for use after this test returns.
		ne = router.getNetworkElement();

		// print each IStringMessage received
		for (Iterator it = router.testenvelope.getMessages(); it.hasNext();)
		{
			IStringMessage config_msg = (IStringMessage)it.next();
			if(debug)System.out.println("\n\n"+config_msg.getObjectAsString());
		}

		try
		{
			// Holds for 25 s before returning, so the opened connection stays up meanwhile.
			Thread.sleep(25000);
		}
		catch (InterruptedException e)
		{}
	}


	/**
	* Tests CloseConnection
	*
	*/
	public void testbCloseConnection()
	{
		if(debug)System.out.println("\n\ntestbCloseConnection\n\n");
		DCILog.trace("\n\ntestbCloseConnection\n\n");

		// A fresh router; the one used by testaOpenConnection is not handed to this command.
		router = new PDRouter();

		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");

		msg.setString("ConnectionName", "demo");
		msg.setString("ConnectionType", "RS232");
		msg.setString("CommunicationsPort", "COM1");
		msg.setString("Phone", "5555");
		msg.setString("Host", "172.16.18.53");
		msg.setString("Port", "2000");
		msg.setString("UserName", "DEMO");
		msg.setString("Password", "PASSWORD");

		// create an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
		// Unlike the open test, the reply is addressed to "test catcher".
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		// create an object message to use as the test catcher for the response
		IObjectMessage objmsg = new ObjectMessage("Test");
		// add the pdrouter reference
		objmsg.setObject("PDRouter", router);
		router.testcomplete = false;

		CloseConnection pd = new CloseConnection();
		try
		{
			pd.execute(env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+ e.getMessage());
			e.printStackTrace();
		}

		// pause while waiting for a response
		int counter = 0;
		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{}
			counter++;
			// we have waited for > 25 seconds...assume test failure
			if(counter > 50)assertTrue(false);
		}

		router.testcomplete = true;

		ne = router.getNetworkElement();

		// print each IStringMessage received
		for (Iterator it = router.testenvelope.getMessages(); it.hasNext();)
		{
			IStringMessage config_msg = (IStringMessage)it.next();
			if(debug)System.out.println("\n\n"+config_msg.getObjectAsString());
		}
	}


}
