/*
 * Runs an ordered JUnit suite against a live unit through the PD command classes: open a
 * connection, read one configuration screen, flip one or two fields, send the altered message back
 * through ChangeData, check the reply, and finally close. JUnit builds a new instance for each
 * test method, so the router and network element live in static fields. An open test sets them and
 * every later test reads them, which means the tests only work in the order suite() lists them.
 * Each command gets an envelope plus an object message that carries the router and, where needed,
 * the network element. Completion arrives asynchronously: the router sets its testcomplete flag,
 * the test polls that flag, and then it reads the reply messages from router.testenvelope.
 */
package com.telvenix.dci.ot21.pd.test;

import com.telvenix.dci.ot21.pd.commands.ChangeData;
import com.telvenix.dci.ot21.pd.commands.CloseConnection;
import com.telvenix.dci.ot21.pd.commands.OpenConnection;
import com.telvenix.dci.ot21.pd.commands.RestoreUserConfig;
import com.telvenix.dci.ot21.pd.commands.SaveUserConfig;
import com.telvenix.dci.ot21.pd.utility.ScreenMessages;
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

public class TestSetCommands extends TestCase implements IOT21 
{
  /**
   * Shared by every test instance; it is taken from the router after each open and each close, and
   * the change tests pass it to ScreenMessages and ChangeData.
   */
  static INetworkElement ne = null;
	static String tid = "OT21";
	static IStringMessage alarmdata = null;
	static IStringMessage alarmstatusdata = null;
	static IStringMessage commdata = null;
	static IStringMessage statusdata = null;
	/**
	 * Replaced by each open test; all later commands pass this router in their object message and
	 * poll its testcomplete flag until it reports the reply.
	 */
	static PDRouter router = null;
	/**
	 * When true, test names and every returned message are printed to standard output in addition
	 * to the DCILog trace.
	 */
	static boolean debug = true;
		  
/**
 * Runs the ordered suite with the text runner, then calls System.exit, which ends the JVM even
 * while other threads are still running.
 */
public static void main(String[] args)
{
   TestRunner.run(suite());

   System.exit(0);
}

public TestSetCommands()
{
  super("TestSetCommands");
}

/**
 * The name selects which public test method JUnit invokes for this instance, so it must match a
 * method name exactly.
 */
public TestSetCommands(String name)
{
	super(name);
}

/**
 * Lists the tests in the order they depend on each other: each open comes before the change and
 * close tests that use its router and network element.
 */
public static Test suite()
{
  TestSuite suite = new TestSuite();
  suite.addTest(new TestSetCommands("testaOpenConnection"));
  suite.addTest(new TestSetCommands("testSeta01"));
  suite.addTest(new TestSetCommands("testSeta02"));
  suite.addTest(new TestSetCommands("testSeta03"));
  suite.addTest(new TestSetCommands("testSeta04"));
  suite.addTest(new TestSetCommands("testSeta05"));
  suite.addTest(new TestSetCommands("testSeta06"));
  suite.addTest(new TestSetCommands("testSeta07"));
  suite.addTest(new TestSetCommands("testSeta08"));
  // Closing the first connection before the second open lets testSetb01 run against a new router
  // and network element.
  suite.addTest(new TestSetCommands("testaCloseConnection"));
  suite.addTest(new TestSetCommands("testbOpenConnection"));
  suite.addTest(new TestSetCommands("testSetb01"));
  suite.addTest(new TestSetCommands("testbCloseConnection"));
  return suite;
}

/**
 * Creates a new router, sends OpenConnection with the connection details, waits until the router
 * reports completion, and then keeps the router's network element for the tests that follow.
 */
public void testaOpenConnection()
{
  if(debug)
    System.out.println("\n\ntestaOpenConnection\n\n");
  
  DCILog.trace("\n\ntestaOpenConnection\n\n");
  
  // A new router for each open means flags and replies from an earlier connection are not seen by
  // this one.
  router = new PDRouter();
  
  //add the connection info message
  IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
            
  // build the data for the connection info message.
  
  msg.setString("ConnectionName", "testconn");                  
  msg.setString("ConnectionType", "TCP/IP");               
  msg.setString("Host", "172.16.18.53");                    
  msg.setString("Port", "2000");        
  msg.setString("UserName", "TESTUSER");                      
  msg.setString("Password", "CHANGEME");                      
  
  // The envelope names the command and carries the return address and the ConnectionInfoMessage;
  // the router travels separately in the object message under the key PDRouter.
  IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  
  // Cleared before execute so that a completion left over from an earlier command is not taken as
  // this one; the router sets it true when the reply arrives.
  router.testcomplete = false;   
      
  OpenConnection pd = new OpenConnection();
  
  // Exceptions from execute are printed and not rethrown, so the test continues into the wait loop
  // below instead of failing here.
  try
  {
    pd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }

  // Polls every 500 ms with no counter, so this method returns only once the router sets
  // testcomplete.
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
  }
  router.testcomplete = true;
  
