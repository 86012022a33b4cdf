/*
 * Runs the device's command classes end to end as JUnit 3 tests. Each test builds a request
 * message from MessagePool and wraps it in an envelope whose return address is "test catcher". It
 * then calls the command's execute with an ObjectMessage that carries the shared PDRouter and
 * network element. After the call it polls the router's testcomplete flag every 250 ms, searches
 * router.testenvelope for a reply with the expected message ID, and asserts that one was found.
 * State passes between tests only through static fields: testa1OpenConnection creates the router
 * and captures the network element, and every other test needs both. testh04CloseConnection sends
 * the closing request and captures the network element again.
 */
package com.telvenix.dci.tsg3800.pd.test;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;
import com.telvenix.dci.tsg3800.pd.commands.AddUser;
import com.telvenix.dci.tsg3800.pd.commands.CloseConnection;
import com.telvenix.dci.tsg3800.pd.commands.DeleteUser;
import com.telvenix.dci.tsg3800.pd.commands.EnableDisableAid;
import com.telvenix.dci.tsg3800.pd.commands.GetData;
import com.telvenix.dci.tsg3800.pd.commands.GetLEDInfo;
import com.telvenix.dci.tsg3800.pd.commands.GetSystemEvents;
import com.telvenix.dci.tsg3800.pd.commands.ListUsers;
import com.telvenix.dci.tsg3800.pd.commands.ModifyUser;
import com.telvenix.dci.tsg3800.pd.commands.OpenConnection;
import com.telvenix.dci.tsg3800.pd.commands.SetEventMode;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * JUnit 3 builds a new instance for each test method, so instance fields would not carry anything
 * from one test to the next. For that reason everything the tests share is declared static.
 */
public class TestCommands extends TestCase implements ITSG3800
{

	/**
	 * Network element captured from the router after testa1OpenConnection and again after
	 * testh04CloseConnection. Every other test stores it under the "NetworkElement" key of its
	 * ObjectMessage. It is null until the first capture, and a null value is still passed along.
	 */
	static INetworkElement ne = null;
	static String tid = "TSG3800";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * Created only in testa1OpenConnection. Every other test dereferences it at
	 * router.testcomplete = false, so running any of them before testa1OpenConnection throws a
	 * NullPointerException. Its testcomplete flag and testenvelope are the only things these tests
	 * read to learn a command's outcome.
	 */
	static PDRouter router = null;

	/**
	 * When true, each test prints its banner and the full text of each matching reply to standard
	 * output. The DCILog.trace calls run whatever this flag holds.
	 */
	static boolean debug = true;

	/**
	 * Runs the test suite and exits.
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		// TestRunner.run builds a suite from the public, parameterless methods whose names begin
		// with "test", runs them, and prints a text report of failures and errors.
		TestRunner.run( TestCommands.class );
		// Exits with status 0 whatever the report says. It also ends the JVM even if other threads
		// are still alive at that point.
		System.exit(0);
	}

	/**
	 * Gives the case the fixed name "TestCommands" rather than the name of a test method.
	 */
	public TestCommands() {
		super("TestCommands");
	}
	/**
	 * The name given here is the test method that JUnit 3 invokes by reflection. TestSuite uses
	 * this constructor when it builds one instance per test method.
	 */
	public TestCommands(String arg)
	{
		super( arg );
	}


