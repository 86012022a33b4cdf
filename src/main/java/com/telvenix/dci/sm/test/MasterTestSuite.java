package com.telvenix.dci.sm.test;

import com.telvenix.dci.sm.pd.test.PDTestSuite;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This is the master test suite for the application scenario package and its
 * subpackages.
 */
public class MasterTestSuite extends TestCase {
    /**
     * Create the test case
     *
     * @param name java.lang.String
     */
    public MasterTestSuite(String name) {
        super(name);
    }

    protected void setUp() {
    }

    /**
     * Runs the master suite and exits.
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
        TestRunner.run(suite());
        // Exits with status 0 whatever the test results, and also stops any threads still running.
        System.exit(0);
    }

    /**
     * Collects and returns the test suite for the Scenario package.
     *
     * @return junit.framework.Test
     */
    public static Test suite() {
        // Instantiate the TestSuite that houses the tests.
        TestSuite result = new TestSuite();

        // ##### Add each test suite #####
        result.addTest(TestArchitectureSuite.suite());
        // Suites run in the order they are added.
        result.addTest(PDTestSuite.suite());

        return result;
    }

    protected void tearDown() {
    }
}
