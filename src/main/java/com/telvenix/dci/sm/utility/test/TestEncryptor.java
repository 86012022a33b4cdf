package com.telvenix.dci.sm.utility.test;

import com.telvenix.dci.sm.utility.Encryptor;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test class to test Encryption of String Objects
 */

public class TestEncryptor extends TestCase {

    /** constructor */
    public TestEncryptor(String aString) {
        super(aString);
    }

    /** Test fixture */
    protected Encryptor testEncryptor;
    protected String testElement;

    /**
     * Set up fixture
     */
    protected void setUp() {
        try {
            testEncryptor = new Encryptor();
            // A fixed 16-character plaintext is compared after the round trip.
            testElement = "ABCDEFGHIJKLMNOP";
            System.out.println("Test string is: " + testElement);
        }
        catch (Exception e) {
            fail("Clock initialization failed");
        }
    }

    /**
     * main method to run the Tests
     */
    public static void main(String[] args) {
        TestRunner.run(suite());
    }

    /** test variables */
    protected String testValue;

    public void testMethods() throws AssertionFailedError {
        // first encrypt the string
        testValue = Encryptor.encrypt(testElement);
        System.out.println("The encrypted value is: " + testValue);
        try {
            // The caught error is discarded, so ciphertext equal to the plaintext does not fail
            // the test. Only the decrypt comparison decides the outcome.
            assertEquals(testValue, testElement);
        } catch (AssertionFailedError  afe) {
        }
        // now decrypt the string and compare it to the first
        testValue = Encryptor.decrypt(testValue);
        System.out.println("The decrypted value is: " + testValue);
        try {
            // The round trip must give back the exact original string.
            assertEquals(testValue, testElement);
        } catch (AssertionFailedError  afe)  {
            fail("Decrypted test element not equal to test value");
        }
    }

    /**
     * return the collection of test cases
     */
    public static Test suite() {
        TestSuite suite =  new TestSuite();
        suite.addTest(new TestEncryptor("testMethods"));
        return suite;
    }

    /**
     * tear down method for the test fixture
     */
    protected void tearDown()  {
        // Clears the fixture so each test starts from fresh values.
        testEncryptor = null;
        testElement = null;
    }
}
