package com.telvenix.dci.sm.messaging.test;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.ErrorMessage;
import com.telvenix.dci.sm.messaging.IErrorMessage;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The DCI messaging object - ErrorMessage needs to be verified for correct behaviour according to its
 * specification. 
 *
 */
public class ErrorMessageTest extends TestCase implements IDCI
{

    // Error details used to build the envelope
    protected String testErrorID;
    protected String testErrorLocation;
    protected String testParameter;
    // Test Objects
    protected IErrorMessage testErrorMessage;
    protected IMessageEnvelope testEnvelope;
                
    /**
     *  error message test constructor. Creates a new ErrorMessageTest with the given name.
     */
    public ErrorMessageTest(String aString)
    {
        super(aString);
    }

    /**
     * error message test set up. Sets up the test by creating a new error message 
     */
    protected void setUp()
    {
        testErrorID = "Error";
        testErrorLocation = "ErrorClass::ErrorMethod";
        testParameter = "TestErrorParameter";
        // The message ID here is separate from the error ID and location that testMethods later
        // passes to createMessageEnvelope.
        testErrorMessage = new ErrorMessage("ErrorMessage");
    }
    
    public static void main (String[] args) 
    {
        TestRunner.run(suite());
    }
    
    /**
    * error message test methods.
    * Creates a message envelope from the error message and checks that it is not null.
     */
    public void testMethods() throws AssertionFailedError
    {
            // The location, error ID, a description and the same parameter twice are passed. Only
            // a non-null envelope is checked, not its contents.
            testEnvelope = testErrorMessage.createMessageEnvelope(testErrorLocation, testErrorID, "Test Exception",testParameter,testParameter);
            assertNotNull(testEnvelope);
    }
    
    /**
     * error message test suite. Creates a test suite from the set of tests
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();
             
        // Only testMethods is registered, so a new test method must also be added here to run from
        // main.
        suite.addTest(new ErrorMessageTest("testMethods"));
 
        return suite;
    }

    /**
     * error message test tear down. Nothing to tidy up.
     */
    protected void tearDown()
    {
    }
}
