/*
 * Runs the product-driver command classes end to end and checks the replies each one delivers
 * through a shared PDRouter. Each test fills a pooled request message and envelope, wraps the
 * router (and, after the first test, the stored network element) in an ObjectMessage, and calls
 * the command's execute. It then polls the router's testcomplete flag every 500 ms until another
 * thread sets it, and reads the replies from router.testenvelope. A test passes when one reply
 * carries the expected message ID; the reply contents are only printed. State passes between tests
 * through static fields: testaOpenConnection creates the router and stores the network element,
 * every later test reuses both, and testzCloseConnection swaps in a fresh router, so the later
 * methods depend on testaOpenConnection having run first.
 */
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
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import junit.textui.TestRunner;
import com.telvenix.dci.ssu2000.pd.commands.GetData;

/**
 * Test cases that drive the PD command classes through a PDRouter and check
 * the messages they return.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestCommands extends TestCase
implements ISSU2000
{
	/**
	 * Network element read from the router once testaOpenConnection's reply has arrived. The
	 * GetSystemInfo, GetLEDInfo, GetData and GetEventData tests and testzCloseConnection pass it
	 * under the NetworkElement key, so it stays null for them if testa has not run.
	 */
	static INetworkElement ne = null;
  static String tid = "SSU_2000";
	
  static IStringMessage alarmdata = null;
  static IStringMessage alarmstatusdata = null;
  static IStringMessage commdata =null;
  static IStringMessage statusdata = null;

  /**
   * Router shared by all tests. testaOpenConnection replaces it with a new instance and
   * testzCloseConnection replaces it again; every test in between sets and polls its testcomplete
   * flag and reads its testenvelope. While it is still null, the first router.testcomplete
   * assignment in a test throws NullPointerException.
   */
  static PDRouter router = null;

  /**
   * When true, each test prints its own name and every matching reply to standard output. The
   * DCILog.trace calls run whether or not this flag is set.
   */
  static boolean debug = true;
	
  /**
   * main( args )
   * @param args command line arguments
   */
  public static void main( String[] args )
  {
    // Runs the whole class through the JUnit 3 text runner, which prints the results to the
    // console; the command-line arguments are not read.
    TestRunner.run (TestCommands.class);
  }

  /**
   * TestCommands()
   */
  public TestCommands() 
  {
    // Passes the fixed name TestCommands to TestCase; the name-taking constructor below is the one
    // that ties an instance to a single test method.
    super( "TestCommands" );
  }

  /**
   * TestCommands( name )
   */
  public TestCommands( String name )
  {
    // JUnit 3's TestSuite prefers this constructor: it builds one instance per test method, named
    // after that method, so runTest can find the method by reflection.
    super( name );
  }


  //--- Test cases ---
  
  /**
   * testaOpenConnection()
   * test the OpenConnection class
   */
  public void testaOpenConnection()
  {
    
    // Creates the shared router, opens the connection described by a ConnectionInfoMessage, waits
    // for the reply and keeps the router's network element in ne for the later tests. Nothing is
    // asserted, so the test passes whenever a reply arrives and all its messages cast to
    // IStringMessage.
    if (debug) 
       System.out.println("\n\ntestaOpenConnection\n\n");
    
    DCILog.trace("\n\ntestaOpenConnection\n\n");

    // create a router
    router = new PDRouter();

    //create the connection info for the network element
    IStringMessage msg = MessagePool.getStringMessage (
      "ConnectionInfoMessage");
    // Connection settings handed to OpenConnection: name, transport type, serial port, host, TCP
    // port and login. Every value, the port number included, is stored as a string.
    msg.setString( "ConnectionName","jdoe");
    msg.setString( "ConnectionType" , "TCP/IP");
    msg.setString( "CommunicationsPort" , "COM1");
    msg.setString( "Host" , "172.16.18.51");
    msg.setString( "Port" , "2000");
    msg.setString( "UserName" , "JDOE");
    msg.setString( "Password" , "CHANGEME");

    // The envelope is named after the OpenConnection operation. Unlike every later test, its
    // return address is initial config rather than test catcher.
    IMessageEnvelope env = MessagePool.getMessageEnvelope(
      "OpenConnection");
    env.setReturnAddress("initial config");
    env.addMessage( msg );

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    // The command reaches the router only through this ObjectMessage under the PDRouter key. No
    // NetworkElement entry is added, because ne is filled only at the end of this test.
    objmsg.setObject("PDRouter", router);

    // Cleared before execute so the wait loop below blocks until the reply has been delivered.
    // Clearing it after execute could wipe out a flag already set by a fast reply, and the loop
    // would then never end.
    router.testcomplete = false;

    //send the messages through the ssu2kproductdriver
    OpenConnection pd = new OpenConnection();
    // Any exception from execute is printed and swallowed, so a failed send does not fail the test
    // here; the test still goes on to wait for the flag.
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
      // Polls twice a second. An interrupt is ignored and the loop simply polls again, so the loop
      // can end only when another thread sets testcomplete to true. For example, a reply that
      // lands 1.2 s after execute is seen at the fourth check, about 1.5 s after execute.
      try { Thread.sleep(500); }
      catch (InterruptedException e) {}
    }
    router.testcomplete = true;

    // Read only after the wait, so it is taken once the reply has arrived. Every later test passes
    // this stored value on as NetworkElement.
    ne = router.getNetworkElement();

    //get any messages added to enveolope
    Iterator it = router.testenvelope.getMessages();
    // Each reply is cast to IStringMessage, so any other message type in the envelope would end
    // the test with a ClassCastException. The replies are printed when debug is on and are not
    // otherwise checked.
    while ( it.hasNext() )
    {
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
    // Deletes any connection named TestPDx, creates it again as a SimulationDevice, then lists the
    // connections. It asserts that the listed TestPDx entry carries the same type, host, port and
    // login that were sent in the create step.
    if (debug) 
       System.out.println("\n\ntestbConnections\n\n");
    
    DCILog.trace("\n\ntestbConnections\n\n");
		 		
		// connection info
		IStringMessage msg = MessagePool.getStringMessage(
		  "ConnectionInfoMessage" );	 
		// The same message object feeds both the DeleteConnection and the NewConnection envelopes.
		// Its fields therefore both identify the connection to remove and describe the one to
		// create.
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
		envd.addMessage( msg );      
		
		// One ObjectMessage carrying the router serves all three commands in this test; no
		// NetworkElement entry is added.
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter",router);
      	
      	// The flag is cleared before each of the three commands, but the test waits only once,
      	// after GetConnections. The delete and create replies are therefore not inspected on their
      	// own.
      	router.testcomplete = false;
	
		//send the messages through the ssu2kproductdriver
		DeleteConnection dc = new DeleteConnection();
		// A failing delete is printed and swallowed, so the create and list steps still run.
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
		
		// Sets the ID on the shared message again before it goes into the second envelope, so
		// NewConnection receives a ConnectionInfoMessage whatever DeleteConnection did to that
		// object.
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
		// GetConnections is sent with no request message; only the return address is set.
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
		// found becomes true only for an entry whose ConnectionName is TestPDx and whose ID is
		// ConnectionInfoMessage. Entries for any other connections are skipped.
		boolean found = false;
		while ( it.hasNext() )
		{
			// get the connection information message
		  IStringMessage con_msg = (IStringMessage)it.next();
		  // The name is compared first, so the ID check below only rules out other kinds of
		  // message that carry the same connection name.
		  if (con_msg.getString("ConnectionName").equals("TestPDx"))
		  {
		   if (debug) 
		      System.out.println("\n\n" + con_msg.getObjectAsString());
		  
		  if (con_msg.getMessageID().equals( "ConnectionInfoMessage" ) )
		  {
		  	found = true;
			  
		  	// Each field must equal the value sent in the create step exactly. The first mismatch
		  	// makes assertTrue throw and fails the test at that line.
		  	assertTrue(con_msg.getString( "ConnectionType" ).equals( "SimulationDevice" ));
		    assertTrue(con_msg.getString( "Host" ).equals( "172.16.18.16" ));
		    assertTrue(con_msg.getString( "Port" ).equals( "2000" ));
		    assertTrue(con_msg.getString( "UserName" ).equals( "JDOE" ));
		    assertTrue(con_msg.getString( "Password" ).equals( "CHANGEME" )); 
		  }
		  }
		}
		// Fails when no matching TestPDx entry came back, including the case where the list
		// arrived empty.
		assertTrue (found);
		}

  /**
   * testcGetSystemInfo()
   * test the GetSystemInfo class
   */
  public void testcGetSystemInfo()
  {

    // Requests system information with no request message in the envelope. The test passes only if
    // the replies include both a SystemConfigMessage and a SystemStatusMessage.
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
    // From here on every request carries both the router and the ne value stored by
    // testaOpenConnection.
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);

    // create the message envelope
    IMessageEnvelope env = MessagePool.getMessageEnvelope(
      "GetSystemInfo");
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
    // Two separate flags, each set by its own ID check, so the two replies may come back in either
    // order.
    boolean foundsc = false;
    boolean foundss = false;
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

    // Both asserts must pass; a reply that holds only one of the two messages fails at the
    // matching line.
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
    // Asks GetLEDInfo for the LED data of AID S1A01 and passes if any reply is an LEDInfoMessage.
    // The contents of that reply are printed when debug is on and are not checked.
    if (debug) 
       System.out.println("\n\ntestd1GetLED\n\n");
    
    DCILog.trace("\n\ntestd1GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// The AID picks the element whose LED data is requested. testd2 through testd12 repeat this
	// test for S1A02 through S1A12 and change only this value.
	cmsg.setString("AID", "S1A01");

    // create the message envelope
	IMessageEnvelope env = MessagePool.getMessageEnvelope(
	 	 "GetLEDInfo");
	env.setReturnAddress("test catcher");
  	env.addMessage(cmsg);

    // create a message object
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
	
	
    // Cleared before execute so that a reply arriving while execute is still running is not
    // overwritten; the loop below waits for it to turn true.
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
    // found only ever changes from false to true, so one LEDInfoMessage anywhere in the envelope
    // is enough; extra or unrelated replies do not matter.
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
   * testd2GetLED()
   * test the GetLEDInfo class for AID S1A02; an LED info message
   * should come back
   */
  public void testd2GetLED()
  {
    // Same request as testd1, but for AID S1A02. The check looks only at message IDs, so it does
    // not confirm that the returned LED data belongs to S1A02.
    if (debug) 
       System.out.println("\n\ntestd2GetLED\n\n");
    
    DCILog.trace("\n\ntestd2GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// Only the AID differs from testd1; the request message ID, envelope name and expected reply
	// ID are the same.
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
    // LED request for AID S1A03. If execute throws, the error is printed and the test still waits
    // for the flag; it then fails only if the replies hold no LEDInfoMessage.
    if (debug) 
       System.out.println("\n\ntestd3GetLED\n\n");
    
    DCILog.trace("\n\ntestd3GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// A fresh request message and envelope are taken from MessagePool for each test, so nothing
	// from the S1A02 request carries over except the shared router and ne.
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
    // LED request for AID S1A04. An empty testenvelope leaves found false, and the final assert
    // then fails the test.
    if (debug) 
       System.out.println("\n\ntestd4GetLED\n\n");
    
    DCILog.trace("\n\ntestd4GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// S1A04 is also the module AID used later by the DS1InputModule GetData tests.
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
	
	
    // The router flag is global to all tests; resetting it here separates this test's reply from
    // whatever completed the previous test.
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
    // LED request for AID S1A05, the same AID that the GPS GetData tests address later.
    if (debug) 
       System.out.println("\n\ntestd5GetLED\n\n");
    
    DCILog.trace("\n\ntestd5GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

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
	
	
    // Set before execute; setting it afterwards could erase a completion signalled during execute
    // and leave the wait loop spinning.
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
    // LED request for AID S1A06. The reply loop keeps scanning after a match, so every
    // LEDInfoMessage is printed when debug is on, not just the first.
    if (debug) 
       System.out.println("\n\ntestd6GetLED\n\n");
    
    DCILog.trace("\n\ntestd6GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

	// S1A06 reappears in the DS1 input GetData tests, with port suffixes -01 to -03.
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
    // LED request for AID S1A07, the AID that the E1 input GetData tests near the end also use.
    if (debug) 
       System.out.println("\n\ntestd7GetLED\n\n");
    
    DCILog.trace("\n\ntestd7GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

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
	
	
    // The wait below has no time limit of its own: the only exit is the flag turning true from
    // another thread.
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
    // LED request for AID S1A08, which the DS1OutputModule GetData tests address later.
    if (debug) 
       System.out.println("\n\ntestd8GetLED\n\n");
    
    DCILog.trace("\n\ntestd8GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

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
	
	
    // Cleared before execute, as in every test, so this test's wait loop cannot return on a
    // completion left over from testd7.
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
    // LED request for AID S1A09, which the Output2048 GetData tests address later.
    if (debug) 
       System.out.println("\n\ntestd9GetLED\n\n");
    
    DCILog.trace("\n\ntestd9GetLED\n\n");

    // now request the LED info

	IStringMessage cmsg = MessagePool.getStringMessage(
		  "GetLEDInfoMessage");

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
	
	
    // The ObjectMessage built just above is new for each test, but the router inside it is the
    // same static instance each time, so the flag and reply envelope are shared between tests.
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
	 * LED request for AID S1A10. Under name-ascending ordering this method sorts before
	 * testd1GetLED, because after the shared prefix testd1 the character '0' precedes 'G'; the
	 * same holds for testd11 and testd12. None of the LED tests depends on another, so only the
	 * order of output changes.
	 */
	public void testd10GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd10GetLED\n\n");
		DCILog.trace("\n\ntestd10GetLED\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A10");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		// Flag cleared before execute so that only a completion that comes after this send ends
		// the wait loop.
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// Matches on message ID alone; the LED values inside the reply are printed when
				// debug is on, not compared.
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}
	/**
	 * LED request for AID S1A11, which is also addressed by the E1OutputModule GetData tests.
	 */
	public void testd11GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd11GetLED\n\n");
		DCILog.trace("\n\ntestd11GetLED\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A11");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// Polls every 500 ms; an interrupt is swallowed and the loop polls again, so the test can
		// end only once testcomplete is true.
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}
	/**
	 * LED request for AID S1A12, the last in the run of LED tests; the later clock GetData tests
	 * also address S1A12.
	 */
	public void testd12GetLED()
	{
		if (debug)
			System.out.println("\n\ntestd12GetLED\n\n");
		DCILog.trace("\n\ntestd12GetLED\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetLEDInfoMessage");
		cmsg.setString("AID", "S1A12");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetLEDInfo");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetLEDInfo pd = new GetLEDInfo();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		// After the wait the flag is true, so the testenvelope read next holds the replies for
		// this request.
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("LEDInfoMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * Asks GetData for the ClockModuleStatusMessage of S1A01. The request names the wanted reply
	 * type in MessageType, and the test passes if a reply with that same ID comes back.
	 */
	public void testn01GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULESTATUS\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULESTATUS\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		// testn01 to testn04 all address S1A01 and differ only in this MessageType value; each
		// expects a reply whose ID is exactly the string sent here.
		cmsg.setString("MessageType", "ClockModuleStatusMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		// The flag is reset before execute so that the loop below waits for this request's reply
		// and not the previous test's.
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// For example, a reply that arrives 0.7 s after execute is seen at the third check, about
		// 1.0 s after execute, since the flag is read once at the start and then after each 500 ms
		// sleep.
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// The ID check is an exact, case-sensitive equals against the requested type, so a
				// reply of a related type such as ClockModuleConfigMessage does not count here.
				if (msg.getMessageID().equals("ClockModuleStatusMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the ClockModuleAlarmConfigMessage of S1A01. As in testn01, the test passes when
	 * a reply with that ID is present, without looking at the alarm settings inside it.
	 */
	public void testn02GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULEALARMCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULEALARMCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		// The expected reply ID below is the same string sent in MessageType; changing one without
		// the other makes the test fail.
		cmsg.setString("MessageType", "ClockModuleAlarmConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleAlarmConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the ClockModuleConfigMessage of S1A01; the test passes when the replies include
	 * a message with that ID.
	 */
	public void testn03GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULECONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULECONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		cmsg.setString("MessageType", "ClockModuleConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		// The flag is already true when the loop exits; the replies are then read from the
		// router's testenvelope.
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the ClockModuleInventoryMessage of S1A01, the last of the four S1A01 clock
	 * requests; the same four types are asked of S1A12 in testn53 to testn56.
	 */
	public void testn04GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:CLOCKMODULEINVENTORY\n\n");
		DCILog.trace("\n\ntestdGetData:CLOCKMODULEINVENTORY\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A01");
		cmsg.setString("MessageType", "ClockModuleInventoryMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// Several matching replies still leave found simply true; the count is not
				// checked.
				if (msg.getMessageID().equals("ClockModuleInventoryMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the CommModuleAlarmConfigMessage of S1A02, the first of six requests to that AID
	 * that run through testn10.
	 */
	public void testn05GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULEALARMCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULEALARMCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// S1A02 is the AID for all the CommModule types as well as the NTP and SNMP configuration
		// requests in testn09 and testn10.
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleAlarmConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleAlarmConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the CommModuleConfigMessage of S1A02; the test passes when a reply with that ID
	 * comes back.
	 */
	public void testn06GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULECONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULECONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// An execute that throws is printed by the catch above, and the test still waits here for
		// the flag.
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the CommModuleInventoryMessage of S1A02.
	 */
	public void testn07GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULEINVENTORY\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULEINVENTORY\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleInventoryMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// Only the message ID is compared; the inventory fields are printed when debug is
				// on.
				if (msg.getMessageID().equals("CommModuleInventoryMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the CommModuleStatusMessage of S1A02, the last of the four CommModule types
	 * requested from that AID.
	 */
	public void testn08GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:COMMMODULESTATUS\n\n");
		DCILog.trace("\n\ntestdGetData:COMMMODULESTATUS\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "CommModuleStatusMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("CommModuleStatusMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the NTPConfigMessage, addressed to S1A02 like the CommModule requests; it passes
	 * when a reply with that ID is returned.
	 */
	public void testn09GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:NTPCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:NTPCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		// The request and the expected reply use the same type string, NTPConfigMessage.
		cmsg.setString("MessageType", "NTPConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("NTPConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the SNMPConfigMessage of S1A02, which ends the S1A02 group.
	 */
	public void testn10GetData()
	{
		if (debug)
			System.out.println("\n\ntestdGetData:SNMPCONFIG\n\n");
		DCILog.trace("\n\ntestdGetData:SNMPCONFIG\n\n");
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A02");
		cmsg.setString("MessageType", "SNMPConfigMessage");
		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage("Test");
		objmsg.setObject("PDRouter", router);
		objmsg.setObject("NetworkElement", ne);
		router.testcomplete = false;
		GetData pd = new GetData();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println("### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// No time limit applies: this loop and the flag set by another thread are the only way the
		// test moves on.
		while (!router.testcomplete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
		router.testcomplete = true;
		if (true != false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SNMPConfigMessage")) {
					found = true;
					if (debug)
						System.out.println("\n\n" + msg.getObjectAsString());
				}
			}
			assertTrue(found);
		}
	}

	/**
	 * GetData for the GPSModuleAlarmConfigMessage of S1A05, the first of five GPS requests to that
	 * AID through testn15. Its trace text spells the type as GPSMMODULEALARMCONFIG, but the
	 * request uses GPSModuleAlarmConfigMessage.
	 */
	public void testn11GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:GPSMMODULEALARMCONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:GPSMMODULEALARMCONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString("AID", "S1A05");
		// The request is typed GPSModuleAlarmConfigMessage, and the reply check at the end expects
		// exactly that ID.
		cmsg.setString("MessageType", "GPSModuleAlarmConfigMessage");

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

		// Same wait as the other tests, written as a comparison with false; it polls every 500 ms
		// until the flag is true.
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
				// Any reply with this ID sets found; the inner values are printed only.
				if (msg.getMessageID().equals("GPSModuleAlarmConfigMessage"))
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
	 * GetData for the GPSModuleConfigMessage of S1A05; it passes when a reply with that ID comes
	 * back.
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
	
		// The flag was cleared before execute, so the loop returns only once this request has
		// completed.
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
	 * GetData for the GPSModuleInventoryMessage of S1A05.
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
				// A reply whose ID differs, for instance an error message, leaves found false, and
				// the assert below fails.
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
	 * GetData for the GPSModuleStatusMessage of S1A05; the test passes when that status message is
	 * among the replies.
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
		
		// Polling continues through interrupts, since the catch below does nothing.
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
	 * GetData for the GPSSatelliteTrackingMessage of S1A05, the last GPS request. Like the rest,
	 * it checks only that a reply with this ID is present, not its contents.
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
					// Exact equals on the message ID; satellite tracking data inside the reply is
					// printed when debug is on.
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
	 * GetData for the DS1InputModuleInventoryMessage of module S1A04, the first of six DS1 input
	 * requests to S1A04 or its port 01. The same sequence is repeated for S1A06 in testn57
	 * onwards.
	 */
	public void testn16GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTMODULEINVENTORY\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTMODULEINVENTORY\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// The module-level requests in testn16 and testn17 use the plain AID; the port-level ones
		// from testn18 on add a -01 suffix.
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
	 * GetData for the DS1InputModuleStatusMessage of S1A04.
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
					// One matching status reply is enough; found is never reset to false inside
					// the loop.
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
	 * GetData for the DS1InputPortAlarmConfigMessage of port S1A04-01; it passes when a reply with
	 * that ID is returned.
	 */
	public void testn18GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
		DCILog.trace(   "\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// The AID carries the -01 port suffix after the module AID S1A04; the four DS1InputPort
		// types in testn18 to testn21 all use this same port.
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
	 * GetData for the DS1InputPortAlarmStatusMessage of port S1A04-01.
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
		
		// Waits on the shared flag; the port request completes the same way as the module
		// requests.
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
	 * GetData for the DS1InputPortConfigMessage of port S1A04-01.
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
					// The expected ID matches the MessageType sent above,
					// DS1InputPortConfigMessage.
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
	 * GetData for the DS1InputPortPerformanceMessage of port S1A04-01, the last request to that
	 * port; it passes on any reply with that ID.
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
	 * GetData for the E1InputModuleStatusMessage of module S1A03, the first of six E1 input
	 * requests to S1A03 or its port 01. The same types are asked of S1A07 and its ports near the
	 * end of the class.
	 */
	public void testn22GetData()
	{
		boolean pass = true;
		if (debug) System.out.println("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
		DCILog.trace(   "\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
		
		//create the Cmd object
		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// S1A03 is used for the module-level E1 requests; testn24 to testn27 address its port
		// S1A03-01.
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
	 * GetData for the E1InputModuleInventoryMessage of S1A03.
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
		
		// No bound on the number of polls; the test ends only after the flag turns true.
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

	/**
	 * GetData for the E1InputPortAlarmConfigMessage of port S1A03-01. Here the result is tracked
	 * in a local named pass instead of found, but the rule is the same: it becomes true on any
	 * reply with the requested ID.
	 */
	public void testn24GetData() {
		// E1InputPortAlarmConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			// Port-level AID: the module AID S1A03 followed by the port suffix -01.
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortAlarmConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			// The loop sleeps 500 ms per pass and ignores interrupts.
			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					// pass starts false and is set only by a matching ID, so an empty envelope
					// fails the assert below.
					if (message.getMessageID().equals("E1InputPortAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the E1InputPortAlarmStatusMessage of port S1A03-01.
	 */
	public void testn25GetData() {
		// E1InputPortAlarmStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			// Same port as testn24; only the MessageType changes.
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortAlarmStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("E1InputPortAlarmStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the E1InputPortConfigMessage of port S1A03-01.
	 */
	public void testn26GetData() {
		// E1InputPortConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					// The expected ID is the string sent in MessageType; a reply of another E1
					// type does not count.
					if (message.getMessageID().equals("E1InputPortConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the E1InputPortPerformanceMessage of port S1A03-01, the last S1A03 request.
	 */
	public void testn27GetData() {
		// E1InputPortPerformance test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");
			DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A03-01");
			cmsg.setString("MessageType","E1InputPortPerformanceMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("E1InputPortPerformanceMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the CCOutputModuleStatusMessage of S1A10, the first of five CCOutput requests to
	 * that AID that run through testn32.
	 */
	public void testn28GetData() {
		// CCOutputModuleStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULESTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULESTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			// All CCOutput requests, including the port configuration one in testn32, use the
			// module AID S1A10 with no port suffix.
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the CCOutputModuleAlarmConfigMessage of S1A10.
	 */
	public void testn29GetData() {
		// CCOutputModuleAlarmConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULEALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULEALARMCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleAlarmConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			// Shared wait: the flag was cleared before execute, so it turning true marks this
			// request's completion.
			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the CCOutputModuleConfigMessage of S1A10.
	 */
	public void testn30GetData() {
		// CCOutputModuleConfig test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULECONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULECONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the CCOutputModuleInventoryMessage of S1A10; it passes on any reply with that
	 * ID.
	 */
	public void testn31GetData() {
		// CCOutputModuleInventory test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTMODULEINVENTORY\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTMODULEINVENTORY\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			cmsg.setString("MessageType","CCOutputModuleInventoryMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputModuleInventoryMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the CCOutputPortConfigMessage, sent with the module AID S1A10 rather than a port
	 * AID; it passes when a reply with that ID comes back.
	 */
	public void testn32GetData() {
		// CCOutputPortConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:CCOUTPUTPORTCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:CCOUTPUTPORTCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A10");
			// The expected reply ID below is CCOutputPortConfigMessage, the same string as this
			// MessageType.
			cmsg.setString("MessageType","CCOutputPortConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("CCOutputPortConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the DS1OutputModuleStatusMessage of S1A08, the first of five DS1 output requests
	 * to that AID that run through testn37.
	 */
	public void testn33GetData() {
		// DS1OutputModuleStatus test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULESTATUS\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULESTATUS\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			// Every DS1 output request, module or port type, uses S1A08 without a port suffix.
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleStatusMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleStatusMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the DS1OutputModuleAlarmConfigMessage of S1A08.
	 */
	public void testn34GetData() {
		// DS1OutputModuleAlarmConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULEALARMCONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULEALARMCONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleAlarmConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleAlarmConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

	/**
	 * GetData for the DS1OutputModuleConfigMessage of S1A08.
	 */
	public void testn35GetData() {
		// DS1OutputModuleConfigMessage test
		if (true == true) {
			if (debug) System.out.println("\n\ntestdGetData:DS1OUTPUTMODULECONFIG\n\n");
			DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULECONFIG\n\n");
			IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
			cmsg.setString("AID", "S1A08");
			cmsg.setString("MessageType","DS1OutputModuleConfigMessage");

			IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
			env.setReturnAddress("test catcher");
			env.addMessage(cmsg);

			IObjectMessage objmsg = new ObjectMessage("Test");
			objmsg.setObject("PDRouter", router);
			objmsg.setObject("NetworkElement", ne);
			router.testcomplete = false;
			GetData pd = new GetData();
			try {
				pd.execute(env,objmsg);
			} catch (Exception e) {
				System.out.println("### ### Error ###:  "+e.getMessage());
				e.printStackTrace();
			}

			// Polls until the other thread reports completion; interrupts only restart the sleep.
			while (!router.testcomplete) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
					//yield thread
				}
			}
			router.testcomplete = true;

			boolean pass = false;
			if (true == true) {
				pass = false;
				Iterator niter = router.testenvelope.getMessages();
				while (niter.hasNext()) {
					IStringMessage message = (IStringMessage)niter.next();
					if (message.getMessageID().equals("DS1OutputModuleConfigMessage")) {
						pass = true;
						if (debug) System.out.println("\n\n"+message.getObjectAsString());
					}
				}
				assertTrue(pass);
			}
		}
	}

/**
 * GetData for the DS1OutputModuleInventoryMessage of S1A08; the assertion is made through this,
 * which calls the same inherited assertTrue as the other tests.
 */
public void testn36GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:DS1OUTPUTMODULEINVENTORY\n\n");
        }
        DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULEINVENTORY\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A08");
        // Request and expected reply share the type string DS1OutputModuleInventoryMessage.
        cmsg.setString("MessageType", "DS1OutputModuleInventoryMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // Same 500 ms polling as elsewhere; the loop body is only the sleep.
        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                // Any reply with this exact ID sets found; the reply is printed when debug is on.
                if ( msg.getMessageID().equals("DS1OutputModuleInventoryMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the DS1OutputPortConfigMessage, sent with the module AID S1A08; the last DS1
	 * output request.
	 */
	public void testn37GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:DS1OUTPUTPORTCONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:DS1OUTPUTPORTCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A08");
        cmsg.setString("MessageType", "DS1OutputPortConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("DS1OutputPortConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the E1OutputModuleStatusMessage of S1A11, the first of five E1 output requests
	 * to that AID that run through testn42.
	 */
	public void testn38GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTMODULESTATUS\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTMODULESTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        // S1A11 is used for every E1 output request, including the port configuration in testn42.
        cmsg.setString("AID", "S1A11");
        cmsg.setString("MessageType", "E1OutputModuleStatusMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("E1OutputModuleStatusMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the E1OutputModuleAlarmConfigMessage of S1A11.
	 */
	public void testn39GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTMODULEALARMCONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTMODULEALARMCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A11");
        cmsg.setString("MessageType", "E1OutputModuleAlarmConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
        if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("E1OutputModuleAlarmConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the E1OutputModuleConfigMessage of S1A11.
	 */
	public void testn40GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTMODULECONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTMODULECONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A11");
        cmsg.setString("MessageType", "E1OutputModuleConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("E1OutputModuleConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the E1OutputModuleInventoryMessage of S1A11; it passes when that inventory reply
	 * is present.
	 */
	public void testn41GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTMODULEINVENTORY\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTMODULEINVENTORY\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A11");
        cmsg.setString("MessageType", "E1OutputModuleInventoryMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("E1OutputModuleInventoryMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the E1OutputPortConfigMessage, sent with the module AID S1A11; the last E1
	 * output request.
	 */
	public void testn42GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTPORTCONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTPORTCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A11");
        cmsg.setString("MessageType", "E1OutputPortConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("E1OutputPortConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the Output2048ModuleStatusMessage of S1A09, the first of five Output2048
	 * requests to that AID that run through testn47.
	 */
	public void testn43GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048MODULESTATUS\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048MODULESTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        // Every Output2048 request, including the port configuration in testn47, uses S1A09 with
        // no suffix.
        cmsg.setString("AID", "S1A09");
        cmsg.setString("MessageType", "Output2048ModuleStatusMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("Output2048ModuleStatusMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the Output2048ModuleAlarmConfigMessage of S1A09.
	 */
	public void testn44GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048MODULEALARMCONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048MODULEALARMCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A09");
        cmsg.setString("MessageType", "Output2048ModuleAlarmConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
        if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("Output2048ModuleAlarmConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the Output2048ModuleConfigMessage of S1A09.
	 */
	public void testn45GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048MODULECONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048MODULECONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A09");
        cmsg.setString("MessageType", "Output2048ModuleConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("Output2048ModuleConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the Output2048ModuleInventoryMessage of S1A09.
	 */
	public void testn46GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048MODULEINVENTORY\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048MODULEINVENTORY\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A09");
        cmsg.setString("MessageType", "Output2048ModuleInventoryMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("Output2048ModuleInventoryMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the Output2048PortConfigMessage, sent with the module AID S1A09; the last
	 * Output2048 request.
	 */
	public void testn47GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048PORTCONFIG\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048PORTCONFIG\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A09");
        cmsg.setString("MessageType", "Output2048PortConfigMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                if ( msg.getMessageID().equals("Output2048PortConfigMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * GetData for the StatusBarMessage. Unlike the module requests, it is sent with the AID set to
	 * an empty string.
	 */
	public void testn48GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:STATUSBAR\n\n");
        }
        DCILog.trace("\n\ntestdGetData:STATUSBAR\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        // The AID key is still set, to an empty string, so the request has the same two fields as
        // every other GetData request.
        cmsg.setString("AID", "");
        cmsg.setString("MessageType", "StatusBarMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                IStringMessage msg = (IStringMessage)it.next();
                // Passes on any reply whose ID is StatusBarMessage; its contents are printed only.
                if ( msg.getMessageID().equals("StatusBarMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}

	/**
	 * SystemConfiguration
	 */
	public void testn49GetData () {

		// GetData for the SystemConfigMessage with an empty AID. testcGetSystemInfo receives the
		// same message ID through the GetSystemInfo command; this test asks for it on its own
		// through GetData.
		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Empty AID, as in the status bar request, together with a system-level MessageType.
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		// Waits the same way, comparing the flag with false and sleeping 500 ms between checks.
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the SystemStatusMessage with an empty AID, the second of the three system-level
	 * requests.
	 */
	public void testn50GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMSTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMSTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the SystemInventoryMessage with an empty AID, the last of the three system-level
	 * requests.
	 */
	public void testn51GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "SYSTEMINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "SYSTEMINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "");
		cmsg.setString ("MessageType", "SystemInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("SystemInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the ClockModuleStatusMessage of S1A12, repeating testn01's request for this AID.
	 * It is the first of four clock requests to S1A12 that run through testn56.
	 */
	public void testn53GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULESTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULESTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// S1A12 instead of the S1A01 used in testn01 to testn04; the MessageType values repeat
		// that group's in the same order.
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the ClockModuleAlarmConfigMessage of S1A12.
	 */
	public void testn54GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULEALARMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULEALARMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleAlarmConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleAlarmConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the ClockModuleConfigMessage of S1A12.
	 */
	public void testn55GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULECONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULECONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the ClockModuleInventoryMessage of S1A12, the last clock request.
	 */
	public void testn56GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "CLOCKMODULEINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "CLOCKMODULEINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A12");
		cmsg.setString ("MessageType", "ClockModuleInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("ClockModuleInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}


	/**
	 * GetData for the DS1InputModuleInventoryMessage of module S1A06, which starts the DS1 input
	 * requests for S1A06: two module types, then four port types on each of ports 01, 02 and 03.
	 */
	public void testn57GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTMODULEINVENTORY" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTMODULEINVENTORY" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// S1A06 plays the part that S1A04 played in testn16 to testn21.
		cmsg.setString ("AID", "S1A06");
		cmsg.setString ("MessageType", "DS1InputModuleInventoryMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputModuleInventoryMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the DS1InputModuleStatusMessage of S1A06.
	 */
	public void testn58GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTMODULESTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTMODULESTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06");
		cmsg.setString ("MessageType", "DS1InputModuleStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputModuleStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the DS1InputPortAlarmConfigMessage of port S1A06-01.
	 */
	public void testn59GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTALARMCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTALARMCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		// Port 01 of S1A06; testn63 to testn66 and testn67 to testn70 repeat the same four port
		// types for ports 02 and 03.
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortAlarmConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortAlarmConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the DS1InputPortAlarmStatusMessage of port S1A06-01.
	 */
	public void testn60GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTALARMSTATUS" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTALARMSTATUS" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortAlarmStatusMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortAlarmStatusMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the DS1InputPortConfigMessage of port S1A06-01.
	 */
	public void testn61GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTCONFIG" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTCONFIG" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortConfigMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortConfigMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}

	/**
	 * GetData for the DS1InputPortPerformanceMessage of port S1A06-01, the last request to that
	 * port.
	 */
	public void testn62GetData () {

		if (debug) System.out.println("\n\ntestdGetData:" + "DS1INPUTPORTPERFORMANCE" + "\n\n");

		DCILog.trace("\n\ntestdGetData:" + "DS1INPUTPORTPERFORMANCE" + "\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
		cmsg.setString ("AID", "S1A06-01");
		cmsg.setString ("MessageType", "DS1InputPortPerformanceMessage");

		IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
		env.setReturnAddress("test catcher");
		env.addMessage(cmsg);
		IObjectMessage objmsg = new ObjectMessage ("Test");

		objmsg.setObject ("PDRouter", router);
		objmsg.setObject ("NetworkElement", ne);

		router.testcomplete = false;

		GetData pd = new GetData ();
		try {
			pd.execute(env, objmsg);
		} catch (Exception e) {
			System.out.println( "### ### Error ###:  " + e.getMessage());
			e.printStackTrace();
		}
		while (router.testcomplete == false) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}


		router.testcomplete = true;
		boolean result = ("complete" != "complete");

		if (result == false) {
			Iterator it = router.testenvelope.getMessages();
			boolean found = false;
			while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				if (msg.getMessageID().equals("DS1InputPortPerformanceMessage")) {
					found = true;
					if (debug) System.out.println("\n\n" + msg.getObjectAsString());
				}
			}

			assertTrue(found);
		}

	}   
   
    /**
     *  Retrieves a single DS1InputPortAlarmConfig data object.
     */
    public void testn63GetData() {
       // GetData for the DS1InputPortAlarmConfigMessage of port S1A06-02; it passes when a reply
       // with that ID is returned.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     // Port 02 of module S1A06.
  	     cmsg.setString("AID",         "S1A06-02");
  	     cmsg.setString("MessageType", "DS1InputPortAlarmConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       // The single-line loop sleeps 500 ms per pass and ignores interrupts until the flag is
       // true.
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  // msg is declared outside the loop and reassigned for each reply; only found feeds the
       	  // assertion.
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortAlarmConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortAlarmStatus data object.
     */
    public void testn64GetData() {
       // GetData for the DS1InputPortAlarmStatusMessage of port S1A06-02.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-02");
  	     cmsg.setString("MessageType", "DS1InputPortAlarmStatusMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortAlarmStatusMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortConfig data object.
     */
    public void testn65GetData() {
       // GetData for the DS1InputPortConfigMessage of port S1A06-02.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-02");
  	     cmsg.setString("MessageType", "DS1InputPortConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortPerformance data object.
     */
    public void testn66GetData() {
       // GetData for the DS1InputPortPerformanceMessage of port S1A06-02.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-02");
  	     cmsg.setString("MessageType", "DS1InputPortPerformanceMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortPerformanceMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortAlarmConfig data object.
     */
    public void testn67GetData() {
       // GetData for the DS1InputPortAlarmConfigMessage of port S1A06-03, the first of four
       // requests to port 03.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     // Port 03 of module S1A06; the MessageType sequence is the same as for ports 01 and 02.
  	     cmsg.setString("AID",         "S1A06-03");
  	     cmsg.setString("MessageType", "DS1InputPortAlarmConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortAlarmConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortAlarmStatus data object.
     */
    public void testn68GetData() {
       // GetData for the DS1InputPortAlarmStatusMessage of port S1A06-03.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMSTATUS\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-03");
  	     cmsg.setString("MessageType", "DS1InputPortAlarmStatusMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortAlarmStatusMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortConfig data object.
     */
    public void testn69GetData() {
       // GetData for the DS1InputPortConfigMessage of port S1A06-03.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-03");
  	     cmsg.setString("MessageType", "DS1InputPortConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single DS1InputPortPerformance data object.
     */
    public void testn70GetData() {
       // GetData for the DS1InputPortPerformanceMessage of port S1A06-03, the last DS1 input
       // request.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTPERFORMANCE\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-03");
  	     cmsg.setString("MessageType", "DS1InputPortPerformanceMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("DS1InputPortPerformanceMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single E1InputModuleStatus data object.
     */
    public void testn71GetData() {
       // GetData for the E1InputModuleStatusMessage of module S1A07, which starts the E1 input
       // requests for that module and its ports 01 to 03.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     // S1A07 plays the part that S1A03 played in testn22 to testn27.
  	     cmsg.setString("AID",         "S1A07");
  	     cmsg.setString("MessageType", "E1InputModuleStatusMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("E1InputModuleStatusMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single E1InputModuleInventory data object.
     */
    public void testn72GetData() {
       // GetData for the E1InputModuleInventoryMessage of S1A07.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTMODULEINVENTORY\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTMODULEINVENTORY\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A07");
  	     cmsg.setString("MessageType", "E1InputModuleInventoryMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("E1InputModuleInventoryMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single E1InputPortAlarmConfig data object.
     */
    public void testn73GetData() {
       // GetData for the E1InputPortAlarmConfigMessage of port S1A07-01.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     // Port 01 of S1A07; testn73 to testn76 request its four E1InputPort types.
  	     cmsg.setString("AID",         "S1A07-01");
  	     cmsg.setString("MessageType", "E1InputPortAlarmConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("E1InputPortAlarmConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single E1InputPortAlarmStatus data object.
     */
    public void testn74GetData() {
       // GetData for the E1InputPortAlarmStatusMessage of port S1A07-01.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A07-01");
  	     cmsg.setString("MessageType", "E1InputPortAlarmStatusMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("E1InputPortAlarmStatusMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }	

    /**
     *  Retrieves a single E1InputPortConfig data object.
     */
    public void testn75GetData() {
       // GetData for the E1InputPortConfigMessage of port S1A07-01.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A07-01");
  	     cmsg.setString("MessageType", "E1InputPortConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       router.testcomplete = false;   
       GetData pd = new GetData();
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  boolean found = false;
       	  while ( it.hasNext()) {
       	  	msg = (IStringMessage)it.next();
       	  	if ( msg.getMessageID().equals("E1InputPortConfigMessage"))
       	  	{
       	  		found = true;
		        if ( debug ) System.out.println("\n\n" + msg.getObjectAsString());	              
       	  	}	  
       	  }
       	  assertTrue(found);	
       }
    }



    /**
     * GetData for the E1InputPortPerformanceMessage of port S1A07-01. From here on the types are
     * written with full package names, but they are the same classes that the imports name.
     */
    public void testn76GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        // Last request to port S1A07-01.
        cmsg.setString("AID", "S1A07-01");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // Polls every 500 ms; the empty catch lets an interrupt fall through to the next check.
        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                // The expected ID is the MessageType sent above; found stays false if it never
                // appears.
                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortAlarmConfigMessage of port S1A07-02.
     */
    public void testn77GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        // Port 02 of module S1A07.
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortAlarmStatusMessage of port S1A07-02.
     */
    public void testn78GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmStatusMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmStatusMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortConfigMessage of port S1A07-02.
     */
    public void testn79GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortAlarmConfigMessage of port S1A07-02, with the same AID and
     * MessageType as testn77.
     */
    public void testn80GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortAlarmStatusMessage of port S1A07-03.
     */
    public void testn81GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        // Port 03 of module S1A07.
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortAlarmStatusMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmStatusMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortConfigMessage of port S1A07-03.
     */
    public void testn82GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortPerformanceMessage of port S1A07-03.
     */
    public void testn83GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * GetData for the E1InputPortPerformanceMessage of port S1A07-03, with the same AID and
     * MessageType as testn83.
     */
    public void testn84GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }


    /**
     * Asks the GetEventData command for the latest records of type Event and passes if an
     * EventDataMessage comes back. The request message has no AID; it carries a Type and a Count
     * instead.
     */
    public void testo1GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto1GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto1GetEvent\n\n");

        // Pauses one second before building the request; an interrupt during the pause is ignored.
        try {Thread.sleep(1000);} catch( java.lang.InterruptedException e) {};


        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        // Type selects the kind of record; testo2 and testo3 send Alarm and Report with the same
        // envelope and the same expected reply ID.
        cmsg.setString("Type", "Event");
        // Count is sent as the string 20, like every other value in these messages.
        cmsg.setString("Count", "20");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        // A new GetEventData instance, run like the GetData commands: execute, then wait on the
        // shared flag.
        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                // Every event request expects the single reply ID EventDataMessage, whatever Type
                // was asked for.
                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }


    /**
     * Requests records of type Alarm, Count 20, through GetEventData and passes on any
     * EventDataMessage reply.
     */
    public void testo2GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto2GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto2GetEvent\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        // Only Type differs from testo1's request; there is no one-second pause before this one.
        cmsg.setString("Type", "Alarm");
        cmsg.setString("Count", "20");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests records of type Report with Count 100, the largest count in the suite, and passes
     * on any EventDataMessage reply.
     */
    public void testo3GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto3GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto3GetEvent\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        cmsg.setString("Type", "Report");
        // 100 instead of the 20 used by testo1 and testo2; the test does not check how many
        // records come back.
        cmsg.setString("Count", "100");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);

        }
    }

    /**
     * Closes the connection through CloseConnection, using a fresh router and the ne stored by
     * testaOpenConnection. No assertion is made: the replies are only printed, so the test passes
     * once the flag turns true and every reply casts to IStringMessage.
     */
    public void testzCloseConnection()
    {
        if ( debug)
        {
            System.out.println("\n\ntestzCloseConnection\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestzCloseConnection\n\n");


        // Connection and login information for the connection to close
        router = new com.telvenix.dci.sm.pd.test.PDRouter();


        // Connection settings naming the connection to close, built from the same fields that
        // testaOpenConnection sent.
        com.telvenix.dci.sm.messaging.IStringMessage msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("ConnectionInfoMessage");


        msg.setString("ConnectionName","jdoe");
        msg.setString("ConnectionType","TCP/IP");
        msg.setString("CommunicationsPort","COM1");
        msg.setString("Host","172.16.18.51");
        msg.setString("Port","2000");
        msg.setString("UserName","JDOE");
        msg.setString("Password","<password>");


        // The envelope is named after the CloseConnection operation, and its return address is
        // test catcher like the other tests.
        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("CloseConnection");
        env.setReturnAddress("test catcher"); // This is the address of the place/module to
        // where the Protocol Driver routes the
        // Message Envelope upon completing it's work
        env.addMessage(msg);

        // The Protocol Driver operates on that information
        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        // The new router, not the one used by the earlier tests, is handed to CloseConnection, so
        // the flag and testenvelope checked below belong to this router.
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        // Cleared before execute, as in the other tests, so the loop waits for this command's
        // completion on the new router.
        router.testcomplete = false;



        com.telvenix.dci.ssu2000.pd.commands.CloseConnection pd = new com.telvenix.dci.ssu2000.pd.commands.CloseConnection();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e )
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete )
        {
            try { Thread.sleep(500);} catch ( InterruptedException iex) {}
        }

        router.testcomplete = true;

        if ( true != false)
        {
            // Replies are printed when debug is on; nothing checks their IDs or contents.
            java.util.Iterator it = router.testenvelope.getMessages();
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage config_msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( debug)
                {
                    System.out.println("\n\n" + config_msg.getObjectAsString());
                }

            }
        }

    }
}