  boolean found = true;
  
  if(found)
  {
    // Stored in the static field so that the change tests, each running on a new instance, address
    // the unit this open reached.
    ne = router.getNetworkElement();
  }
}

  /**
   * Sends SaveUserConfig for the current unit and asserts that a reply with ID Success came back;
   * router and ne must already be set by an open test.
   */
  private void saveUserConfig()
  {
    if(debug)
      System.out.println("\n\nsaveUserConfig\n\n");
    
    DCILog.trace("\n\nsaveUserConfig\n\n");

    IMessageEnvelope env = MessagePool.getMessageEnvelope("SaveUserConfig");
    env.setReturnAddress("test catcher");
    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
    
    router.testcomplete = false;
    
    SaveUserConfig suc = new SaveUserConfig();
    
    
    // Called outside a try, so any exception from execute propagates to the calling test and fails
    // it.
    suc.execute(env, objmsg);
    
    // Unlike the change tests, this wait has no counter and ends only when the router sets
    // testcomplete.
    while (!router.testcomplete)
    {
      try
      {
      Thread.sleep(500);
      }
      catch (InterruptedException ex)
      {
      }
    }
    
    router.testcomplete = true;
    
    boolean found = true;

    if (found)
    {
      // router.testenvelope holds the reply envelope stored by the router; each entry is cast to
      // IStringMessage, so an entry of another type would throw ClassCastException.
      Iterator it = router.testenvelope.getMessages();
      
      found = false;
      
      while (it.hasNext())
      {
        IStringMessage con_msg = (IStringMessage)it.next();
        
        if(con_msg.getMessageID().equals("Success"))
        {
          found = true;
        }
      }
      
      // Passes if any reply message, in any position, has the ID Success.
      assertTrue(found);
    }

    try
    {
      Thread.sleep(1500);
    }
    catch (InterruptedException ex1)
    {
    }
  }
  
/**
 * Reads the COMM screen's comm configuration, flips the first hard and soft handshake entries,
 * sends the whole message back through ChangeData, and asserts that the reply contains a
 * CommConfigMessage.
 */
