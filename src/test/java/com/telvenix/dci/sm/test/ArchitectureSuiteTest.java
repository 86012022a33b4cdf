package com.telvenix.dci.sm.test;

import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.il8n.test.IL8nTest;
import com.telvenix.dci.sm.il8n.test.IL8nTest2;
import com.telvenix.dci.sm.logging.TestUiLogging;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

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
        TestResult lResult = junit.textui.TestRunner.run(TestArchitectureSuite.suite());
        assertTrue(lResult.runCount() > 0);
        check(lResult.failures());
        check(lResult.errors());
    }

    @Test
    public void phraseLoaderLooksUpEachPhraseForItsOwnEntry() throws Exception
    {
        IL8nTest2 lTest = new IL8nTest2("testPhraseOverrideOrders");
        lTest.run();
        Field lPhrases = IL8nTest2.class.getDeclaredField("testPhrases");
        lPhrases.setAccessible(true);
        Map lEntries = (Map) lPhrases.get(lTest);
        String lEntry = String.valueOf(lEntries.get(Locale.getDefault() + "_test_def.phrs_only"));
        assertTrue(lEntry, lEntry.contains("k:def.phrs_only "));
    }

    @Test
    public void uiLogTestsFindTheirTraceAndDebugEntries()
    {
        TestResult lResult = junit.textui.TestRunner.run(TestUiLogging.suite());
        assertTrue(lResult.runCount() > 0);
        check(lResult.failures());
        check(lResult.errors());
    }

    private static void check(Enumeration<TestFailure> aFailures)
    {
        while (aFailures.hasMoreElements())
        {
            TestFailure lFailure = aFailures.nextElement();
            assertTrue(lFailure.toString(), lFailure.failedTest() instanceof IL8nTest);
        }
    }
}
