package com.telvenix.dci.sm.messaging.test;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The DCI messaging object - string message needs to be verified for correct behaviour according to its
 * specification. A series of test methods will test all of the string messages operations to ensure correct
 * behaviour of the messaging component.
 *
 */
public class StringMessageTest extends TestCase
{
    // Test Objects.  These objects will be assigned values from the string message operations
    protected IStringMessage testStringMessage = new StringMessage("");
    protected String testMessageID;
    /**
     * Every element must be non-null, because the check loop calls toLowerCase on each one
     * returned.
     */
    protected String[] testSet = {"NAME","IP","USERNAME","PASSWORD"};
    protected TestResult stringMessageTestResult = new TestResult();

    
    /**
     *  string message test constructor. Creates an string message test with the given name.
     */
    public StringMessageTest(String aString)
    {
        super(aString);
    }

    public static void main (String[] args) 
    {
        TestRunner.run(suite());
    }
    
    /**
     * string message test set up. Sets up the test by creating a new message id and string message.
     */
    protected void setUp()
    {
        testMessageID = "Test Message";
        // A new message for every test keeps keys set in one test from leaking into another.
        testStringMessage = new StringMessage (testMessageID);
    }
    
    /**
     * string message test get and set.  Tests all of the string message setter and modifier operations.
     *
     */
    public void testGettersAndSetters () throws AssertionFailedError
    {
        //set and get the message follow with an assert check to see that the message was set correctly 
        try
        {
            testMessageID = "New Test Message";
            testStringMessage.setMessageID (testMessageID);
            assertNotNull (testMessageID);
          
            //String
            String lString = new String ("Test String");
            String lReturnedString = new String ();
            testStringMessage.setString("Test String", lString);
            // Only non-null is asserted here. The returned string is not compared with the one
            // stored.
            lReturnedString = testStringMessage.getString ("Test String");
            assertNotNull (lReturnedString);
                  
        }
        catch (Exception e)
        {
            fail("Messaging exception thrown during set or get String operation:" + e);
        }
        // A failed assertion above already leaves the method before this block. The separate try
        // only gives array exceptions their own failure message.
        try 
        {
            //String Array
            testStringMessage.setStringArray("TestStringArray",testSet);
            
            // A null element in the returned array throws NullPointerException at toLowerCase, and
            // the catch below reports it as a failure.
            String[] lReturnedStringArray = testStringMessage.getStringArray("TestStringArray");
            assertNotNull (lReturnedStringArray);
            
            //check the contents
            for (int i = 0 ; i < lReturnedStringArray.length ; i++)
            {
                assertNotNull(lReturnedStringArray[i].toLowerCase());
            }
        }
        catch (Exception e)
        {         
            fail("Messaging exception thrown during set or get String operation:" + e);
        }
    }

    /**
     * string message test suite. Creates a test suite from the set of tests
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        suite.addTest(new StringMessageTest("testGettersAndSetters"));
        return suite;
    }

    /**
     * string message test tear down. Tidies up the test objects, sets them to null.
     */
    protected void tearDown()
    {
        
        testMessageID = null;
        testStringMessage = null;
    }
}
