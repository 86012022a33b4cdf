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
import com.telvenix.dci.tsg3800.pd.commands.GetInputPorts;
import com.telvenix.dci.tsg3800.pd.commands.OpenConnection;
import com.telvenix.dci.tsg3800.pd.commands.QueryMTIE;
import com.telvenix.dci.tsg3800.pd.commands.QueryMTIEHistory;
import com.telvenix.dci.tsg3800.pd.commands.QueryPhase;
import com.telvenix.dci.tsg3800.pd.commands.QueryTDEV;

import java.util.Calendar;
import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/** =============================================================================
 * This class tests some sample functionality
 * ============================================================================*/

public class TestPerformance extends TestCase implements ITSG3800
{

	/**
	 * All fields are static because JUnit 3 creates a new TestPerformance instance for each test
	 * method. The router, ne and testAid are set by earlier tests and read by later ones, so every
	 * query test depends on testaOpenConnection and testb1GetInputPorts having run first in the
	 * same JVM.
	 */
	static INetworkElement ne = null;

	static String tid = "TSG_3800";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	static PDRouter router = null;
	static String testAid = null;

	/**
	 * When true, each test prints a header and, in the query tests, the Data array of every reply.
	 * The ID check and the assertion run either way.
	 */
	static boolean debug = true;

	public static void main(String[] args)
	{
		// TestRunner.run builds a suite from the public void test methods of this class and prints
		// the results.
		TestRunner.run(TestPerformance.class);

		// Exits with status 0 whether the tests passed or failed, which also ends any threads
		// still running in the JVM.
		System.exit(0); // done
	}

	/*******************************************************************************
	 * TestPerformance Constructor
	 */
	public TestPerformance()
	{
		// JUnit 3 uses the test name to pick the method to run; this form names the test after the
		// class.
		super("TestPerformance");
	}

	/*******************************************************************************
	 * TestPerformance Constructor
	 */
	public TestPerformance(String name)
	{
		// When JUnit 3 runs a single test, the name must match one of the test methods.
		super(name);
	}

	// ----------------------------- Unit Test Methods ---------------------

