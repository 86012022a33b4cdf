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
import com.telvenix.dci.ssu2000.pd.commands.GetData;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * JUnit 3 test case that sends GetData requests through the shared static router and network
 * element. Each test checks only that the reply contains a message with the requested ID, not the
 * data in it.
 */
public class TestCommands extends TestCase implements ISSU2000
{ 	
	/**
	 * This only controls console printing. The DCILog.trace calls run whatever its value.
	 */
	static boolean debug = true;  //defines whether debug info will be displayed

    static INetworkElement ne       = null;
    static PDRouter        router   = null;

	/**
	 * Requests GPSModuleAlarmConfigMessage for AID S1A05. The other tests repeat these steps with
	 * a different AID and MessageType.
	 */
	public void testn11GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSMMODULEALARMCONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSMMODULEALARMCONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		// The MessageType set here must match the message ID checked in the reply loop below, so
		// change both together.
		cmsg.setString("MessageType", "GPSModuleAlarmConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);

		IObjectMessage objmsg = new ObjectMessage("Test");
		// The router and ne are the only state shared between tests. Each test builds its own
		// string message, envelope, object message and GetData.
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		// This flag is cleared before execute so that a value left true by an earlier test cannot
		// end the wait below before this request's reply arrives.
		router.testcomplete = false;
		GetData pd = new GetData();

		//fire off the execute
		try{
			// An exception here is printed and swallowed. The test still waits, and is judged only
			// by what arrives in router.testenvelope.
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}

		// The wait has no time limit. The loop ends only once the router sets testcomplete to
		// true, checked every 500 ms, so a reply that never arrives keeps the test blocked.
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
			
		if (pass == true)
		{
			// The reply is read from a field on the shared static router, and the completion flag
			// lives there too, so these tests rely on running one at a time.
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				// Every reply message is cast to IStringMessage. Any other message type throws
				// ClassCastException and fails the test.
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("GPSModuleAlarmConfigMessage"))
				{
					found = true;
					//eventually we need to put the code for the data we should get back here to verify it
					if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
				}
			}
			// This passes when at least one reply message carries the requested ID. Duplicates
			// still pass, and an empty envelope fails.
			assertTrue(found);
		}
	}
	
	/**
	 * Same steps as testn11GetData for GPSModuleConfigMessage on S1A05. The reply must hold a
	 * message with that ID.
	 */
	public void testn12GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSMODULECONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSMODULECONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		cmsg.setString("MessageType", "GPSModuleConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
	
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
	
	
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
	
		// As in testn11GetData, this waits without a time limit until the router marks the reply
		// complete.
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
			
		if (pass == true)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("GPSModuleConfigMessage"))
				{
					found = true;
					//eventually we need to put the code for the data we should get back here to verify it
					if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
				}
			}
			assertTrue(found);
		}
	}
	
	/**
	 * Same steps as testn11GetData for GPSModuleInventoryMessage on S1A05.
	 */
	public void testn13GetData(){
	
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSMODULEINVENTORY\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSMODULEINVENTORY\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		cmsg.setString("MessageType", "GPSModuleInventoryMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
	
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
	
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
	
		// As in testn11GetData, this waits without a time limit until the router marks the reply
		// complete.
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
			
		if (pass == true)
		{
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("GPSModuleInventoryMessage"))
				{
					found = true;
					//eventually we need to put the code for the data we should get back here to verify it
					if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
				}
			}
			assertTrue(found);
		}
	
	}
	
	/**
	 * Same steps as testn11GetData for GPSModuleStatusMessage on S1A05.
	 */
	public void testn14GetData(){
		
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSMODULESTATUS\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSMODULESTATUS\n\n");
			
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		cmsg.setString("MessageType", "GPSModuleStatusMessage");
			
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
			
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("GPSModuleStatusMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
		}
	
	/**
	 * Same steps as testn11GetData for GPSSatelliteTrackingMessage on S1A05.
	 */
	public void testn15GetData(){
		
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSSATELLITETRACKING\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSSATELLITETRACKING\n\n");
			
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		cmsg.setString("MessageType", "GPSSatelliteTrackingMessage");
			
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
			
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("GPSSatelliteTrackingMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}

	/**
	 * Same steps as testn11GetData for DS1InputModuleInventoryMessage. DS1 module requests use AID
	 * S1A04 rather than S1A05.
	 */
	public void testn16GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTMODULEINVENTORY\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTMODULEINVENTORY\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A04");
		cmsg.setString("MessageType", "DS1InputModuleInventoryMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputModuleInventoryMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}

	/**
	 * Same steps as testn11GetData for DS1InputModuleStatusMessage on S1A04.
	 */
	public void testn17GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTMODULESTATUS\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTMODULESTATUS\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A04");
		cmsg.setString("MessageType", "DS1InputModuleStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputModuleStatusMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}
	
	/**
	 * Same steps as testn11GetData for DS1InputPortAlarmConfigMessage, addressed to a port rather
	 * than a module.
	 */
	public void testn18GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Port-level message types take the module AID with a "-01" suffix. The module-level tests
		// use the bare AID.
		cmsg.setString("AID", "S1A04-01");
		cmsg.setString("MessageType", "DS1InputPortAlarmConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputPortAlarmConfigMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}
	
	/**
	 * Same steps as testn11GetData for DS1InputPortAlarmStatusMessage on port S1A04-01.
	 */
	public void testn19GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A04-01");
		cmsg.setString("MessageType", "DS1InputPortAlarmStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputPortAlarmStatusMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}

	/**
	 * Same steps as testn11GetData for DS1InputPortConfigMessage on port S1A04-01.
	 */
	public void testn20GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A04-01");
		cmsg.setString("MessageType", "DS1InputPortConfigMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputPortConfigMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}
	
	/**
	 * Same steps as testn11GetData for DS1InputPortPerformanceMessage on port S1A04-01.
	 */
	public void testn21GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A04-01");
		cmsg.setString("MessageType", "DS1InputPortPerformanceMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("DS1InputPortPerformanceMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}
	
	/**
	 * Same steps as testn11GetData for E1InputModuleStatusMessage. E1 module requests use AID
	 * S1A03.
	 */
	public void testn22GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
		DCILog.trace(   "\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A03");
		cmsg.setString("MessageType", "E1InputModuleStatusMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("E1InputModuleStatusMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}

	/**
	 * Same steps as testn11GetData for E1InputModuleInventoryMessage on S1A03.
	 */
	public void testn23GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:E1INPUTMODULEINVENTORY\n\n");
		DCILog.trace(   "\n\ntestdGetData:E1INPUTMODULEINVENTORY\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A03");
		cmsg.setString("MessageType", "E1InputModuleInventoryMessage");
		
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		
		//fire off the execute
		try{
			pd.execute(env, objmsg);
		}
		catch(Exception e)
		{
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		
		while (router.testcomplete == false)
		{
			try
			{
				Thread.sleep(500);
			} catch (InterruptedException e)
			{
				// nothing to do ...lets keep waiting for it to complete
			}
		}
		router.testcomplete = true;
				
			if (pass == true)
			{
				Iterator it = router.testenvelope.getMessages();
				boolean found = false;
				while (it.hasNext())
				{
					IStringMessage msg = (IStringMessage) it.next();
					if (msg.getMessageID().equals("E1InputModuleInventoryMessage"))
					{
						found = true;
						//eventually we need to put the code for the data we should get back here to verify it
						if (debug) System.out.println("\n\n" + msg.getObjectAsString() );
					}
				}
				assertTrue(found);
			}
	}
}
