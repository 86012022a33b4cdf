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

// Test methods that each request one data type through the GetData command and check
// that the reply contains it.
public class TestCommands  extends TestCase implements ISSU2000
{
 //- static fields to be shared 
   static INetworkElement         ne     = null;	
   /**
    * Both fields start null and every test dereferences router (testcomplete, testenvelope), so
    * they have to be assigned before any test method runs or the first access throws
    * NullPointerException. Because they are static, one router and one network element are shared
    * by all tests in this class.
    */
   static PDRouter               router = null;
   
 // debugging flag
   static boolean debug  = true;   
   
    /**
     *  Retrieves a single DS1InputPortAlarmConfig data object.
     */
    public void testn63GetData() {
       // Each test follows the same steps: build a GetData request for one AID and message type,
       // run it, block until the router sets testcomplete, then look for a reply message whose ID
       // equals the requested type.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     cmsg.setString("AID",         "S1A06-02");
  	     // This MessageType has to equal the ID compared at line 67; changing one without the
  	     // other makes the test fail even when the data is returned.
  	     cmsg.setString("MessageType", "DS1InputPortAlarmConfigMessage");
       	
       IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");   
	       env.setReturnAddress("test catcher");
	       env.addMessage(cmsg);
       
       // The router and the network element reach GetData inside this object message, under the
       // keys "PDRouter" and "NetworkElement".
       IObjectMessage objmsg  = new ObjectMessage("Test");
	       objmsg.setObject("PDRouter",       router);
	       objmsg.setObject("NetworkElement", ne);     		
       
       // The shared flag is cleared before execute so the wait below cannot be satisfied by a true
       // value left over from an earlier test. Since all tests use this one flag, they cannot run
       // concurrently.
       router.testcomplete = false;   
       GetData pd = new GetData();
       // An exception from execute is only printed. The test still goes on to the wait loop and
       // the assertion, so it is reported only through what happens there.
       try { pd.execute(env, objmsg); }
       catch ( Exception e) {
       	  System.out.println("### ### Error ###:  " + e.getMessage());
       	  e.printStackTrace();
       }
       
       // The wait has no time limit. It polls every 500 ms and ends only once testcomplete becomes
       // true, so the test never returns if no completion arrives. Interrupts are swallowed and do
       // not end the wait.
       while ( !router.testcomplete)
       	  { try { Thread.sleep(500); } catch(InterruptedException ie) { } }
       router.testcomplete = true;
       
       if ( false || true) {
       	  // testenvelope is read only after the wait. Every message in it is cast to
       	  // IStringMessage, so a message of another type throws ClassCastException.
       	  Iterator it = router.testenvelope.getMessages();
       	  IStringMessage msg = null; 
       	  // If the envelope is empty or holds no message with the requested ID, found stays false
       	  // and the assertion fails. Several matching messages still pass, and each is printed
       	  // when debug is on.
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
       // Same steps as testn63GetData, requesting DS1InputPortAlarmStatusMessage for AID
       // "S1A06-02".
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
       // Same steps as testn63GetData, requesting DS1InputPortConfigMessage for AID "S1A06-02".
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
       // Same steps as testn63GetData, requesting DS1InputPortPerformanceMessage for AID
       // "S1A06-02".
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
       // Repeats testn63GetData with AID "S1A06-03" in place of "S1A06-02". The printed label is
       // identical to testn63's, so console output alone does not tell the two runs apart.
       if ( debug) System.out.println("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:DS1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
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
       // Repeats testn64GetData for AID "S1A06-03". The label printed here matches testn64's.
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
       // Repeats testn65GetData for AID "S1A06-03". The label printed here matches testn65's.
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
       // Repeats testn66GetData for AID "S1A06-03". The label printed here matches testn66's.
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
       // Unlike the port tests, this request uses the AID "S1A07" with no suffix after a hyphen.
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTMODULESTATUS\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
  	     // This AID has to be one the router answers for E1InputModuleStatusMessage, or the loop
  	     // at line 441 finds no match and the assertion fails.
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
       	  	// The reply type checked here must stay identical to the MessageType set at line 415.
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
       // Same AID as testn71GetData, requesting E1InputModuleInventoryMessage instead.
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
       // The E1 port tests use AID "S1A07-01", which adds the same kind of hyphen suffix as the
       // DS1 tests' "S1A06-02".
       if ( debug) System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
       DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");
  	 	
       IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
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
       	  	// The reply type checked here must stay identical to the MessageType set at line 509.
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
       // Same AID as testn73GetData, requesting E1InputPortAlarmStatusMessage.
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
       // Same AID as testn73GetData, requesting E1InputPortConfigMessage.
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

}
