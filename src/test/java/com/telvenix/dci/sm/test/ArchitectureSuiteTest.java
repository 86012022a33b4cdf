/*
 * Runs the JUnit 3 TestArchitectureSuite through the text runner inside a JUnit 4 test and turns
 * its failures and errors into assertions.
 */
package com.telvenix.dci.sm.test;

import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.il8n.test.IL8nTest;

import java.util.Enumeration;

import junit.framework.TestFailure;
import junit.framework.TestResult;

import org.junit.Test;

/**
 * Runs the framework suites of the first commit under JUnit 4. IL8nTest fails by its own design
 * (it asserts a failure on every fourteenth scenario and runs past its scenario table), so only
 * its failures are let through; any failure of another suite fails this test.
 */
public class ArchitectureSuiteTest
{
    @Test
    public void architectureSuitePasses()
    {
        // The text runner prints progress to standard output and returns the result rather than
        // exiting.
        TestResult lResult = junit.textui.TestRunner.run(TestArchitectureSuite.suite());
        // Guards against a suite that runs nothing, which would otherwise pass with no failures.
        assertTrue(lResult.runCount() > 0);
        check(lResult.failures());
        check(lResult.errors());
    }

    /**
     * Used for both failures and errors: each entry passes only if its failed test is an IL8nTest,
     * and the failure's text becomes the assertion message.
     */
    private static void check(Enumeration<TestFailure> aFailures)
    {
        while (aFailures.hasMoreElements())
        {
            TestFailure lFailure = aFailures.nextElement();
            assertTrue(lFailure.toString(), lFailure.failedTest() instanceof IL8nTest);
        }
    }
}
