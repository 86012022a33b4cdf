/*
 * Drives the OpenConnection and CloseConnection processing directives as JUnit tests. Each test
 * puts connection parameters in a ConnectionInfoMessage, wraps it in an envelope named after the
 * directive, and passes a new PDRouter inside an ObjectMessage to execute. It then polls the
 * router until its testcomplete flag turns true and prints every message the router collected. The
 * router and the network element it reports are kept in static fields, so each test replaces what
 * the previous one left there.
 */
package com.telvenix.dci.ot21.pd.test;

import com.telvenix.dci.ot21.pd.commands.CloseConnection;
import com.telvenix.dci.ot21.pd.commands.OpenConnection;
import com.telvenix.dci.sm.constants.ISSU2000;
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
 * JUnit 3 creates a separate instance for each test method, so only these static fields can carry
 * ne and router from one test to the next.
 */
public class TestSerial extends TestCase implements ISSU2000
{
	static INetworkElement ne = null;
	static String tid = "OT21";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	static PDRouter router = null;
	/**
	 * debug only gates the System.out dumps; the DCILog.trace calls run either way.
	 */
	static boolean debug = true;
		

        public static void main (String[] args)
        {
        	// The runner returns once every test has finished, and System.exit then ends the JVM
        	// with status 0 whatever the outcome.
        	TestRunner.run (TestCommands.class);
        	System.exit(0);
        }

        public TestSerial ()
        {
                super ("TestSerialCommands");
        }

        /**
         * JUnit 3 uses this name to pick the test method that a TestCase instance runs.
         */
        public TestSerial (String name)
        {
                super (name);
        }


        public void testaOpenConnection()
        {
		if (debug) System.out.println ("\n\ntestaOpenConnection\n\n");
		
		// log the test name
		DCILog.trace("\n\ntestaOpenConnection\n\n");
		
		// create the router that collects the results
		router = new PDRouter();
		// The same router goes to DCILog here and, through objmsg below, to the directive.
		DCILog.setRouter(router);
		
		// create a connection info message
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","demo");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Phone","5550");
		msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
		msg.setString("UserName","DEMO");
		msg.setString("Password","<password>");
		
		// put message in an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		// This run's envelope carries the return address initial config, while the close test uses
		// test catcher.
		env.setReturnAddress("initial config");
		env.addMessage(msg);
		
		// add the PDRouter to the data
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		
		// run the processing directive
		router.testcomplete = false;

		// testcomplete is cleared before execute, so the wait below only ends on a completion
		// signalled after this point.
		OpenConnection pd = new OpenConnection();
		try
		{
			// Exceptions are printed but not rethrown, so the test still waits on the router even
			// if the directive failed to start.
			pd.execute(env,objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// Polls every 500 ms with no timeout, so the test moves on only when something else sets
		// router.testcomplete; interrupts are swallowed and the wait continues.
		while(!router.testcomplete)
			try
			{
				Thread.sleep(500);
			}
			catch(InterruptedException e)
			{
			}
		router.testcomplete = true;
		
		if(true)
		{
			// ne keeps the router's network element in a static field after this test returns.
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				// Each collected message is cast to IStringMessage, so a message of any other type
				// throws ClassCastException here.
				IStringMessage config_msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n"+config_msg.getObjectAsString());
				
			}
		}   
		
		try
		{
			// Holds the test 25 seconds after the results are printed, so the next test in the
			// same run starts no sooner than that.
			Thread.sleep(25000);
		}
		catch(InterruptedException e)
		{
		}
              
			
        } // testaOpenConnection()

        public void testbCloseConnection()
        {
		if (debug) System.out.println ("\n\ntestbCloseConnection\n\n");
		
		// log the test name
		DCILog.trace("\n\ntestbCloseConnection\n\n");
		
		// create the router that collects the results
		router = new PDRouter();
		// create a connection info message
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName","demo");
		msg.setString("ConnectionType","TCP/IP");
		msg.setString("CommunicationsPort","COM1");
		msg.setString("Phone","5550");
		msg.setString("Host","172.16.18.53");
		msg.setString("Port","2000");
		msg.setString("UserName","DEMO");
		msg.setString("Password","<password>");
		
		// put message in an envelope
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);
		
		// add the PDRouter to the data
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
		
		// run the processing directive
		router.testcomplete = false;

		CloseConnection pd = new CloseConnection();
		try
		{
			pd.execute(env,objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// As in the open test, this waits without a timeout and only ends once router.testcomplete
		// is set elsewhere.
		while(!router.testcomplete)
			try
			{
				Thread.sleep(500);
			}
			catch(InterruptedException e)
			{
			}
		router.testcomplete = true;
		
		if(true)
		{
			ne = router.getNetworkElement();
			Iterator it = router.testenvelope.getMessages();
			while (it.hasNext())
			{
				IStringMessage config_msg = (IStringMessage) it.next();
				if (debug) System.out.println("\n\n"+config_msg.getObjectAsString());
				
			}
		}   
              
        } // testbCloseConnection()

} // TestSerial
