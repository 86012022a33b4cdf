/*
 * Runs a fixed sequence of device commands (open connection, two data reads, seven frequency-scan
 * requests, one configuration change and close connection) as JUnit 3 tests against a PDRouter
 * test router. Each test builds an IStringMessage, wraps it in an envelope with the return address
 * "test catcher", and passes it to a command's execute together with an ObjectMessage that carries
 * the router and the network element. Most tests then poll router.testcomplete and search
 * router.testenvelope for a reply with an expected message ID. The static router and ne are
 * created or filled by the open-connection test and reused by every later test, so the tests only
 * work in the order suite() adds them.
 */
package com.telvenix.dci.ot21.pd.test;

import com.telvenix.dci.ot21.pd.commands.CDMAFrequencyScan;
import com.telvenix.dci.ot21.pd.commands.ChangeData;
import com.telvenix.dci.ot21.pd.commands.CloseConnection;
import com.telvenix.dci.ot21.pd.commands.GetData;
import com.telvenix.dci.ot21.pd.commands.OpenConnection;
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

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Extends the JUnit 3 TestCase so each public test method is selected by name, and implements
 * IOT21 so its constants are in scope without qualification.
 */
public class TestCommands2 extends TestCase
	implements IOT21
{
   	/**
   	 * Stays null until testa3OpenConnection copies it from the router; every later test passes it
   	 * to its command under the key "NetworkElement", and testh04CloseConnection reads it from the
   	 * router again.
   	 */
   	static INetworkElement ne = null;
   	static String tid = "OT21";
   	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;

   	/**
   	 * Created only in testa3OpenConnection; every other test reads its testcomplete and
   	 * testenvelope fields directly, so running any of them alone throws a NullPointerException.
   	 */
   	static PDRouter router = null;

   	/**
   	 * Only the System.out echoes depend on this flag; the DCILog.trace calls run either way.
   	 */
   	static boolean debug = true;
   	/**
	* Run on startup.
	**/
	public static void main(String[] args)
	{
	    // Runs the ordered suite through the text runner, which prints its results to the console.
	    TestRunner.run(suite());
	    // Ends the JVM with status 0 whatever the test results, which also stops any threads the
	    // commands left running.
	    System.exit(0);
	}
	

	public TestCommands2()
	{
	    super("TestCommands2");
	}
	
	/**
	 * JUnit uses the name to find the test method it calls by reflection, which is how suite()
	 * picks each test below.
	 */
	public TestCommands2(String name)
	{
	    super(name);
	}

	/**
	 * Adds the tests in name order so that testa3 runs first and testh04 runs last.
	 */
	public static Test suite()
	{
	    // testa3OpenConnection must come first because it creates the router and fills ne; each
	    // START scan request comes before its matching STOP, and close connection comes last.
	    TestSuite suite = new TestSuite();
	    suite.addTest(new TestCommands2("testa3OpenConnection"));
	    suite.addTest(new TestCommands2("testc02GetData"));
	    suite.addTest(new TestCommands2("testc03GetData"));
	    suite.addTest(new TestCommands2("testd01CDMA"));
	    suite.addTest(new TestCommands2("testd02CDMA"));
	    suite.addTest(new TestCommands2("testd03CDMA"));
	    suite.addTest(new TestCommands2("testd04CDMA"));
	    suite.addTest(new TestCommands2("testd05CDMA"));
	    suite.addTest(new TestCommands2("testd06CDMA"));
	    suite.addTest(new TestCommands2("testd07CDMA"));
	    suite.addTest(new TestCommands2("teste07CDMA"));
	    suite.addTest(new TestCommands2("testh04CloseConnection"));
	    return suite;
	}
	 
	/**
	 * Opens the connection, creates the shared router and stores the resulting network element in
	 * ne; passes if any reply is an InitialConfigInfoMessage.
	 */
	public void testa3OpenConnection()
	{
		if(debug)System.out.println("\n\ntesta3OpenConnection\n\n");
		DCILog.trace("\n\ntesta3OpenConnection\n\n");
		
		// Create a knockoff Router!
		router = new PDRouter();
		// Hands the new router to DCILog, so later trace calls go through the same router instance
		// the commands use.
		DCILog.setRouter(router);

		
		// message object
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName",		"testuser");
		msg.setString("ConnectionType",		"TCP/IP");
		msg.setString("CommunicationsPort",	"COM1");
		msg.setString("Host",				"172.16.18.54");
		msg.setString("Port",				"2000");
		msg.setString("UserName",			"TESTUSER");
		msg.setString("Password",			"PASSWORD");
		
		// Replies are not read from this envelope; they are checked later through
		// router.testenvelope.
		IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		// Only the router goes in here, because ne is still null at this point; every later test
		// also adds "NetworkElement".
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",	  	router);
		
		
		// Cleared before execute so the wait loop below ends only on a completion signalled for
		// this request, not on a flag left true by an earlier test.
		router.testcomplete = false;
		

		OpenConnection pd = new OpenConnection();
		
		try
		{
			// Any exception is printed and swallowed, so the test still enters the wait loop and
			// can only fail later, at the assertion.
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        // Polls every 250 ms with no timeout; nothing in this class sets the flag to true before
        // the loop, so the test stays here until some other code does.
        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        // The two values are fixed and differ, so the block below always runs.
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
			// Copies the network element from the router into the static field so that the
			// GetData, CDMAFrequencyScan, ChangeData and CloseConnection tests can pass it on.
			ne = router.getNetworkElement();
			 // Walks every message in the router's test envelope; found becomes true if at least
			 // one ID matches, and each match is printed when debug is on.
			 Iterator it = router.testenvelope.getMessages();
			 boolean found = false;
			 while (it.hasNext())
			 {
				 // The cast expects every message in the envelope to be an IStringMessage; any
				 // other type throws ClassCastException, which fails the test.
				 IStringMessage msg1 = (IStringMessage) it.next();
				 if(msg1.getMessageID().equals("InitialConfigInfoMessage"))
				 {
					 found = true;
					 if(debug)System.out.println("\n\n" + msg1.getObjectAsString());
				 }
			 }
			 assertTrue(found);
        }
	}

	/**
	 * Requests the CDMAConfigMessage for AID "ENG" and passes if any reply has that message ID.
	 */
	public void testc02GetData()
	{
		if(debug)System.out.println("\n\ntestc02GetData:CDMACONFIG\n\n");
		DCILog.trace("\n\ntestc02GetData:CDMACONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "ENG");
		// MessageType names the kind of data to return, and the check below looks for a reply with
		// this same ID.
		cmsg.setString("MessageType", "CDMAConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		// Relies on testa3OpenConnection having run; otherwise this puts null into the object
		// message.
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		GetData pd = new GetData();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("CDMAConfigMessage"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }
		
	}
	
	/**
	 * Same flow as testc02GetData, but asks for CDMAStatusMessage and looks for a reply with that
	 * ID.
	 */
	public void testc03GetData()
	{
		if(debug)System.out.println("\n\ntestc03GetData:CDMASTATUS\n\n");
		DCILog.trace("\n\ntestc03GetData:CDMASTATUS\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "ENG");
		cmsg.setString("MessageType", "CDMAStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		GetData pd = new GetData();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("CDMAStatusMessage"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }
		
	}


	/**
	 * Starts a CELLULAR band scan and passes if any reply has the ID "Success".
	 */
	public void testd01CDMA()
	{
		// Pauses six seconds after the status read before sending the first scan request; an
		// interrupt only cuts the pause short.
		try{Thread.sleep(6000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd01CDMA:StartCellular\n\n");
		DCILog.trace("\n\ntestd01CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "START");
		cmsg.setString("BAND", "CELLULAR");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }
		
	}

	/**
	 * Stops the CELLULAR scan that testd01CDMA started and expects a "Success" reply, like every
	 * scan test.
	 */
	public void testd02CDMA()
	{
		// Lets the CELLULAR scan run for about ten seconds before the STOP request is sent.
		try{Thread.sleep(10000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd02CDMA:StopCellular\n\n");
		DCILog.trace("\n\ntestd02CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "STOP");
		cmsg.setString("BAND", "CELLULAR");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }
		
	}


	/**
	 * Starts a PCS band scan after a one-second pause and expects a "Success" reply.
	 */
	public void testd03CDMA()
	{
		try{Thread.sleep(1000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd03CDMA:StartPCS\n\n");
		DCILog.trace("\n\ntestd03CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "START");
		cmsg.setString("BAND", "PCS");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }		
	}
	
	/**
	 * Stops the PCS scan started by testd03CDMA, again after about ten seconds.
	 */
	public void testd04CDMA()
	{
		try{Thread.sleep(10000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd04CDMA:StopPCS\n\n");
		DCILog.trace("\n\ntestd04CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "STOP");
		cmsg.setString("BAND", "PCS");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }		
	}

	/**
	 * Starts a scan on BOTH bands; it is the only scan request that also sets COUNT, here to "5".
	 */
	public void testd05CDMA()
	{
		try{Thread.sleep(1000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd05CDMA:StartBoth\n\n");
		DCILog.trace("\n\ntestd05CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "START");
		cmsg.setString("BAND", "BOTH");
		// COUNT is sent as the string "5"; any conversion to a number is left to the command.
		cmsg.setString("COUNT", "5");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }		
	}
	
	/**
	 * Stops the scan on BOTH bands started by testd05CDMA, after about ten seconds.
	 */
	public void testd06CDMA()
	{
		try{Thread.sleep(10000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd06CDMA:StopBoth\n\n");
		DCILog.trace("\n\ntestd06CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "STOP");
		cmsg.setString("BAND", "BOTH");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }		
	}

	/**
	 * Sends a BUMP request with no BAND field and expects a "Success" reply.
	 */
	public void testd07CDMA()
	{
		try{Thread.sleep(1000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntestd07CDMA:Bump\n\n");
		DCILog.trace("\n\ntestd07CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAFrequencyScanMessage");
		cmsg.setString("Type", "BUMP");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CDMAFrequencyScan");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		router.testcomplete = false;
		
		CDMAFrequencyScan pd = new CDMAFrequencyScan();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
        	Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if(msg.getMessageID().equals("Success"))
				{
					found = true;
					if(debug)System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
        }		
	}
	
	/**
	 * Sends a ChangeData request carrying a CDMAConfigMessage; unlike the other tests it neither
	 * waits on the router flag nor asserts anything, so it passes whenever nothing before the try
	 * block throws.
	 */
	public void teste07CDMA()
	{
		try{Thread.sleep(1000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\nteste07CDMA:Bump\n\n");
		DCILog.trace("\n\nteste07CDMA:\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("CDMAConfigMessage");
		
		// Of the 32 slots, only 0 to 3, 6 and 7 are filled; the other 26 stay null and are passed
		// on that way.
		String[] freq = new String[32];
		freq[0] = "1931.250";
		freq[1] = "1932.500";
		freq[2] = "1947.500";
		freq[3] = "1952.500";
		
		freq[6] = "878.490";
		freq[7] = "881.520";
    
		// The whole array, null slots included, is stored under the key "Frequency".
		cmsg.setStringArray("Frequency", freq);
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		
		// The flag is cleared here but not polled; testh04CloseConnection clears it again before
		// its own wait.
		router.testcomplete = false;
		
		ChangeData pd = new ChangeData();
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Waits five seconds, sends CloseConnection with the same connection fields used to open it,
	 * and passes if any reply is a CloseConnectionReturn.
	 */
	public void testh04CloseConnection()
	{
		// This five-second pause is the only gap between the unchecked ChangeData request and the
		// close request.
		try{Thread.sleep(5000);}catch(InterruptedException e){}
		if(debug)System.out.println("\n\ntesth04CloseConnection\n\n");
		DCILog.trace("\n\ntesth04CloseConnection\n\n");
		// message object
		IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
		msg.setString("ConnectionName",		"testuser");
		msg.setString("ConnectionType",		"TCP/IP");
		msg.setString("CommunicationsPort",	"COM1");
		msg.setString("Host",				"172.16.18.54");
		msg.setString("Port",				"2000");
		msg.setString("UserName",			"TESTUSER");
		msg.setString("Password",			"PASSWORD");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
		env.setReturnAddress("test catcher");
		env.addMessage(msg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",	  	router);
		// Unlike the open request, the close request also carries the network element saved by
		// testa3OpenConnection.
		objmsg.setObject("NetworkElement",	ne);
		
		
		router.testcomplete = false;
		

		CloseConnection pd = new CloseConnection();
		
		try
		{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

        while (!router.testcomplete)
        {
 	        try
 	        {
		        Thread.sleep(250);
	        }
	        catch(InterruptedException i)
	        {
	        }		        
        }
        router.testcomplete = true;

        
        boolean actual  = true;
        boolean expected = false;
        
        if (actual != expected)
        {
			// Reads the network element from the router again after closing; nothing after this
			// test uses the new value.
			ne = router.getNetworkElement();
			 Iterator it = router.testenvelope.getMessages();
			 boolean found = false;
			 while (it.hasNext())
			 {
				 IStringMessage msg1 = (IStringMessage) it.next();
				 if(msg1.getMessageID().equals("CloseConnectionReturn"))
				 {
					 found = true;
					 if(debug)System.out.println("\n\n" + msg1.getObjectAsString());
				 }
			 }
			 assertTrue(found);
        }
	}

}