	/**
	 * Opens the connection and sets up the shared state that every later test needs. It runs
	 * OpenConnection against a freshly created router and, once the router reports completion,
	 * copies the router's network element into ne. It passes only when the reply envelope holds a
	 * message with ID "InitialConfigInfoMessage".
	 */
	public void testa1OpenConnection()
	{
		if (debug)
            System.out.println("\n\ntestaOpenConnection\n\n");
		DCILog.trace("\n\ntestaOpenConnection\n\n");

		// should I call startup
		router = new PDRouter();
		// The router created just above replaces any earlier one in the static field and is also
		// registered with DCILog. Every later test works through this same instance.
		DCILog.setRouter(router);
		// make connection
        IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");

		// Every field, including the port number, is set as a string. ConnectionName "operator" is
		// the same name that testh04CloseConnection sends later.
		msg.setString("ConnectionName","operator");
		msg.setString("ConnectionType","TCP/IP");
        msg.setString("Host","172.16.18.42");
		msg.setString("Port","4000");
        msg.setString("UserName", "OPERATOR");
        msg.setString("Password", "PASSWORD");

		// The envelope is named after the command class that handles it, and "test catcher" is the
		// return address used by all tests in this class.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		// Unlike the later tests, no "NetworkElement" entry is added here, because ne is filled
		// only after this command completes.
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		// The flag is cleared before execute so that a completion left over from an earlier
		// command cannot end the wait loop. Clearing it after execute instead would overwrite a
		// completion that arrived during the call and leave the loop waiting.
		router.testcomplete = false;

		OpenConnection pd = new OpenConnection();
		try {
			// No return value is used. The outcome is read only from the router after the wait.
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			// A failure inside execute is printed and swallowed, not rethrown, so the test still
			// goes on to wait for the router and to scan its envelope.
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		// Polls every 250 ms with no limit on the number of rounds. The loop exits only when
		// router.testcomplete turns true, and nothing in this method sets it to true before then.
		// An interrupt during the sleep is ignored and polling continues.
		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			// The network element is taken before the replies are scanned, so ne is updated even
			// when the assertion below fails. Every later test sends this value.
			ne = router.getNetworkElement();
			// testenvelope holds the replies the router collected for this command. Each element
			// is cast to IStringMessage, so a message of any other type in it would throw
			// ClassCastException.
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage reply = (IStringMessage)it.next();
				// Matching is by exact, case-sensitive message ID. The scan does not stop at the
				// first match, so with debug on, each matching reply is printed.
				if (reply.getMessageID().equals("InitialConfigInfoMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+reply.getObjectAsString());
				}
			}
		}

		// Fails only when no reply with the expected ID was seen. The content of the reply is
		// printed but never checked.
		assertTrue(found);
	}


