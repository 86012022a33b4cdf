/*
 * Exercises TestData by writing sample values, saving them to a properties file, reading the file
 * into a second instance and comparing the two. setUp rebuilds both static instances before every
 * test, so an edit one test makes to exposedCurrentData never reaches the next. Each test then
 * changes the written set in one way and checks which comparisons catch it.
 */
package com.telvenix.dci.sm.ui.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * TestTestData uses jUnit TestCase to inspect
 * the test case elements and methods of TestData.
 */

public class TestTestData extends TestCase
{
    private static TestData exposedCurrentData;
    private static ITestData loadedData;

    /**
     * A relative name, so the file is written to and read from the working directory.
     */
    private static final String TEST_DATA_NAME = "TestOfTestData.properties";

    private static final String TEST_NAME = "TestCalls";
    private static final String TEST_SINGLE = "SingleElement";
    private static final String TEST_MULTIPLE = "MultipleElements";
    private static final String[] MULT_ELEMENTS =
    {
        "Element1/2", "Element2/2" };
    private static final String[] ARRAY_ELEMENTS =
    {
        "ArrayElement1/3", "ArrayElement2/3", "ArrayElement3/3" };

    public TestTestData()
    {
        super("TestTestData");
    }

    public TestTestData(String name)
    {
        super(name);
    }

    protected void setUp()
    {
        // this file will be written to by storeProperties...
        exposedCurrentData = new TestData("TestOfTestData.properties (description)",
                                          TEST_DATA_NAME);

        exposedCurrentData.eraseFile();
        this.storeProperties(exposedCurrentData);

        // this one exists solely to test comparisons
        loadedData = new TestData("TestOfTestData.properties (description)",
                                  TEST_DATA_NAME);
        // Loading must follow the store so the second instance reads the file just written,
        // holding seven keys.
        this.loadProperties(loadedData);
    }

    protected void tearDown()
    {
        // n/a for this implementation
    }

    public void testMatchingData()
    {
        assertTrue(exposedCurrentData.isDataEqual(loadedData));
        assertTrue(exposedCurrentData.isDataCongruent(loadedData));
    }

    public void testMismatchKeyset()
    {
        // Adds a new key, so the written set has eight keys against seven loaded ones and the size
        // checks fail.
        exposedCurrentData.writeData(TEST_NAME, "OneMoreItem", "Should make comparison fail");

        assertTrue(!exposedCurrentData.isKeysetSizeEqual(loadedData));
        assertTrue(!exposedCurrentData.isDataCongruent(loadedData));

    }

    public void testMismatchData()
    {
        // Overwrites an existing key, keeping seven keys each, so only the value comparison fails.
        exposedCurrentData.writeData(TEST_NAME, TEST_SINGLE, "NOT THE SAME AnElement");

        assertTrue(!exposedCurrentData.isDataEqual(loadedData));
        assertTrue(!exposedCurrentData.isDataCongruent(loadedData));
    }

    public static final void main(String[] args)
    {
        TestRunner.run(suite());
    }

    /**
     * Lists the three tests by name, so a new test method runs from main only if it is added here.
     */
    public static Test suite()
    {
        TestSuite suite = new TestSuite();

        suite.addTest(new TestTestData("testMatchingData"));
        suite.addTest(new TestTestData("testMismatchKeyset"));
        suite.addTest(new TestTestData("testMismatchData"));

        return suite;
    }

    // private set of utils

    private void storeProperties(ITestData someData)
    {
        someData.writeData(TEST_NAME, TEST_SINGLE, "AnElement");
        // These keys end in MultipleElements0 and MultipleElements1, so they never clash with the
        // array's TestCalls.0 to TestCalls.2 keys.
        someData.writeData(TEST_NAME, TEST_MULTIPLE + "0", MULT_ELEMENTS[0]);
        someData.writeData(TEST_NAME, TEST_MULTIPLE + "1", MULT_ELEMENTS[1]);

        someData.writeData(TEST_NAME, ARRAY_ELEMENTS);

        try
        {
            someData.generateNewControlFile();
        }
        catch (TestDataException e)
        {
            // A write failure is only printed, so the tests then compare against whatever file is
            // on disk, if any.
            System.out.println("TestTestData fails: \n" + e);
        }
    }

    private void loadProperties(ITestData someData)
    {
        someData.loadData();
    }
}
