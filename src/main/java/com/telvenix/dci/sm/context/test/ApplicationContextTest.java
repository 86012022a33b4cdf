/*
 * Builds an application context over a UI router with a test observer attached, and mails an
 * envelope through the context. It then pushes a second envelope into the context's own PD router
 * and reads back whatever the observer last received. Every fixture is made in setUp and dropped
 * in tearDown. Each call under test is wrapped so that an exception becomes a failure naming that
 * call.
 */
package com.telvenix.dci.sm.context.test;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.ApplicationContext;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.context.impl.UIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;

import java.util.Properties;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/** <p>
 * This is the Test harness for the ApplicationContext object.  
 */
public class ApplicationContextTest extends TestCase 
{
    IApplicationContext testAppContext = null;
    Properties testApplicationProperties = null;
    protected IUIRouter testUIRouter;
    protected IPDRouter testPDRouter;
    protected IObserver testObserver;
    protected IStringMessage testMessage;
    protected IMessageEnvelope messageEnvelope;
    
    
    /** <p>
     * Default constructor
     * 
     * @param aString
     */
    public ApplicationContextTest(String aString) 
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
 
    /** <p>
     * This adds the methods under test to the test suite under construction.
     * @return the resulting test suite
     */
    public static Test suite() 
    {
        TestSuite suite = new TestSuite();
        // The suite holds only testMethods, so main and any runner using suite() execute that
        // single test.
        suite.addTest(new ApplicationContextTest("testMethods"));
        return suite;
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() 
    {
        try 
        {
            testMessage = new StringMessage("Test Message");
            messageEnvelope = new MessageEnvelope("test.PDTestCommand");
            testObserver = new TestObserver();
            testMessage.setString("TestPDMessage", "String to PD");
            messageEnvelope.addMessage(testMessage);
            testUIRouter = new UIRouter();
            testAppContext = new ApplicationContext(testUIRouter);
            // The cast requires the context's PD router to be a PDRouter; anything else raises
            // ClassCastException, which the catch below turns into a setup failure.
            testPDRouter = (PDRouter) testAppContext.getPDRouter();
            // The observer is attached to the UI router only, and the test later reads it to see
            // what, if anything, reached the UI side after the PD router's update.
            testUIRouter.addObserver(testObserver);
        } catch(Exception e) 
        {
            fail("Exception occured during setup - messaging failure: " + e);
        }
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown()
    {
        // Dropping references lets the fixtures be collected, since JUnit 3 keeps each TestCase in
        // its suite after it runs.
        testAppContext = null;
        testApplicationProperties = null;
        testMessage = null;
        messageEnvelope = null;
        testPDRouter = null;
        testUIRouter = null;
        testObserver = null;
    } 
    
    /** <p>
     * This is the method under test
     */ 
    public void testMethods() throws AssertionFailedError
    {
        /* Test the mailEnvelope method toward the PD */
        try 
        {
            testAppContext.mailEnvelope(messageEnvelope);
        } catch (Exception e) 
        {
            fail("ApplicationContext.mailEnvelope method failure: " + e);
        }
        
        /* Test the update capability back to the UI Router */
        IStringMessage lStringMessage = new StringMessage("PD to UI Update");
        // The mailed envelope is replaced by one addressed with the context interface's name,
        // holding a fresh string message.
        messageEnvelope = new MessageEnvelope("com.telvenix.dci.sm.context.IApplicationContext");
        messageEnvelope.addMessage(lStringMessage);
        try
        {
            testPDRouter.update(messageEnvelope);
        } catch (Exception e)
        {
            fail("PDRouter.update method to AC failure: " + e);
        }
        
        try
        {
            // If nothing has reached the observer by the end of the two-second wait,
            // getUpdateMessage returns null and the getAddress call at the end throws
            // NullPointerException, which JUnit reports as an error rather than a failure.
            Thread.sleep(2000);
            ITestObserver theObserver = (TestObserver) testObserver;
            messageEnvelope = theObserver.getUpdateMessage();
        } catch (Exception e)
        {
            fail("UIRouter/Observer methods test failure: " + e);
        }
        
        // The address is not compared; this call only shows that some envelope was received.
        messageEnvelope.getAddress();
    }
}
