/*
 * Runs the FirmwareUpload processing directive three times as JUnit tests and checks the outcome
 * each run reports. Each test fills a FirmwareMessage with connection settings, a FileData path
 * and three FTP fields. It sends that message in a FirmwareUpload envelope, together with a new
 * PDRouter that is also handed to DCILog, then polls the router until testcomplete is set. A test
 * passes only if the router's collected messages include one with the expected ID: Failure when
 * FileData lacks the .hex suffix, and Success both for the .hex path and for a bare file name with
 * FTP address, user and password filled in.
 */
package com.telvenix.dci.ot21.pd.test;

import com.telvenix.dci.ot21.pd.commands.FirmwareUpload;
import com.telvenix.dci.sm.constants.IOT21;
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
 * JUnit 3 builds a fresh instance per test method, so router and ne are static to outlive each
 * one; every test assigns a new router before use.
 */
public class TestUpload extends TestCase implements IOT21
{
	static INetworkElement ne = null;
	static String tid = "OT21";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	static PDRouter router = null;
	static boolean debug = true;
		

        public static void main (String[] args)
        {
        	// TestRunner.run blocks until every test method in the class has run and prints the
        	// summary; main then simply returns.
        	TestRunner.run (TestUpload.class);
        }

        public TestUpload ()
        {
                super ("TestUpload");
        }

        /**
         * JUnit 3 uses this name to choose the test method this instance runs.
         */
        public TestUpload (String name)
        {
                super (name);
        }


        public void testaUpload()
        {
		if (debug) System.out.println ("\n\ntestaUpload\n\n");

		// log the test name
		DCILog.trace("\n\ntestaUpload\n\n");
		
		// create the router that collects the results
		router = new PDRouter();
		DCILog.setRouter(router);
		
		// create a firmware message
		IStringMessage msg = MessagePool.getStringMessage("FirmwareMessage");
		msg.setString("ConnectionName","demo");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
		msg.setString("UserName","DEMO");
		msg.setString("Password","<password>");
		// Unlike testbUpload, this path has no .hex suffix, and the assertion below expects the
		// directive to report Failure.
		msg.setString("FileData","\\play\\ot21b00b23");
		msg.setString("FTPIPAddress","");
		msg.setString("FTPUser","");
		msg.setString("FTPPassword","");

		// put message in an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// add the PDRouter to the data
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		
		// run the processing directive
		router.testcomplete = false;

        FirmwareUpload pd = new FirmwareUpload();
		try
		{
			// An exception is only printed, so the verdict still comes from what the router
			// collected after the wait.
			pd.execute(env,objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// Polls every 250 ms with no timeout, so the test moves on only when something else sets
		// router.testcomplete.
		while(!router.testcomplete)
			try
			{
				Thread.sleep(250);
			}
			catch(InterruptedException e)
			{
			}
		router.testcomplete = true;
		
		if(true)
		{
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			// found turns true at the first Failure message and stays true; for collected IDs
			// Success then Failure, the second is printed and assertTrue passes, while Success
			// alone makes it fail.
			boolean found = false;
			while (it.hasNext())
			{
				// The cast throws ClassCastException if the router collected anything other than
				// an IStringMessage.
				IStringMessage msg1 = (IStringMessage) it.next();
				// getMessageID is the receiver of equals, so a message with a null ID throws
				// NullPointerException instead of being skipped.
				if (msg1.getMessageID().equals("Failure"))
				{
					found = true;
					if (debug) System.out.println("\n\n"+msg1.getObjectAsString());
				}
			}
			assertTrue(found);
		}
        } // testaUpload()

        public void testbUpload() 

        {
		if (debug) System.out.println ("\n\ntestbUpload\n\n");
		
		// log the test name
		DCILog.trace("\n\ntestbUpload\n\n");
		
		// create the router that collects the results
		router = new PDRouter();
		DCILog.setRouter(router);
		
		// create a firmware message
		IStringMessage msg = MessagePool.getStringMessage("FirmwareMessage");
		msg.setString("ConnectionName","demo");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
		msg.setString("UserName","DEMO");
		msg.setString("Password","<password>");
		// Apart from the .hex suffix on FileData, these settings match testaUpload, yet this run
		// must report Success.
		msg.setString("FileData","\\play\\ot21b00b23.hex");
		msg.setString("FTPIPAddress","");
		msg.setString("FTPUser","");
		msg.setString("FTPPassword","");

		// put message in an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// add the PDRouter to the data
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		
		// run the processing directive
		router.testcomplete = false;

        FirmwareUpload pd = new FirmwareUpload();
		try
		{
			pd.execute(env,objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		while(!router.testcomplete)
			try
			{
				Thread.sleep(250);
			}
			catch(InterruptedException e)
			{
			}
		router.testcomplete = true;
		
		if(true)
		{
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg1 = (IStringMessage) it.next();
				if (msg1.getMessageID().equals("Success"))
				{
					found = true;
					if (debug) System.out.println("\n\n"+msg1.getObjectAsString());
				}
			}
			// Extra messages with other IDs do not fail the test; one Success message is enough.
			assertTrue(found);
		}
        } // testbUpload()


    public void testcUpload()
    {
		try
		{
			// Waits 10 seconds before building anything, so this upload starts at least that long
			// after the previous test returned.
			Thread.sleep(10000);
		}
		catch(InterruptedException e)
		{
		}
		
		if (debug) System.out.println ("\n\ntestcUpload\n\n");


		// log the test name
		DCILog.trace("\n\ntestcUpload\n\n");
		
		// create the router that collects the results
		router = new PDRouter();
		DCILog.setRouter(router);
		
		// create a firmware message
		IStringMessage msg = MessagePool.getStringMessage("FirmwareMessage");
		msg.setString("ConnectionName","demo");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
		msg.setString("UserName","DEMO");
		msg.setString("Password","<password>");
		// Here FileData is a bare file name and the FTP address, user and password are filled in,
		// unlike the two earlier tests.
		msg.setString("FileData","ot21b00b23.hex");
		msg.setString("FTPIPAddress","172.16.16.166");
		msg.setString("FTPUser","remoteftp");
		msg.setString("FTPPassword","<password>");

		// put message in an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// add the PDRouter to the data
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		
		// run the processing directive
		router.testcomplete = false;

        FirmwareUpload pd = new FirmwareUpload();
		try
		{
			pd.execute(env,objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		while(!router.testcomplete)
			try
			{
				Thread.sleep(250);
			}
			catch(InterruptedException e)
			{
			}
		router.testcomplete = true;
		
		if(true)
		{
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg1 = (IStringMessage) it.next();
				if (msg1.getMessageID().equals("Success"))
				{
					found = true;
					if (debug) System.out.println("\n\n"+msg1.getObjectAsString());
				}
			}
			// Passes if any collected message has the ID Success, no matter what else the router
			// gathered.
			assertTrue(found);
		}
	
    } // testcUpload()



} // TestUpload