public void testSeta01()
{
  try
  {
    // Waits 20 s before starting; the other change tests in the first group wait 10 s.
    Thread.sleep(20000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta01\n\n");
  
  DCILog.trace("\n\ntestSeta01\n\n");
  
  //first get the existing comm data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "COMM", router, true);
  
  // The message from ScreenMessages is edited in place and reused as the ChangeData payload, so
  // every field that is not toggled below is sent back with the value just read.
  IStringMessage msg = sm.commConfig();
  
  //get the handshake arrays to use to build the change data message
  
  String[] hshake = msg.getStringArray("HardHandShake");
  // Both arrays must have at least one entry, since index 0 is read and replaced below.
  String[] sshake = msg.getStringArray("SoftHandShake");
  
  //change the data just a bit
  
  if (hshake[0].equals("HON"))
    hshake[0] = "HOFF";
  else
    hshake[0] = "HON";
  
  // Each toggle maps one value of a pair to the other and everything else to a fixed value; for
  // example SON becomes SOFF, while SOFF or any other value becomes SON.
  if(sshake[0].equals("SON"))
    sshake[0] = "SOFF";
  else
    sshake[0] = "SON";
  
  //set the arrays back into the orig message
  
  msg.setStringArray("HardHandShake", hshake);
  // Writing both arrays back keeps the message correct whether or not getStringArray returned the
  // stored array or a copy.
  msg.setStringArray("SoftHandShake", sshake);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  // Reset to zero before each ChangeData so the router's count of data changes starts fresh for
  // this request.
  router.datachanges = 0;
  
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  // Bounded wait: the counter rises once per 500 ms sleep and the loop breaks when it exceeds 50,
  // so it gives up after 51 sleeps, about 25.5 s, and then checks the envelope anyway.
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  // Set true after the wait whether it ended by completion or by the counter limit.
  router.testcomplete = true;
  
  if(found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    // The check passes if at least one reply message carries the expected ID, whatever else the
    // envelope holds.
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("CommConfigMessage"))
      {
        found = true;
      }
      
      // Every reply message is printed, not only the matching one.
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the alarm configuration from the SYS screen, flips the first notification code, the first
 * set delay and Elev1, sends the message through ChangeData, and asserts that an
 * AlarmConfigMessage came back.
 */
public void testSeta02()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta02\n\n");
  
  DCILog.trace("\n\ntestSeta02\n\n");
  
  //first get the existing alarm data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "SYS", router, true);
  
  IStringMessage msg = sm.alarmConfig();
  
  //get the arrays to use to build the change data message
  
  String[] ntfcncde = msg.getStringArray("Ntfcncde");
  String[] setdelay = msg.getStringArray("SetDelay");
  // Elev1 is a single string rather than an array, so it is read with getString and written back
  // with setString.
  String elev1 = msg.getString("Elev1");
  
  //change the data just a bit
  
  if (ntfcncde[0].equals("MN"))
    ntfcncde[0] = "MJ";
  else
    ntfcncde[0] = "MN";
  
  // Example: a first SetDelay entry of 12 becomes 13, and 13 or any other value becomes 12.
  if(setdelay[0].equals("12"))
    setdelay[0] = "13";
  else
    setdelay[0] = "12";
 
  // Example: 86400 becomes 85000, and 85000 or any other value becomes 86400.
  if(elev1.equals("86400"))
    elev1 = "85000";
  else
    elev1 = "86400";
  
  //set the arrays back into the orig message
  
  msg.setStringArray("Ntfcncde", ntfcncde);
  msg.setStringArray("SetDelay", setdelay);
  msg.setString("Elev1", elev1);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      // Only AlarmConfigMessage counts as success for this test.
      if(con_msg.getMessageID().equals("AlarmConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the GPS configuration from the ENG screen, toggles Average and Posel, sends the message
 * through ChangeData, and asserts that a GPSConfigMessage came back.
 */
public void testSeta03()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta03\n\n");
  
  DCILog.trace("\n\ntestSeta03\n\n");
  
  //first get the existing gps data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "ENG", router, true);
  
  IStringMessage msg = sm.gpsConfig();
  
  //get the values to use to build the change data message
  
  String average = msg.getString("Average");
  String posel = msg.getString("Posel");
  
  //change the data just a bit
  
  if (average.equals("300"))
    average = "301";
  else
    average = "300";
  
  // Example: Posel 5 becomes 6, and 6 or any other value becomes 5; Average flips between 300 and
  // 301 in the same way.
  if(posel.equals("5"))
    posel = "6";
  else
    posel = "5";
  
  //set the values back into the orig message
  
  msg.setString("Average", average);
  msg.setString("Posel", posel);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("GPSConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the PORT-A port configuration, toggles Comp and ZS, sends the message through ChangeData,
 * and asserts that a PortConfigMessage came back.
 */
public void testSeta04()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta04\n\n");
  
  DCILog.trace("\n\ntestSeta04\n\n");
  
  //first get the existing port data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "PORT-A", router, true);
  
  IStringMessage msg = sm.portConfig();
  
  //get the values to use to build the change data message
  
  String comp = msg.getString("Comp");
  String zs = msg.getString("ZS");
  
  //change the data just a bit
  
  if (comp.equals("133"))
    comp = "266";
  else
    comp = "133";
  
  // Example: Comp 133 becomes 266 and any other value becomes 133; ZS ON becomes OFF and any other
  // value becomes ON.
  if(zs.equals("ON"))
    zs = "OFF";
  else
    zs = "ON";
  
  //set the values back into the orig message
  
  msg.setString("ZS", zs);
  // The two keys are distinct, so the order of these two set calls does not matter.
  msg.setString("Comp", comp);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("PortConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the SNTP configuration from the COMM screen, toggles the broadcast mask and interval,
 * sends the message through ChangeData, and asserts that an SNTPConfigMessage came back.
 */
public void testSeta05()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta05\n\n");
  
  DCILog.trace("\n\ntestSeta05\n\n");
  
  //first get the existing sntp data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "COMM", router, true);
  
  IStringMessage msg = sm.sntpConfig();
  
  //get the values to use to build the change data message
  
  String broadcastmask = msg.getString("BroadCastMask");
  String interval = msg.getString("Interval");
  
  //change the data just a bit
  
  if(broadcastmask.equals("0.0.0.0"))
    broadcastmask = "0.0.0.1";
  else
    broadcastmask = "0.0.0.0";
  
  // Example: Interval 64 becomes 32, and any other value becomes 64; the mask flips between its
  // two dotted values in the same way.
  if(interval.equals("64"))
    interval = "32";
  else
    interval = "64";
  
  //set the values back into the orig message
  
  msg.setString("BroadCastMask", broadcastmask);
  msg.setString("Interval", interval);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("SNTPConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the system configuration from the SYS screen, replaces element 5 of E1SSM, sends the
 * message through ChangeData, and asserts that a SystemConfigMessage came back.
 */
public void testSeta06()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta06\n\n");
  
  DCILog.trace("\n\ntestSeta06\n\n");
  
  //first get the existing system data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "SYS", router, true);
  
  // The E1SSM array in this message must have at least six entries, because element 5 is read and
  // replaced below.
  IStringMessage msg = sm.systemConfig();
  
  //get the arrays to use to build the change data message
  
  String[] e1ssm = msg.getStringArray("E1SSM");
  
  //change the data just a bit
  
  if(e1ssm[5].equals("0x04"))
    e1ssm[5] = "05";
  else
    e1ssm[5] = "04";
 
  //set the arrays back into the orig message
  
  msg.setStringArray("E1SSM", e1ssm);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("SystemConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads the OUT-A AMI output configuration, toggles CRC and the third Comp entry, sends the
 * message through ChangeData, and asserts that an OutputAMIConfigMessage came back.
 */
public void testSeta07()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta07\n\n");
  
  DCILog.trace("\n\ntestSeta07\n\n");
  
  //first get the existing output data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "OUT-A", router, true);
  
  IStringMessage msg = sm.outputAMIConfig();
  
  //get the values to use to build the change data message
  
  String crc = msg.getString("CRC");
  // Here Comp is an array rather than the single string used by the port test, and index 2 must
  // exist.
  String[] comp = msg.getStringArray("Comp");
  
  //change the data just a bit
  
  if(crc.equals("ON"))
    crc = "OFF";
  else
    crc = "ON";
  
  // Example: a third entry of 133 becomes 266, and 266 or any other value becomes 133.
  if(comp[2].equals("133"))
    comp[2] = "266";
  else
    comp[2] = "133";
  
  //set the values back into the orig message
  
  msg.setString("CRC", crc);
  msg.setStringArray("Comp", comp);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("OutputAMIConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Reads both the OUT-B 2048 output configuration and the output status, sets the third Enabled
 * entry from the third status entry, sends only the configuration through ChangeData, and asserts
 * that an Output2048ConfigMessage came back.
 */
public void testSeta08()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSeta08\n\n");
  
  DCILog.trace("\n\ntestSeta08\n\n");
  
  //first get the existing output config and status from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "OUT-B", router, true);
  
  IStringMessage msg = sm.output2048Config();
  
  // A second read on the same ScreenMessages returns the status; its State decides the new Enabled
  // value instead of the current Enabled value.
  IStringMessage statmsg = sm.outputStatus();
  
  //get the arrays to use to build the change data message
  
  String[] enabled = msg.getStringArray("Enabled");
  String[] state = statmsg.getStringArray("State");
  
  // Example: State[2] of OK gives Enabled[2] = DIS, and any other state gives ENA; both arrays
  // need at least three entries.
  if(state[2].equals("OK"))
    enabled[2] = "DIS";
  else
    enabled[2] = "ENA";
  
  //set the arrays back into the orig message
  
  msg.setStringArray("Enabled", enabled);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  boolean found = true;

  router.testcomplete = true;
  
  if (found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("Output2048ConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}
  
/**
 * Sends CloseConnection for the first connection with the same connection details used to open it,
 * waits until the router reports completion, and asserts that a CloseConnectionReturn reply came
 * back.
 */
public void testaCloseConnection()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }
  if(debug)
    System.out.println("\n\ntestaCloseConnection\n\n");
  
  DCILog.trace("\n\ntestaCloseConnection\n\n");
    
  //add the connection info message
  IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
            
  // build the data for the connection info message.
  
  msg.setString("ConnectionName", "testconn");                  
  msg.setString("ConnectionType", "TCP/IP");               
  msg.setString("Host", "172.16.18.53");                    
  msg.setString("Port", "2000");        
  msg.setString("UserName", "TESTUSER");                      
  msg.setString("Password", "CHANGEME");                      
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  // Only the router is passed; the close request does not carry the network element.
  objmsg.setObject("PDRouter", router);  
  
  router.testcomplete = false;   
      
  CloseConnection pd = new CloseConnection();
  
  try
  {
    pd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }

  // Polls every 250 ms with no counter, so it returns only once the router sets testcomplete.
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(250);
    }
    catch (InterruptedException ex)
    {
    }
  }
  router.testcomplete = true;
  
  boolean found = true;
  
  if(found)
  {
    // ne is re-read from the router after the close, so the static field follows whatever the
    // router now holds.
    ne = router.getNetworkElement();
 
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage msg1 = (IStringMessage)it.next();
      
      if(msg1.getMessageID().equals("CloseConnectionReturn"))
      {
        found = true;
 
        // Unlike the change tests, only the matching reply is printed.
        if(debug)
          System.out.println("\n\n" + msg1.getObjectAsString());
      }
    }
    
    assertTrue(found);
  }
}
  
/**
 * Opens the second connection under a different connection name and host after a 10 s pause,
 * replacing the static router and network element that testSetb01 and testbCloseConnection then
 * use.
 */
public void testbOpenConnection()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException e)
  {
  }
  if(debug)
    System.out.println("\n\ntestbOpenConnection\n\n");
  
  DCILog.trace("\n\ntestbOpenConnection\n\n");
  
  // A new router is needed here because the previous one belongs to the connection that was just
  // closed.
  router = new PDRouter();
  
  //add the connection info message
  IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
            
  // build the data for the connection info message.
  
  msg.setString("ConnectionName", "testconn1");                  
  msg.setString("ConnectionType", "TCP/IP");               
  msg.setString("Host", "172.16.18.55");                    
  msg.setString("Port", "2000");        
  msg.setString("UserName", "TESTUSER");                      
  msg.setString("Password", "CHANGEME");                      
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  
  router.testcomplete = false;   
      
  OpenConnection pd = new OpenConnection();
  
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
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
  }
  router.testcomplete = true;
  
  boolean found = true;
  
  if(found)
  {
    ne = router.getNetworkElement();
  }
}

/**
 * Reads the INP-A input configuration, toggles ZS, sends the message through ChangeData on the
 * second connection, and asserts that an InputConfigMessage came back.
 */
public void testSetb01()
{
  try
  {
    Thread.sleep(20000);
  }
  catch (InterruptedException ex)
  {
  }

  if(debug)
    System.out.println("\n\ntestSetb01\n\n");
  
  DCILog.trace("\n\ntestSetb01\n\n");
  
  //first get the existing input data from the unit
  
  ScreenMessages sm = new ScreenMessages(ne, "INP-A", router, true);
  
  IStringMessage msg = sm.inputConfig();
  
  //get the value to use to build the change data message
  
  String zs = msg.getString("ZS");
  
  //change the data just a bit
  
  if (zs.equals("ON"))
    zs = "OFF";
  else
    zs = "ON";
  
  //set the value back into the orig message
  
  msg.setString("ZS", zs);
  
  //now change it
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  objmsg.setObject("NetworkElement", ne);
  router.datachanges = 0;
      
  router.testcomplete = false;   
      
  ChangeData cd = new ChangeData();
  
  try
  {
    cd.execute(env, objmsg);
  }
  catch (Exception e)
  {
    System.out.println("### ### Error ###:  " + e.getMessage());
    e.printStackTrace();
  }
  
  int counter = 0;
  
  while (!router.testcomplete)
  {
    try
    {
      Thread.sleep(500);
    }
    catch (InterruptedException ex)
    {
    }
    
    counter++;
    
    if(counter > 50)
      break;
  }
  
  // Pauses another 500 ms after the wait, whether it completed or hit the counter limit, before
  // the reply envelope is read.
  try
  {
    Thread.sleep(500);
  }
  catch (InterruptedException ex)
  {
  }

  boolean found = true;

  router.testcomplete = true;
  
  if(found)
  {
    //router has the returned message, so go check it for the results
    
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage con_msg = (IStringMessage)it.next();
      
      if(con_msg.getMessageID().equals("InputConfigMessage"))
      {
        found = true;
      }
      
      if(debug)
        System.out.println("\n\n" + con_msg.getObjectAsString());
    }
  }
  
  assertTrue(found);
}

/**
 * Closes the second connection with the details used by testbOpenConnection and asserts that a
 * CloseConnectionReturn reply came back, in the same way as testaCloseConnection.
 */
public void testbCloseConnection()
{
  try
  {
    Thread.sleep(10000);
  }
  catch (InterruptedException ex)
  {
  }
  if(debug)
    System.out.println("\n\ntestbCloseConnection\n\n");
  
  DCILog.trace("\n\ntestbCloseConnection\n\n");
    
  //add the connection info message
  IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
            
  // build the data for the connection info message.
  
  msg.setString("ConnectionName", "testconn1");                  
  msg.setString("ConnectionType", "TCP/IP");               
  msg.setString("Host", "172.16.18.55");                    
  msg.setString("Port", "2000");        
  msg.setString("UserName", "TESTUSER");                      
  msg.setString("Password", "CHANGEME");                      
  
  IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
  env.setReturnAddress("test catcher");
  env.addMessage(msg);    
  IObjectMessage objmsg = new ObjectMessage("Test");
  objmsg.setObject("PDRouter", router);  
  
  router.testcomplete = false;   
      
  CloseConnection pd = new CloseConnection();
  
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
    try
    {
      Thread.sleep(250);
    }
    catch (InterruptedException ex)
    {
    }
  }
  router.testcomplete = true;
  
  boolean found = true;
  
  if(found)
  {
    // As in the first close, ne is re-read from the router after the close.
    ne = router.getNetworkElement();
 
    Iterator it = router.testenvelope.getMessages();
    
    found = false;
    
    while (it.hasNext())
    {
      IStringMessage msg1 = (IStringMessage)it.next();
      
      if(msg1.getMessageID().equals("CloseConnectionReturn"))
      {
        found = true;
 
        if(debug)
          System.out.println("\n\n" + msg1.getObjectAsString());
      }
    }
    
    assertTrue(found);
  }
}

  /**
   * Sends RestoreUserConfig with Scope USER for the current unit and asserts that a reply with ID
   * Success came back, pausing 1 s before sending and 1 s after checking; router and ne must
   * already be set by an open test.
   */
  private void restoreUserConfig()
  {
    try
    {
      Thread.sleep(1000);
    }
    catch (InterruptedException ex)
    {
    }

    if(debug)
      System.out.println("\n\nrestoreUserConfig\n\n");
    
    DCILog.trace("\n\nrestoreUserConfig\n\n");
    
    IStringMessage msg = MessagePool.getStringMessage("RestoreUserConfigMessage");
    // Scope is the only field set on the request message.
    msg.setString("Scope", "USER");

    IMessageEnvelope env = MessagePool.getMessageEnvelope("RestoreUserConfig");
    env.setReturnAddress("test catcher");
    env.addMessage(msg);

    IObjectMessage objmsg = new ObjectMessage("Test");
    objmsg.setObject("PDRouter", router);
    objmsg.setObject("NetworkElement", ne);
    
    router.testcomplete = false;

    RestoreUserConfig ruc = new RestoreUserConfig();
    
    // Called outside a try, so any exception from execute fails the calling test.
    ruc.execute(env, objmsg);

    int sc = 0;
    
    // This wait has no counter, so it ends only when the router sets testcomplete.
    while (!router.testcomplete)
    {
      try
      {
        Thread.sleep(500);
      }
      catch (InterruptedException e)
      {
      }
    }

    router.testcomplete = true;
    
    boolean found = true;
    
    if(found)
    {
      Iterator it = router.testenvelope.getMessages();
      
      found = false;
      
      while (it.hasNext())
      {
        IStringMessage con_msg = (IStringMessage)it.next();
        
        if(con_msg.getMessageID().equals("Success"))
        {
          found = true;
        }
      }
      
      // Passes if any reply message has the ID Success; entries that are not string messages would
      // fail the cast above it.
      assertTrue(found);
    }

    try
    {
      Thread.sleep(1000);
    }
    catch (InterruptedException ex)
    {
    }
  }


}
