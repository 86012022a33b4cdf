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
import com.telvenix.dci.ssu2000.pd.commands.DeleteConnection;
import com.telvenix.dci.ssu2000.pd.commands.GetConnections;
import com.telvenix.dci.ssu2000.pd.commands.GetLEDInfo;
import com.telvenix.dci.ssu2000.pd.commands.GetSystemInfo;
import com.telvenix.dci.ssu2000.pd.commands.NewConnection;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test cases that drive the PD command classes through a PDRouter and check
 * the messages they return.
 */
public class TestCommands extends TestCase
implements ISSU2000
{
	/**
	 * Shared across tests. Only testaOpenConnection sets it, from the router after the reply
	 * arrives. Later tests pass it to their commands as "NetworkElement", so it stays null if that
	 * test has not run first.
	 */
	static INetworkElement ne = null;
  static String tid = "SSU_2000";
	
  static IStringMessage alarmdata = null;
  static IStringMessage alarmstatusdata = null;
  static IStringMessage commdata =null;
  static IStringMessage statusdata = null;

  /**
   * Created only in testaOpenConnection and reused by every later test. Any other test run alone
   * hits a NullPointerException. The letter prefixes on the test names sort in the order these
   * dependencies need.
   */
  static PDRouter router = null;

  /**
   * When true, each test prints its name and every returned message it looks at.
   */
  static boolean debug = true;
	
  /**
   * main( args )
   * @param args command line arguments
   */
  public static void main( String[] args )
  {
    // Runs all test methods of this class in one JVM, so the static router and ne carry over from
    // test to test.
    TestRunner.run (TestCommands.class);
  }

  /**
   * TestCommands()
   */
  public TestCommands() 
  {
    super( "TestCommands" );
  }

  /**
   * TestCommands( name )
   */
  public TestCommands( String name )
  {
    super( name );
  }


  //--- Test cases ---
  
  /**
   * testaOpenConnection()
   * test the OpenConnection class
   */
  public void testaOpenConnection()
  {
    
    if (debug) 
       System.out.println("\n\ntestaOpenConnection\n\n");
    
    DCILog.trace("\n\ntestaOpenConnection\n\n");

    // create a router
    router = new PDRouter();

    //create the connection info for the network element
    IStringMessage msg = MessagePool.getStringMessage (
      "ConnectionInfoMessage");
    msg.setString( "ConnectionName","jdoe");
    msg.setString( "ConnectionType" , "TCP/IP");
    msg.setString( "CommunicationsPort" , "COM1");
    msg.setString( "Host" , "172.16.18.51");
    msg.setString( "Port" , "2000");
    msg.setString( "UserName" , "JDOE");
    msg.setString( "Password" , "CHANGEME");

    IMessageEnvelope env = MessagePool.getMessageEnvelope(
      "OpenConnection");
    // This return address differs from the "test catcher" used by the other tests. Nothing in this
    // class reads it back.
    env.setReturnAddress("initial config");
    env.addMessage( msg );

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    // The command gets the router under the "PDRouter" key. Every test uses the same key.
    objmsg.setObject("PDRouter", router);

    // Cleared before execute so a true value left by an earlier test does not end the wait below
    // at once.
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    OpenConnection pd = new OpenConnection();
    try
    {
      // An exception here is only printed. The test still goes on to wait for the flag.
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      // Polls every 500 ms with no time limit. The loop ends only when the flag becomes true
      // outside this method. Interrupts are swallowed and do not stop the wait.
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    // Read only after the wait, so the OpenConnection reply has already come back.
    ne = router.getNetworkElement();

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    while ( it.hasNext() )
    {
      // Every message in the envelope must be an IStringMessage, or the cast throws
      // ClassCastException.
      IStringMessage config_msg = (IStringMessage)it.next();
      if (debug) 
         System.out.println("\n\n" + config_msg.getObjectAsString());
    }
  }


	/**
	 * testbConnections()
	 * test the connection classes
	 */
	public void testbConnections()
	{
    if (debug) 
       System.out.println("\n\ntestbConnections\n\n");
    
    DCILog.trace("\n\ntestbConnections\n\n");
		 		
		// connection info
		IStringMessage msg = MessagePool.getStringMessage(
		  "ConnectionInfoMessage" );	 
		// "TestPDx" is the name the loop below uses to pick this connection out of the
		// GetConnections reply.
		msg.setString( "ConnectionName", "TestPDx" );
		msg.setString( "ConnectionType" , "SimulationDevice" );
		msg.setString( "Host" , "172.16.18.16" );
		msg.setString( "Port" , "2000" );
		msg.setString( "UserName" , "JDOE" );
		msg.setString( "Password" , "CHANGEME" );

		// create a new envelope
		IMessageEnvelope envd = MessagePool.getMessageEnvelope(
		  "DeleteConnection" );
		envd.setReturnAddress("test catcher");
		// The same connection info is deleted first and then created again with NewConnection.
		envd.addMessage( msg );      
		
		IObjectMessage objmsg = new ObjectMessage("Test");
		// No new router is made here. The static one from testaOpenConnection is reused.
		objmsg.setObject("PDRouter",router);
      	
      	// The flag is reset before each of the three commands, but only the GetConnections reply
      	// is waited for. DeleteConnection and NewConnection are not awaited.
      	router.testcomplete = false;
	
		//send the messages through the ssu2kproductdriver
		DeleteConnection dc = new DeleteConnection();
		try
		{
		  dc.execute( envd, objmsg );
		}
		catch (Exception e)
		{
		  System.out.println ("### ### Error ###:  " + e.getMessage());
		  e.printStackTrace();
		}
		
		// make new connection
		IMessageEnvelope env = MessagePool.getMessageEnvelope(
		  "NewConnection" );
		env.setReturnAddress("test catcher");
		
		// The same message instance from the delete envelope is reused. Its ID is set again before
		// it goes into the NewConnection envelope.
		msg.setMessageID( "ConnectionInfoMessage" );
		env.addMessage( msg );      
      	
      	router.testcomplete = false;
      	
	
		//send the messages through the ssu2kproductdriver
		NewConnection nc = new NewConnection();
		try
		{
		  nc.execute( env, objmsg );
		}
		catch (Exception e)
		{
		  System.out.println ("### ### Error ###:  " + e.getMessage());
		  e.printStackTrace();
		}




		// get connections
		IMessageEnvelope enva = MessagePool.getMessageEnvelope(
		  "GetConnections" );
		// No message is added, so GetConnections is sent with an empty envelope.
		enva.setReturnAddress("test catcher");
      	
      	router.testcomplete = false;

		//send the messages through the ssu2kproductdriver
		GetConnections gc = new GetConnections();
		try
		{
		  gc.execute( enva, objmsg );
		}
		catch (Exception e)
		{
		  System.out.println ("### ### Error ###:  " + e.getMessage());
		  e.printStackTrace();
		}

		//wait for a response message to come
		while (!router.testcomplete )
		{
		  try { Thread.sleep(500); }
		  catch (InterruptedException e) {}
		}
		router.testcomplete = true;

		//get any messages added to enveolope
		Iterator it = router.testenvelope.getMessages();
		boolean found = false;
		while ( it.hasNext() )
		{
			// get the connection information message
		  IStringMessage con_msg = (IStringMessage)it.next();
		  // Other connections may be listed too, so each one is matched by name first. Every
		  // returned message must carry a ConnectionName, since equals is called on it directly.
		  if (con_msg.getString("ConnectionName").equals("TestPDx"))
		  {
		   if (debug) 
		      System.out.println("\n\n" + con_msg.getObjectAsString());
		  
		  // Only a ConnectionInfoMessage counts. A matching name with any other ID leaves found
		  // false.
		  if (con_msg.getMessageID().equals( "ConnectionInfoMessage" ) )
		  {
		  	found = true;
			  
		  	// Each field must come back exactly as set above; only ConnectionName is not
		  	// re-checked. CommunicationsPort was never set on this message and is not checked.
		  	assertTrue(con_msg.getString( "ConnectionType" ).equals( "SimulationDevice" ));
		    assertTrue(con_msg.getString( "Host" ).equals( "172.16.18.16" ));
		    assertTrue(con_msg.getString( "Port" ).equals( "2000" ));
		    assertTrue(con_msg.getString( "UserName" ).equals( "JDOE" ));
		    assertTrue(con_msg.getString( "Password" ).equals( "CHANGEME" )); 
		  }
		  }
		}
		// Fails when no ConnectionInfoMessage named TestPDx was returned.
		assertTrue (found);
		}

  /**
   * testcGetSystemInfo()
   * test the GetSystemInfo class
   */
  public void testcGetSystemInfo()
  {

    if (debug) 
       System.out.println("\n\ntestcGetSystemInfo\n\n");
    
    DCILog.trace("\n\ntestcGetSystemInfo\n\n");
	  
	  
	  String[] clock = null;
	  String[] pql = null;
	  String[] mstat = null;
	  String[] clkmode = null;
	  String[] tau = null;
	  String[] inputaids = null;
	  String[] inputnames = null;
	  
    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    // ne comes from testaOpenConnection and is null if that test did not run before this one.
    objmsg.setObject("NetworkElement", ne);

    // create the message envelope
    IMessageEnvelope env = MessagePool.getMessageEnvelope(
      "GetSystemInfo");
    // No request message is added, so GetSystemInfo is sent with an empty envelope.
    env.setReturnAddress("test catcher");

    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetSystemInfo pd = new GetSystemInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean foundsc = false;
    boolean foundss = false;
    // Both IDs must appear at least once in any order. Any other message IDs are ignored.
    while ( it.hasNext() )
    {
      IStringMessage sys_msg = (IStringMessage)it.next();
      if ( sys_msg.getMessageID().equals( "SystemConfigMessage" ) )
      {
        if (debug) 
           System.out.println("\n\n" + sys_msg.getObjectAsString());
        foundsc = true;
      }
      if ( sys_msg.getMessageID().equals( "SystemStatusMessage" ) )
      {
        if (debug) 
           System.out.println("\n\n" + sys_msg.getObjectAsString());
        foundss = true;
      }
    }

    // Both asserts run only after the whole envelope has been scanned.
    assertTrue(foundsc);
    assertTrue(foundss);

  }
  
  /**
   * testd1GetLED()
   * test the GetLEDInfo class for AID S1A01; an LED info message
   * should come back
   */
  public void testd1GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd1GetLED\n\n");
    
    DCILog.trace("\n\ntestd1GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// The AID is the only value that differs between testd1GetLED and testd9GetLED. It runs S1A01
	// through S1A09.
	cmsg.setString("AID", "S1A01");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	// The request carries a single GetLEDInfoMessage holding the AID.
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    // Passes on the first LEDInfoMessage seen. Its contents and its AID are not checked against
    // the request.
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  /**
   * testd2GetLED()
   * test the GetLEDInfo class for AID S1A02; an LED info message
   * should come back
   */
  public void testd2GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd2GetLED\n\n");
    
    DCILog.trace("\n\ntestd2GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A02.
	cmsg.setString("AID", "S1A02");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  /**
   * testd3GetLED()
   * test the GetLEDInfo class for AID S1A03; an LED info message
   * should come back
   */
  public void testd3GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd3GetLED\n\n");
    
    DCILog.trace("\n\ntestd3GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A03.
	cmsg.setString("AID", "S1A03");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  /**
   * testd4GetLED()
   * test the GetLEDInfo class for AID S1A04; an LED info message
   * should come back
   */
  public void testd4GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd4GetLED\n\n");
    
    DCILog.trace("\n\ntestd4GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A04.
	cmsg.setString("AID", "S1A04");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  
  /**
   * testd5GetLED()
   * test the GetLEDInfo class for AID S1A05; an LED info message
   * should come back
   */
  public void testd5GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd5GetLED\n\n");
    
    DCILog.trace("\n\ntestd5GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A05.
	cmsg.setString("AID", "S1A05");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  
  /**
   * testd6GetLED()
   * test the GetLEDInfo class for AID S1A06; an LED info message
   * should come back
   */
  public void testd6GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd6GetLED\n\n");
    
    DCILog.trace("\n\ntestd6GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A06.
	cmsg.setString("AID", "S1A06");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  
  /**
   * testd7GetLED()
   * test the GetLEDInfo class for AID S1A07; an LED info message
   * should come back
   */
  public void testd7GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd7GetLED\n\n");
    
    DCILog.trace("\n\ntestd7GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A07.
	cmsg.setString("AID", "S1A07");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
  /**
   * testd8GetLED()
   * test the GetLEDInfo class for AID S1A08; an LED info message
   * should come back
   */
  public void testd8GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd8GetLED\n\n");
    
    DCILog.trace("\n\ntestd8GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A08.
	cmsg.setString("AID", "S1A08");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
/**
   * testd9GetLED()
   * test the GetLEDInfo class for AID S1A09; an LED info message
   * should come back
   */
  public void testd9GetLED()
  {
    if (debug) 
       System.out.println("\n\ntestd9GetLED\n\n");
    
    DCILog.trace("\n\ntestd9GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Same flow as testd1GetLED, here with AID S1A09.
	cmsg.setString("AID", "S1A09");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    GetLEDInfo pd = new GetLEDInfo();
    try
    {
      pd.execute( env, objmsg );
    }
    catch (Exception e)
    {
      System.out.println ("### ### Error ###:  " + e.getMessage());
      e.printStackTrace();
    }

    //wait for a response message to come
    while (!router.testcomplete )
    {
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    boolean found = false;
    while ( it.hasNext() )
    {
    	IStringMessage msg = (IStringMessage)it.next();
    	if ( msg.getMessageID().equals( "LEDInfoMessage" ) )
    	{
      		found = true;
	        if (debug) 
			   System.out.println("\n\n" + msg.getObjectAsString());
    	} 
    }

    assertTrue(found);
  }
  
}