	/**
	 * First read after the connection is opened. It asks GetData for the clock configuration of
	 * the unit with AID "CLKB" and passes when a "ClockConfigMessage" reply arrives.
	 */
	public void testb01GetData()
	{
		//delay
		try {
            // Waits 12 seconds before this first request on the new connection, against the
            // 1-second pause that the later tests use.
            Thread.sleep(12000);
        }
        catch(InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb01GetData:CLOCKCONFIG\n\n");
        DCILog.trace("\n\ntestb01GetData:CLOCKCONFIG\n\n");

		// GetDataMessage carries two fields: AID selects the unit and MessageType names the reply
		// wanted. For example, AID "CLKB" with MessageType "ClockConfigMessage" makes the scan
		// below look for a reply whose ID is exactly "ClockConfigMessage".
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","CLKB");
		cmsg.setString("MessageType","ClockConfigMessage");

		// The same GetData command class serves every GetData test in this class. Those tests vary
		// only the AID and MessageType fields of the one request message.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		// From here on, each test passes both the router and the network element captured by
		// testa1OpenConnection. If that capture returned null, the command receives null.
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		// Cleared before execute for the same reason as in testa1OpenConnection.
		router.testcomplete = false;

		GetData pd = new GetData();
		try {
			// Any exception is printed and the test carries on to the wait below, just as in
			// testa1OpenConnection.
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}

		// Same unbounded 250 ms polling as in testa1OpenConnection. The test cannot reach its
		// assertion until the router reports completion.
		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			// Unlike testa1OpenConnection, this test does not refresh ne. It reads only the reply
			// envelope.
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// The expected ID equals the MessageType that was sent in the request.
				if (msg.getMessageID().equals("ClockConfigMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		// A reply under any other ID leaves found false and fails the test here.
		assertTrue(found);
	}



	/**
	 * Same request shape and the same AID "CLKB" as testb01GetData, but it asks for the status
	 * rather than the configuration. Together the two tests cover both reads of one unit.
	 */
	public void testb02GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb02GetData:CLOCKSTATUS\n\n");
        DCILog.trace("\n\ntestb02GetData:CLOCKSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","CLKB");
		// Only MessageType differs from testb01GetData, so the scan below looks for
		// "ClockStatusMessage".
		cmsg.setString("MessageType","ClockStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		// The wait is the same as in testb01GetData. Because the flag was cleared just before
		// execute, the completion from testb01GetData cannot satisfy it.
		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// If the router returned several replies, any one with this ID is enough to pass.
				if (msg.getMessageID().equals("ClockStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads CPU status from AID "CPU" and passes when a reply with ID "CpuStatusMessage" comes
	 * back.
	 */
	public void testb03GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb03GetData:CPUSTATUS\n\n");
        DCILog.trace("\n\ntestb03GetData:CPUSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Each GetData test pairs an AID with the message type for that unit. Here that is "CPU"
		// with "CpuStatusMessage".
		cmsg.setString("AID","CPU");
		cmsg.setString("MessageType","CpuStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// The ID spells "Cpu" in mixed case. Because equals is case-sensitive, a reply
				// named "CPUStatusMessage" would not match.
				if (msg.getMessageID().equals("CpuStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}



	/**
	 * Reads frame generator status from AID "FGA" and expects a reply with ID
	 * "FrameGeneratorStatusMessage".
	 */
	public void testb04GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb04GetData:FRAMEGENERATORSTATUS\n\n");
        DCILog.trace("\n\ntestb04GetData:FRAMEGENERATORSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","FGA");
		cmsg.setString("MessageType","FrameGeneratorStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				// As in the other reads, each element is cast to IStringMessage before its ID is
				// compared.
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("FrameGeneratorStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}

	/**
	 * Reads the input configuration of AID "INP1". testb05aGetData and testb06aGetData repeat the
	 * input reads at AID "INP1-1".
	 */
	public void testb05GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb05GetData:INPUTCONFIG\n\n");
        DCILog.trace("\n\ntestb05GetData:INPUTCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","INP1");
		cmsg.setString("MessageType","InputConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// Passes on "InputConfigMessage". The status read in testb06GetData uses the same
				// AID with a different MessageType.
				if (msg.getMessageID().equals("InputConfigMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads the input status of AID "INP1" and expects a reply with ID "InputStatusMessage".
	 */
	public void testb06GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb06GetData:INPUTSTATUS\n\n");
        DCILog.trace("\n\ntestb06GetData:INPUTSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","INP1");
		cmsg.setString("MessageType","InputStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("InputStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Declared after testb06GetData but named to sort between the b05 and b06 tests. JUnit 3 does
	 * not promise a method order, and this test needs only the router and ne, not the result of
	 * any other read.
	 */
	public void testb05aGetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb05aGetData:INPUTPORTCONFIG\n\n");
        DCILog.trace("\n\ntestb05aGetData:INPUTPORTCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Uses AID "INP1-1" rather than "INP1", and asks for "InputPortConfigMessage" in place of
		// "InputConfigMessage".
		cmsg.setString("AID","INP1-1");
		cmsg.setString("MessageType","InputPortConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("InputPortConfigMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Port-level status read on AID "INP1-1", paired with testb05aGetData in the same way that
	 * testb06GetData pairs with testb05GetData.
	 */
	public void testb06aGetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb06aGetData:INPUTPORTSTATUS\n\n");
        DCILog.trace("\n\ntestb06aGetData:INPUTPORTSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","INP1-1");
		cmsg.setString("MessageType","InputPortStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// Passes on "InputPortStatusMessage". A reply named "InputStatusMessage" would not
				// match, because the comparison is on the whole ID.
				if (msg.getMessageID().equals("InputPortStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads output status from AID "OTP" and expects a reply with ID "OutputStatusMessage".
	 */
	public void testb07GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb07GetData:OUTPUTSTATUS\n\n");
        DCILog.trace("\n\ntestb07GetData:OUTPUTSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","OTP");
		cmsg.setString("MessageType","OutputStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("OutputStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads the system configuration from AID "SYS". The next four tests use the same AID and
	 * change only MessageType.
	 */
	public void testb08GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb08GetData:SYSTEMCONFIG\n\n");
        DCILog.trace("\n\ntestb08GetData:SYSTEMCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType","SystemConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("SystemConfigMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads the system inventory from AID "SYS" and passes on "SystemInventoryMessage".
	 */
	public void testb09GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb09GetData:SYSTEMINVENTORY\n\n");
        DCILog.trace("\n\ntestb09GetData:SYSTEMINVENTORY\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType","SystemInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("SystemInventoryMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads system status from AID "SYS" and passes on "SystemStatusMessage".
	 */
	public void testb10GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb10GetData:SYSTEMSTATUS\n\n");
        DCILog.trace("\n\ntestb10GetData:SYSTEMSTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType","SystemStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("SystemStatusMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads logical-view alarms from AID "SYS".
	 */
	public void testb11GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb11GetData:LOGICALVIEWALARMS\n\n");
        DCILog.trace("\n\ntestb11GetData:LOGICALVIEWALARMS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		// MessageType is "LogicalViewAlarmMessage" in the singular, and the scan below compares
		// against that exact string.
		cmsg.setString("MessageType","LogicalViewAlarmMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("LogicalViewAlarmMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Reads the status bar data from AID "SYS" and passes on "StatusBarMessage".
	 */
	public void testb12GetData()
	{
    	//delay
		try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb12GetData:STATUSBAR\n\n");
        DCILog.trace("\n\ntestb12GetData:STATUSBAR\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID","SYS");
		cmsg.setString("MessageType","StatusBarMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		GetData pd = new GetData();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("StatusBarMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


    /**
     * Asks GetLEDInfo for the LEDs of AID "CLKB". The five LED tests differ only in AID: CLKB,
     * CPU, FGA, INP1 and OTP, which are the same units the GetData tests read.
     */
    public void testb20GetLEDInfo()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb20GetLEDInfo: Clock\n\n");
        DCILog.trace("\n\ntestb20GetLEDInfo: Clock\n\n");

        // GetLEDInfoMessage carries only an AID. There is no MessageType field as there is in
        // GetData.
        IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");

        cmsg.setString("AID","CLKB");

        // The envelope is named "GetLEDInfo", matching the GetLEDInfo command class created below.
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetLEDInfo pd = new GetLEDInfo();
        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                // The expected ID is "LEDInfoMessage" whatever AID was asked for, so this check
                // does not show which unit's LEDs came back.
                if (msg.getMessageID().equals("LEDInfoMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }
        assertTrue(found);
    }

    /**
     * LED read for AID "CPU". Apart from the AID and the banner text, it is identical to
     * testb20GetLEDInfo.
     */
    public void testb21GetLEDInfo()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb21GetLEDInfo: CPU\n\n");
        DCILog.trace("\n\ntestb21GetLEDInfo: CPU\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");

        cmsg.setString("AID","CPU");

        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetLEDInfo pd = new GetLEDInfo();
        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                if (msg.getMessageID().equals("LEDInfoMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }
        assertTrue(found);
    }



    /**
     * LED read for AID "FGA", the unit read by testb04GetData.
     */
    public void testb22GetLEDInfo()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb22GetLEDInfo: FG\n\n");
        DCILog.trace("\n\ntestb22GetLEDInfo: FG\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");

        cmsg.setString("AID","FGA");

        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetLEDInfo pd = new GetLEDInfo();
        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                if (msg.getMessageID().equals("LEDInfoMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }
        assertTrue(found);
    }



    /**
     * LED read for AID "INP1". The port-level "INP1-1" AID is not used for LEDs.
     */
    public void testb23GetLEDInfo()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb23GetLEDInfo: Input\n\n");
        DCILog.trace("\n\ntestb23GetLEDInfo: Input\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");

        cmsg.setString("AID","INP1");

        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetLEDInfo pd = new GetLEDInfo();
        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                if (msg.getMessageID().equals("LEDInfoMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }
        assertTrue(found);
    }



    /**
     * LED read for AID "OTP", the last LED test.
     */
    public void testb24GetLEDInfo()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestb24GetLEDInfo: Output\n\n");
        DCILog.trace("\n\ntestb24GetLEDInfo: Output\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");

        cmsg.setString("AID","OTP");

        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetLEDInfo pd = new GetLEDInfo();
        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                if (msg.getMessageID().equals("LEDInfoMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }
        assertTrue(found);
    }


	/**
	 * ListUsers is the only request in this class with no message in its envelope. The command
	 * gets just the envelope and the ObjectMessage.
	 */
	public void testd01ListUsers() {
      //delay
      try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01ListUsers\n\n");
        DCILog.trace("\n\ntestd01ListUsers\n\n");

		// Because no message is added, the command has nothing to read from the envelope apart
		// from its name and return address.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ListUsers");
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		ListUsers pd = new ListUsers();

		try
		{
			pd.execute(env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// Passes when the router has collected a reply with ID "UserListMessage".
				if (msg.getMessageID().equals("UserListMessage"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Adds the account "test2" with level "2" and passes on a "Success" reply. testd01ModifyUser
	 * and testd01DeleteUser act on the same user name.
	 */
	public void testd01AddUser() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01AddUser\n\n");
        DCILog.trace("\n\ntestd01AddUser\n\n");

		// UserMessage carries the name, password and level as strings, so the level here is the
		// string "2" and not a number.
		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		cmsg.setString("UserName", "test2");
		cmsg.setString("UserPassword", "test2");
		cmsg.setString("UserLevel","2");

		// Here the message is added before the return address is set, which is the reverse of the
		// read tests.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("AddUser");
		env.addMessage(cmsg);
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		AddUser pd = new AddUser();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// AddUser, ModifyUser, DeleteUser, EnableDisableAid and SetEventMode all pass on a
				// reply whose ID is "Success", not on a reply named after the data.
				if (msg.getMessageID().equals("Success"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Sends a UserMessage for "test2" with the level changed to "4" and passes on "Success".
	 */
	public void testd01ModifyUser() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01ModifyUser\n\n");
        DCILog.trace("\n\ntestd01ModifyUser\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		cmsg.setString("UserName", "test2");
		cmsg.setString("UserPassword", "test2");
		// Name and password are the same as in testd01AddUser, and only UserLevel differs.
		cmsg.setString("UserLevel","4");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("ModifyUser");
		env.addMessage(cmsg);
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		ModifyUser pd = new ModifyUser();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("Success"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}

	/**
	 * Removes the user "test2" and passes on a "Success" reply.
	 */
	public void testd01DeleteUser() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01DeleteUser\n\n");
        DCILog.trace("\n\ntestd01DeleteUser\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("UserMessage");
		// Only UserName is set. No password or level is sent for a delete.
		cmsg.setString("UserName", "test2");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("DeleteUser");
		env.addMessage(cmsg);
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		DeleteUser pd = new DeleteUser();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("Success"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}



	/**
	 * Requests the system event list and passes on a reply with ID "SystemEventsMessage".
	 */
	public void testGetSystemEvents() {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestGetSystemEvents\n\n");
        DCILog.trace("\n\ntestGetSystemEvents\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("GetSystemEventsMessage");
        cmsg.setString("AID","");
        // Type is "ALL". AID, Start and Stop are each given as empty strings rather than left
        // unset.
        cmsg.setString("Type","ALL");
        cmsg.setString("Start","");
        cmsg.setString("Stop","");

        IMessageEnvelope env  = MessagePool.getMessageEnvelope("GetSystemEvents");
        env.addMessage(cmsg);
        env.setReturnAddress("test catcher");

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        GetSystemEvents pd = new GetSystemEvents();

        try
        {
            pd.execute(env,objmsg);
        }
        catch (Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete)
        {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false)
        {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                // A reply with ID "Success" would not satisfy this test, which needs the events
                // message itself.
                if (msg.getMessageID().equals("SystemEventsMessage"))
                {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }

        assertTrue(found);
    }

	/**
	 * Disables AID "INP2" through EnableDisableAid and passes on "Success". No other test reads or
	 * sets INP2.
	 */
	public void testd01DisableAid() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01DisableAid\n\n");
        DCILog.trace("\n\ntestd01DisableAid\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("EnableDisableAidMessage");
		// Action takes the words "Disable" or "Enable". testd01EnableAid sends the same message
		// with "Enable".
		cmsg.setString("Action", "Disable");
		cmsg.setString("AID", "INP2");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("EnableDisableAid");
		env.addMessage(cmsg);
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		EnableDisableAid pd = new EnableDisableAid();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("Success"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


	/**
	 * Same command and the same AID "INP2" as testd01DisableAid. Only Action differs, here
	 * "Enable".
	 */
	public void testd01EnableAid() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01EnableAid\n\n");
        DCILog.trace("\n\ntestd01EnableAid\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("EnableDisableAidMessage");
		cmsg.setString("Action", "Enable");
		cmsg.setString("AID", "INP2");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("EnableDisableAid");
		env.addMessage(cmsg);
		env.setReturnAddress("test catcher");

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		EnableDisableAid pd = new EnableDisableAid();
		try
		{
			pd.execute(env,objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}


		while (!router.testcomplete)
		{
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		boolean found = false;
		boolean pd_found = false;

		if ((found == true) && (pd_found == false))
		found = false;

		if (found == false)
		{
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				if (msg.getMessageID().equals("Success"))
				{
					found = true;
					if (debug)
							System.out.println("\n\n"+msg.getObjectAsString());
				}
			}
		}

		assertTrue(found);
	}


    /**
     * Sets the event mode to "ALL" and passes on a "Success" reply.
     */
    public void testd01SetEventMode()
    {
        //delay
        try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntestd01SetEventMode\n\n");
        DCILog.trace("\n\ntestd01SetEventMode\n\n");

        IStringMessage cmsg = MessagePool.getStringMessage("SetEventModeMessage");
        // Mode is the only field of SetEventModeMessage that is set.
        cmsg.setString("Mode","ALL");

        IMessageEnvelope env = MessagePool.getMessageEnvelope("SetEventMode");
        env.addMessage(cmsg);
        env.setReturnAddress("test catcher");

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        router.testcomplete = false;

        SetEventMode pd = new SetEventMode();

        try {
            pd.execute(env,objmsg);
        }
        catch (Exception e) {
            System.out.println("### ### Error ###:  "+e.getMessage());
            e.printStackTrace();
        }


        while (!router.testcomplete) {
            try {Thread.sleep(250);} catch (InterruptedException e) {}
        }
        router.testcomplete = true;

        boolean found = false;
        boolean pd_found = false;

        if ((found == true) && (pd_found == false))
        found = false;

        if (found == false) {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                // Any reply with ID "Success" passes, whatever else the envelope holds.
                if (msg.getMessageID().equals("Success")) {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
        }

        assertTrue(found);
    }


	/**
	 * Sends CloseConnection for the "operator" connection and passes on a "CloseConnectionReturn"
	 * reply.
	 */
	public void testh04CloseConnection() {
       //delay
       try {Thread.sleep(1000);} catch (InterruptedException e) {}

        if (debug)
            System.out.println("\n\ntesth04CloseConnection\n\n");
        DCILog.trace("\n\ntesth04CloseConnection\n\n");

		// ConnectionName matches the one in testa1OpenConnection, but the host and port differ
		// from those sent there, and a CommunicationsPort of "COM1" is added.
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","operator");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
        msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
        msg.setString("UserName", "OPERATOR");
        msg.setString("Password", "PASSWORD");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
        // Like every other test after the open, this passes the network element captured earlier.
        objmsg.setObject("NetworkElement",ne);
		router.testcomplete = false;

		CloseConnection pd = new CloseConnection();
		try {
			pd.execute(env,objmsg);
		}
		catch (Exception e) {
			System.out.println("### ### Error ###:  "+e.getMessage());
			e.printStackTrace();
		}

		while (!router.testcomplete) {
			try {Thread.sleep(250);} catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		// There is no pd_found pair in this test. found starts false, so the scan below always
		// runs.
		boolean found = false;

        if (found == false) {
            // ne is read from the router once more after the close, so the static field holds
            // whatever the router reports at that point.
            ne = router.getNetworkElement();
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage reply = (IStringMessage)it.next();
                // The test passes on a reply with ID "CloseConnectionReturn".
                if (reply.getMessageID().equals("CloseConnectionReturn")) {
                    found = true;
                    if (debug)
                            System.out.println("\n\n"+ reply.getObjectAsString());
                }
            }
        }

		// As in the other tests, only the presence of a reply with the expected ID is asserted.
		assertTrue(found);
	}
}
