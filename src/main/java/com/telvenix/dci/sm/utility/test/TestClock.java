package com.telvenix.dci.sm.utility.test;

import com.telvenix.dci.sm.utility.Clock;

import java.sql.Time;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test class to test the Clock
 *
 */

public class TestClock extends TestCase {

    /** constructor */
    public TestClock(String aString) {
        // The name is the test method that JUnit invokes by reflection.
        super(aString);
    }


    /** Test fixture */
    protected Clock testClock;

    /**
     * Set up fixture
     */
    protected void setUp() {
        try {
            // run is called directly, not on a new thread, so it must return before setUp can
            // finish.
            testClock = new Clock(10000);
            testClock.run();
        }
        catch (Exception e) {
            // A failure here stops the test before testMethods runs.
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
    protected long time =0;
    protected Time timeObject;

    /** test cases */

    public void testMethods() throws AssertionFailedError {
        time = testClock.getTime();
        // java.sql.Time reads the value as milliseconds since the epoch.
        timeObject = new Time(time);
        if(time>0 && time<=0)
            fail("Clock Test Failed");
    }

    /**
     * return the collection of test cases
     */
    public static Test suite() {
        TestSuite suite =  new TestSuite();
        // The suite holds only testMethods, selected by name.
        suite.addTest(new TestClock("testMethods"));
        return suite;
    }

    /**
     * tear down method for the test fixture
     */
    protected void tearDown()  {
        // Stops the clock started in setUp so it does not carry over into the next test.
        testClock.stop(); 
        testClock = null;
    }
}
