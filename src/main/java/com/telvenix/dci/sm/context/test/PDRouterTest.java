/*
 * Builds a PD router directly over a new application context and UI router, then calls
 * processCommand and update on it with fresh envelopes that carry no messages. The test passes
 * when neither call throws; no returned or delivered value is checked.
 */
package com.telvenix.dci.sm.context.test;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.ApplicationContext;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.context.impl.UIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;

import java.util.Properties;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** <p>
 * This is the Test harness for the PDRouter object.
 */
public class PDRouterTest extends TestCase 
{
    protected IApplicationContext testAppContext;
    protected Properties testAppProperties;
    protected IPDRouter testPDRouter;
    protected IUIRouter testUIRouter;
    protected IMessageEnvelope testEnvelope;
    /** <p>
     *
     * Default constructor
     * @param aString
     */
    public PDRouterTest(String aString)
    {
        super(aString);
    }

    /** <p>
    *  This is the Test Harness main method.
    *
    * @param args
    */
   public static void main(String[] args) 
   {
       TestRunner.run(suite());
   }

   /* (non-Javadoc)
    * @see junit.framework.TestCase#setUp()
    */
   protected void setUp() 
   {
       testAppProperties = new Properties();
       String testKey = "TestValue";
       String testValue = "TheTestValue";
       testAppProperties.setProperty(testKey, testValue);
       testUIRouter = new UIRouter();
       testAppContext = new ApplicationContext(testUIRouter);
       // Unlike the context test, this router is constructed here around the context rather than
       // taken from getPDRouter, so it may be a different instance from the one the context uses.
       testPDRouter    = new PDRouter(testAppContext);
       testEnvelope = new MessageEnvelope("test.PDTestCommand");
   }

   /** <p>
    * This adds the methods under test to the test suite under construction.
    * @return the resulting test suite
    */
   public static Test suite() 
   {
       TestSuite suite = new TestSuite();
       // The suite holds the one testMethods case, which main passes to the text runner.
       suite.addTest(new PDRouterTest("testMethods"));
       return suite;
   }

   /* (non-Javadoc)
    * @see junit.framework.TestCase#tearDown()
    */
   protected void tearDown()
   {
       // Clearing fields after each run lets the routers and context be collected while JUnit 3
       // still holds this TestCase.
       testAppContext   = null;
       testAppProperties= null;
       testPDRouter     = null;
       testUIRouter     = null;
       testEnvelope     = null;
   }
   
   public void testMethods() throws AssertionFailedError 
   {
       try
       {
           testPDRouter.processCommand(testEnvelope);
       } catch (Exception e) 
       {
           fail("PDRouter:processCommand failed: " + e);
       }
       
       try
       {
           // A new envelope replaces the command one, so update gets an address different from the
           // one processCommand saw.
           testEnvelope = new MessageEnvelope("UI Update Test");
           testPDRouter.update(testEnvelope);
       } catch (Exception e)
       {
           fail("PDRouter:update failed: " + e);
       }
   }
}
