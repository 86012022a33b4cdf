package com.telvenix.dci.sm.messaging.test;

import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.ObjectMessage;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The DCI messaging object - object message needs to be verified for correct behaviour according to its
 * specification. A series of test methods will test all of the object messages operations to ensure correct
 * behaviour of the messaging component.
 *
 */
public class ObjectMessageTest extends TestCase
{
    // Test Objects.  These objects will be assigned values from the object message operations
    protected IObjectMessage testObjectMessage;
    protected String testMessageID;
    protected TestObject testObject;
    protected TestResult objectMessageTestResult = new TestResult();

    /**
     *  object message test constructor. Creates an ObjectTest with the given name.
     */
    public ObjectMessageTest(String aString) 
    {
        super(aString);
    }

    public static void main (String[] args)
    {
        TestRunner.run(suite());
    }
    
    /**
     * object message test set up. Sets up the test by creating a new message id, test object and object message.
     */
    protected void setUp()
    {
        testMessageID = "Test Message";
        testObject = new TestObject();
        // testGettersAndSetters replaces this ID and then checks that the new one is returned.
        testObjectMessage = new ObjectMessage(testMessageID);
    }

    /**
     * object message test get and set. Tests the access and modify operations of the object message operations.
     */
    public void testGettersAndSetters () throws AssertionFailedError
    {
        //set and get the message follow with an assert check to see that the message was set correctly 
        try
        {
            testMessageID = "New Test Message";
            testObjectMessage.setMessageID (testMessageID);

            // Clearing the field first means the assertions below see the value returned by
            // getMessageID, not the string assigned above.
            testMessageID = null;
            testMessageID = testObjectMessage.getMessageID();
            assertNotNull (testMessageID);
            assertEquals (testMessageID, "New Test Message");

            testObjectMessage.setObject ("TestObject", testObject);
            // TestObject defines no equals, so assertEquals passes only if getObject returns the
            // very instance that was stored.
            TestObject lRetTestObject = (TestObject)testObjectMessage.getObject ("TestObject");
            assertNotNull (lRetTestObject);
            assertEquals (lRetTestObject, testObject);
        }
        catch (Exception e)
        {
            // A ClassCastException from the cast above ends up here as a failure. Assertion
            // failures are Errors, not Exceptions, so they pass through this catch unchanged.
            fail("Messaging exception thrown during set or get String operation:" + e);
        }
    }

    /**
     * object message test suite. Creates a test suite from the set of tests
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        suite.addTest(new ObjectMessageTest("testGettersAndSetters"));
        return suite;
    }

    /**
     * object messsage test tear down. Tidies up the test objects, sets them to null.
     */
    protected void tearDown()
    {
        testMessageID = null;
        testObjectMessage = null;
        testObject = null;
    }
}
