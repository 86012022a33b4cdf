package com.telvenix.dci.sm.messaging.test;

import com.telvenix.dci.sm.messaging.ErrorMessage;
import com.telvenix.dci.sm.messaging.IErrorMessage;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.messaging.StringMessage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The DCI messaging object - message envelope needs to be verified for correct behaviour according to its
 * specification. A series of test methods will test all of the message envelopes  operations to ensure correct
 * behaviour of the messaging component.
 *
 */
public class MessageEnvelopeTest extends TestCase
{
    // Test Objects.  These objects will be assigned values from the message envelope operations
    protected IMessageEnvelope testMessageEnvelope = new MessageEnvelope("");
    protected String testAddress;
    protected TestResult messageEnvelopeTestResult = new TestResult();

    // Standard test objects
    protected IStringMessage testStringMessage;
    protected IErrorMessage testErrorMessage;
    protected IObjectMessage testObjectMessage;

    // Test objects.
    protected String testString;
    protected TestObject testObject;


    /**
     *  message envelope test constructor. Creates a new  MessageEnvelopeTest with the given name.
     */
    public MessageEnvelopeTest(String aString)
    {
        super(aString);
    }

    public static void main (String[] args)
    {
        TestRunner.run(suite());
    }
    
    /**
     * message envelope test set up. Sets up the test by creating a new string message, error message, object message and set
     * up data structures.
     */
    protected void setUp()
    {
        testAddress = "A Test Address";
        // A fresh envelope for every test replaces the one built at field initialisation, so
        // messages added in one test never reach another.
        testMessageEnvelope = new MessageEnvelope (testAddress);
        messageEnvelopeTestResult = new TestResult ();
        testStringMessage = new StringMessage("StringMessage");
        testErrorMessage = new ErrorMessage("ErrorMessage");
        testObjectMessage = new ObjectMessage("ObjectMessage");
        testString = "A Test String";
        testObject =  new TestObject ();
        // The object and the string are stored before any test runs, so the envelope tests carry
        // messages with content rather than empty ones.
        testObjectMessage.setObject ("Object", testObject); 
        testStringMessage.setString ("String", testString);
    }

    /**
     * message envelope test Add message.  Tests the add message operation for the message envelope by adding
     * a string message, an error message and an object message.
     */
    public void testAddMessage () 
    {
        //Add a string message
        testMessageEnvelope.addMessage (testStringMessage);
        //Add an error message
        testMessageEnvelope.addMessage (testErrorMessage);
        //Add an object message
        testMessageEnvelope.addMessage (testObjectMessage);
        
    }

    /**
     * message envelope test Get message.  Tests the get message operation for the message envelope.  The test
     * fails if retrieving the messages throws an exception.
     */
    public void testGetMessage () 
    {
        try
        {
            // setUp adds no messages, so this runs on an empty envelope. It checks only that the
            // call does not throw.
            testMessageEnvelope.getMessages();
        }
        catch (Exception e)
        {
            fail ("Get message operation failed - Exception thrown: " + e);
        }
    }
 
    /**
     * message envelope test suite. Creates a test suite from the set of tests
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        // Each test runs on its own instance, so testGetMessage never sees the messages added by
        // testAddMessage.
        suite.addTest(new MessageEnvelopeTest("testAddMessage"));
        suite.addTest(new MessageEnvelopeTest("testGetMessage"));
        return suite;
    }

    /**
     * message envelope test tear down. Tidies up the test objects, sets them to null.
     */
    protected void tearDown()
    {
        testMessageEnvelope = null;
        testAddress = null;
        messageEnvelopeTestResult = null;
        testStringMessage = null;
        testErrorMessage = null;
        testString = null;
        testObject = null;
        
    }
}
