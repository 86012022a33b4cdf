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

// Test methods that send GetData requests for various module and port types
// through a router and check the returned messages.
public class TestCommands extends TestCase implements ISSU2000
{
	
	/**
	 * Shared by every test and must be assigned before any test runs, because each test
	 * dereferences router directly. Since all tests use one router's testcomplete flag and
	 * testenvelope, they must run one at a time or their replies would mix.
	 */
	static INetworkElement ne = null;
	static PDRouter router = null;
	/**
	 * When true, each test prints its banner and the text of every matching reply to standard
	 * output.
	 */
	static boolean debug = true;

/**
 * Requests the DS1 output module inventory for AID S1A08. Passes only if the router's envelope
 * holds a message whose ID equals the requested MessageType. Every test below repeats these steps
 * and differs only in AID and message type.
 */
public void testn36GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:DS1OUTPUTMODULEINVENTORY\n\n");
        }
        DCILog.trace("\n\ntestdGetData:DS1OUTPUTMODULEINVENTORY\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A08");
        // This MessageType string is also the message ID matched in the reply loop below, so the
        // two must be changed together.
        cmsg.setString("MessageType", "DS1OutputModuleInventoryMessage");
 
        IMessageEnvelope env = MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter",router);
        objmsg.setObject("NetworkElement",ne);

        // Cleared before execute so a flag left set by the previous test cannot end the wait below
        // early. Clearing it after execute could also wipe out a completion that arrived during
        // the call.
        router.testcomplete = false;
        GetData pd = new GetData();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // Blocks until the router sets testcomplete, checking every 500 ms. It has no time limit
        // and ignores interrupts.
        while (!router.testcomplete) {
           try
           {
               Thread.sleep(500);
           } catch (InterruptedException e) {}// end try-catch
       }
       router.testcomplete = true;
       
		if (true) {
			// Replies are read from the router's testenvelope, not from the request envelope built
			// above.
			Iterator it = router.testenvelope.getMessages();
	        boolean found = false;
	        
	        while(it.hasNext()) {
                // Every message in the reply envelope must be an IStringMessage, or this cast
                // throws ClassCastException.
                IStringMessage msg = (IStringMessage)it.next();
                // Any number of matches passes. An empty envelope, or one holding only other IDs,
                // fails the assertion.
                if ( msg.getMessageID().equals("DS1OutputModuleInventoryMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
	/**
	 * Same steps for the DS1 output port config, using the same AID S1A08 as the DS1 inventory
	 * test.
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
	 * Same steps for the E1 output module status at AID S1A11. All E1 tests use this AID.
	 */
	public void testn38GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:E1OUTPUTMODULESTATUS\n\n");
        }
        DCILog.trace("\n\ntestdGetData:E1OUTPUTMODULESTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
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
	 * Same steps for the E1 output module alarm config at AID S1A11.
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
	 * Same steps for the E1 output module config at AID S1A11.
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
	 * Same steps for the E1 output module inventory at AID S1A11.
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
	 * Same steps for the E1 output port config at AID S1A11.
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
	 * Same steps for the Output2048 module status at AID S1A09. All Output2048 tests use this AID.
	 */
	public void testn43GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:OUTPUT2048MODULESTATUS\n\n");
        }
        DCILog.trace("\n\ntestdGetData:OUTPUT2048MODULESTATUS\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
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
	 * Same steps for the Output2048 module alarm config at AID S1A09.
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
	 * Same steps for the Output2048 module config at AID S1A09.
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
	 * Same steps for the Output2048 module inventory at AID S1A09.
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
	 * Same steps for the Output2048 port config at AID S1A09.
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
	 * Same steps for the status bar data. This is the only request sent with an empty AID.
	 */
	public void testn48GetData() {	
		if (debug) {
			System.out.println("\n\ntestdGetData:STATUSBAR\n\n");
        }
        DCILog.trace("\n\ntestdGetData:STATUSBAR\n\n");

		IStringMessage cmsg = MessagePool.getStringMessage("GetDataMessage");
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
                if ( msg.getMessageID().equals("StatusBarMessage") ) {
                    found = true;
                    if (debug) System.out.println("\n\n"+msg.getObjectAsString());
                }
            }
			this.assertTrue(found);
		}
	}
}
