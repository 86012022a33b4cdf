package com.telvenix.dci.sm.ui.test;

/**
 * ITestData is an interface that provides a basis to building Property files that contain the
 * definition of tests.
 */
public interface ITestData
{
    /*
     * methods for manual data construction
     */

    // method for getting all elements from a property set
    // also used internally for getting the one element when testing single values
    public abstract String[] getData (String aName);

    // method for setting an array of elements within a property set
    public abstract void writeData (String aName, String[] someData);

    // method for writing only one value
    public abstract void writeData (String aName, String anElementName, String someData);

    // method for writing the defined property file
    public abstract void generateNewControlFile() throws TestDataException;

    /*
     * methods for loading data from control file
     */
    public abstract void loadData();

    /*
     * methods for comparing the current data set to another known set
     */
    public abstract String getTestDataComparison(ITestData someOtherData);

    /**
     * In TestData this checks only the other set's keys against this one, so extra keys here go
     * unnoticed; pair it with isKeysetSizeEqual.
     */
    public abstract boolean isDataEqual(ITestData someOtherData);

    /**
     * Compares key counts only; two sets with different keys but the same size still pass.
     */
    public abstract boolean isKeysetSizeEqual(ITestData someOtherData);

}