	public void testaOpenConnection()
	{
		// Runs first. It opens the connection through the router shared by all later tests and
		// stores ne for them. It asserts nothing, so it passes once the router signals completion.
		if (debug) System.out.println("\n\ntestaOpenConnection\n\n");
		DCILog.trace("\n\ntestaOpenConnection\n\n");

		// create a PDRouter for this test
		// It will serve to capture PDRouter traffic for this test

		router = new PDRouter();

		// Every connection setting, the port numbers included, is stored as a string field of the
		// ConnectionInfoMessage.
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName", "testuser");
		msg.setString("ConnectionType", "TCP/IP");
		msg.setString("CommunicationsPort", "COM1");
		msg.setString("Host", "172.16.18.183");
		msg.setString("Port", "4000");
		msg.setString("UserName", "TESTUSER");
		msg.setString("Password", "CHANGE_ME");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		// This envelope uses the return address "initial config", while every later command uses
		// "test catcher".
		env.setReturnAddress("initial config");
		env.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		// The router travels inside objmsg under the key "PDRouter". Every test uses this key and
		// the same static router, so the router created above serves all later tests.
		objmsg.setObject("PDRouter", router);

		// set up the PDRouter for the test

		router.testcomplete = false;

		// testcomplete is cleared above, before the command is created and executed. The wait
		// below therefore stops on this command's completion and not on the flag left true by a
		// previous test. Clearing it after execute would lose a completion signalled during
		// execute.
		OpenConnection pd = new OpenConnection();

		try
		{
			// A failure from execute is only printed. The method still goes on to wait for the
			// router, so an exception here does not by itself fail the test.
			pd.execute(env, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				// Polls testcomplete every 500 ms. The loop ends only when the router sets the
				// flag; an interrupt is ignored and the wait simply continues.
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		router.testcomplete = true;

		// test for true data returned for the type

		if (true != false)
		{
			// Kept in the static ne so each later test can pass it under the key "NetworkElement".
			ne = router.getNetworkElement();
			// testenvelope is read from the same router every test uses, so each test sees
			// whatever envelope the router holds once its own command has completed.
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				// Each captured message is cast to IStringMessage; any other message type throws
				// ClassCastException and fails the test.
				IStringMessage config_msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n" + config_msg.getObjectAsString());
			}
		}
	}

	/**
	 * Asks for the MTIE input ports and keeps the first AID in testAid. Every MTIE, MTIE history,
	 * TDEV and phase test below sends that AID, so if this test fails or does not run they send a
	 * null AID.
	 */
	public void testb1GetInputPorts()
	{
		try
		{
			// Waits 45 000 ms (45 s) before the first command sent after testaOpenConnection;
			// every later test waits only 1000 ms before its command.
			Thread.sleep(45000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestb1GetInputPorts\n\n");
		DCILog.trace("\n\ntestb1GetInputPorts\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");
		// This run sends Type MTIE; testb2GetInputPorts and testb3GetInputPorts repeat the request
		// with TDEV and Phase.
		msg.setString("Type", "MTIE");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// ne is the network element captured by testaOpenConnection; it is null if that test has
		// not run in this JVM.
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test
		router.testcomplete = false;

		GetInputPorts pd = new GetInputPorts();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				// Only replies with the ID InputPortsMessage are read for Aids; other replies are
				// only printed when debug is on.
				if (msg.getMessageID().equals("InputPortsMessage"))
				{
					String[] taids = msg.getStringArray("Aids");
					// Only element 0 of Aids is kept. An empty array throws
					// ArrayIndexOutOfBoundsException and fails the test. If several
					// InputPortsMessage replies arrive, the first AID of the last one wins.
					testAid = taids[0];
					found = true;
				}

			}
			// Passes as soon as any reply has the ID InputPortsMessage; the number and content of
			// the AIDs are not checked.
			assertTrue(found);
		}
	}

	/**
	 * Same request as testb1GetInputPorts but with Type TDEV. The reply is only checked for an
	 * InputPortsMessage, and testAid keeps the value set by testb1GetInputPorts.
	 */
	public void testb2GetInputPorts()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestb2GetInputPorts\n\n");
		DCILog.trace("\n\ntestb2GetInputPorts\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");
		msg.setString("Type", "TDEV");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test
		router.testcomplete = false;

		GetInputPorts pd = new GetInputPorts();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				if (msg.getMessageID().equals("InputPortsMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Same request with Type Phase; testAid is not changed here either.
	 */
	public void testb3GetInputPorts()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestb3GetInputPorts\n\n");
		DCILog.trace("\n\ntestb3GetInputPorts\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");
		msg.setString("Type", "Phase");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test
		router.testcomplete = false;

		GetInputPorts pd = new GetInputPorts();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				if (msg.getMessageID().equals("InputPortsMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends a QueryMTIE with only the AID; passes if any reply has the ID MTIEDataMessage.
	 */
	public void testc1QueryMTIE()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestc1QueryMTIE\n\n");
		DCILog.trace("\n\ntestc1QueryMTIE\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");
		// testAid is the first AID found by testb1GetInputPorts; it is null if that test did not
		// find one.
		msg.setString("AID", testAid);

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIE pd = new QueryMTIE();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					// With debug on, the Data array of every reply is printed before its ID is
					// checked, not only that of MTIEDataMessage replies.
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int i = 0; i < odata.length; i++)
					{

						System.out.println(odata[i]);
					}
				}
				// Any reply with the ID MTIEDataMessage sets found; its Data content is not
				// checked.
				if (msg.getMessageID().equals("MTIEDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Like testc1QueryMTIE, with a Clock field of CLK-A added.
	 */
	public void testc2QueryMTIE()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestc2QueryMTIE\n\n");
		DCILog.trace("\n\ntestc2QueryMTIE\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to get the calendar month number; for
		// example, MONTH 2 (March) gives "3".
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");
		msg.setString("AID", testAid);
		msg.setString("Clock", "CLK-A");


		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIE pd = new QueryMTIE();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends only an end time, set to the start of the current hour today.
	 */
	public void testc4QueryMTIE()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestc4QueryMTIE\n\n");
		DCILog.trace("\n\ntestc4QueryMTIE\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");
		msg.setString("AID", testAid);
		// The values are unpadded decimals in the default time zone. At 09:37 on 5 March this
		// sends EndMonth "3", EndDay "5", EndHour "9" and EndMinute "00"; no year is sent.
		msg.setString("EndMonth", month);
		msg.setString("EndDay", day);
		msg.setString("EndHour", hour);
		msg.setString("EndMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIE pd = new QueryMTIE();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends only a start time of 01:00 today. StartHour is the fixed string "01", while month and
	 * day come from the current date as unpadded numbers, for example "3" and "5".
	 */
	public void testc5QueryMTIE()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestc5QueryMTIE\n\n");
		DCILog.trace("\n\ntestc5QueryMTIE\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");
		msg.setString("AID", testAid);
		msg.setString("StartMonth", month);
		msg.setString("StartDay", day);
		msg.setString("StartHour", "01");
		msg.setString("StartMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIE pd = new QueryMTIE();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends both ends of a window from 01:00 today to the start of the current hour. Before 02:00
	 * the end is not later than the start; at 00:40, for example, the end hour is "0" and the
	 * start hour is "01".
	 */
	public void testc6QueryMTIE()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestc6QueryMTIE\n\n");
		DCILog.trace("\n\ntestc6QueryMTIE\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");
		msg.setString("AID", testAid);
		msg.setString("EndMonth", month);
		msg.setString("EndDay", day);
		msg.setString("EndHour", hour);
		msg.setString("EndMinute", "00");
		msg.setString("StartMonth", month);
		msg.setString("StartDay", day);
		msg.setString("StartHour", "01");
		msg.setString("StartMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIE pd = new QueryMTIE();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work
		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Queries the MTIE history with only the AID; passes if any reply has the ID
	 * MTIEHistoryDataMessage.
	 */
	public void testch1QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch1QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch1QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Same history query with TMPER "1000" and no Count.
	 */
	public void testch2QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch2QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch2QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);
		msg.setString("TMPER", "1000");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * TMPER "100" with Count "70".
	 */
	public void testch3QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch3QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch3QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		Calendar.getInstance();

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);
		msg.setString("TMPER", "100");
		msg.setString("Count", "70");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * TMPER "100" with Count "50".
	 */
	public void testch4QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch3QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch3QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		Calendar.getInstance();

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);
		msg.setString("TMPER", "100");
		msg.setString("Count", "50");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * TMPER "1000" with Count "50".
	 */
	public void testch5QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch3QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch3QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		Calendar.getInstance();

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);
		msg.setString("TMPER", "1000");
		msg.setString("Count", "50");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * TMPER "10000" with Count "50".
	 */
	public void testch6QueryMTIEHist()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestch3QueryMTIEHist\n\n");
		DCILog.trace("\n\ntestch3QueryMTIEHist\n\n");

		// use same PDRouter as in the previous test

		Calendar.getInstance();

		IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");
		msg.setString("AID", testAid);
		msg.setString("TMPER", "10000");
		msg.setString("Count", "50");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryMTIEHistory pd = new QueryMTIEHistory();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("MTIEHistoryDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * TDEV query with only the AID; passes if any reply has the ID TDEVDataMessage.
	 */
	public void testd1QueryTDEV()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestd1QueryTDEV\n\n");
		DCILog.trace("\n\ntestd1QueryTDEV\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");
		msg.setString("AID", testAid);

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryTDEV pd = new QueryTDEV();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("TDEVDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}


	/**
	 * Sends only an end time at the start of the current hour, built the same way as in
	 * testc4QueryMTIE.
	 */
	public void testd4QueryTDEV()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestd4QueryTDEV\n\n");
		DCILog.trace("\n\ntestd4QueryTDEV\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");
		msg.setString("AID", testAid);
		msg.setString("EndMonth", month);
		msg.setString("EndDay", day);
		msg.setString("EndHour", hour);
		msg.setString("EndMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryTDEV pd = new QueryTDEV();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("TDEVDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends only a start time of 01:00 today, as in testc5QueryMTIE.
	 */
	public void testd5QueryTDEV()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestd5QueryTDEV\n\n");
		DCILog.trace("\n\ntestd5QueryTDEV\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");
		msg.setString("AID", testAid);
		msg.setString("StartMonth", month);
		msg.setString("StartDay", day);
		msg.setString("StartHour", "01");
		msg.setString("StartMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryTDEV pd = new QueryTDEV();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("TDEVDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Sends a window from 01:00 today to the start of the current hour, as in testc6QueryMTIE;
	 * before 02:00 the end is again not later than the start.
	 */
	public void testd6QueryTDEV()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\ntestd6QueryTDEV\n\n");
		DCILog.trace("\n\ntestd6QueryTDEV\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");
		msg.setString("AID", testAid);
		msg.setString("EndMonth", month);
		msg.setString("EndDay", day);
		msg.setString("EndHour", hour);
		msg.setString("EndMinute", "00");
		msg.setString("StartMonth", month);
		msg.setString("StartDay", day);
		msg.setString("StartHour", "01");
		msg.setString("StartMinute", "00");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryTDEV pd = new QueryTDEV();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("TDEVDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}


	/**
	 * Phase query with only the AID; passes if any reply has the ID PhaseDataMessage.
	 */
	public void teste1QueryPhase()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\nteste1QueryPhase\n\n");
		DCILog.trace("\n\nteste1QueryPhase\n\n");

		// use same PDRouter as in the previous test

		IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");
		msg.setString("AID", testAid);

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryPhase pd = new QueryPhase();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("PhaseDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Phase query with TimePeriod "100" and Count "1000".
	 */
	public void teste2QueryPhase()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\nteste2QueryPhase\n\n");
		DCILog.trace("\n\nteste2QueryPhase\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");
		msg.setString("AID", testAid);
		msg.setString("TimePeriod", "100");
		msg.setString("Count", "1000");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryPhase pd = new QueryPhase();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("PhaseDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

	/**
	 * Phase query with TimePeriod "1" and Count "100".
	 */
	public void teste3QueryPhase()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException ex)
		{}

		if (debug) System.out.println("\n\nteste3QueryPhase\n\n");
		DCILog.trace("\n\nteste3QueryPhase\n\n");

		// use same PDRouter as in the previous test

		Calendar rightNow = Calendar.getInstance();
		int i = rightNow.get(Calendar.MONTH) + 1;
		String month = String.valueOf(i);
		String day = String.valueOf(rightNow.get(Calendar.DATE));
		String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

		IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");
		msg.setString("AID", testAid);
		msg.setString("TimePeriod", "1");
		msg.setString("Count", "100");

		IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
		envd.setReturnAddress("test catcher");
		envd.addMessage(msg);

		// add the PDRouter to the test Object Message
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);

		// set up the PDRouter for the test

		router.testcomplete = false;

		QueryPhase pd = new QueryPhase();

		try
		{
			pd.execute(envd, objmsg);
		}
		catch (Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// wait for the PDRouter to complete its work

		while (!router.testcomplete)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ex)
			{}
		}

		// test for true data returned for the type
		router.testcomplete = true;

		if (true != false)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				msg = (IStringMessage) it.next();
				if (debug)
				{
					String odata[] = msg.getStringArray("Data");
					System.out.println("data: ");
					for (int ii = 0; ii < odata.length; ii++)
					{

						System.out.println(odata[ii]);
					}
				}
				if (msg.getMessageID().equals("PhaseDataMessage")) found = true;
			}
			assertTrue(found);
		}
	}

}
