/*
 * Keeps named test values in a Properties table, storing arrays as "name.i" keys plus a
 * "name.elementCount" key and single values as "name.element" keys. Built with a file name, it can
 * write the table to that file with generateNewControlFile and later read it back with loadData.
 * The comparison methods check another instance's table against this one, casting their argument
 * to TestData, so they only accept this implementation.
 */
package com.telvenix.dci.sm.ui.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * TestData implements the ITestData.
 */
public class TestData implements ITestData
{
    private Properties thisData;
    private String testDataName;
    private String fileName;
    /**
     * Only the two-argument constructor sets this; without it generateNewControlFile throws
     * instead of writing.
     */
    private boolean isFileBound = false;

    private static final String ELEMENT_COUNT = ".elementCount";

    public TestData(String aName, String aFileName)
    {
        this.testDataName = aName;
        this.fileName = aFileName;

        this.isFileBound = true;
        this.thisData = new Properties();
    }

    public TestData(String aName)
    {
        this.testDataName = aName;

        this.thisData = new Properties();
    }
    // methods for manual data construction

    public void writeData(String aName, String[] someData)
    {
        // Example: writeData("T", {"a","b"}) stores T.elementCount=2, T.0=a and T.1=b; a null
        // array throws NullPointerException before anything is stored.
        this.thisData.setProperty(aName + ELEMENT_COUNT, new Integer(someData.length).toString());
        for (int i = 0; i < someData.length; i++)
        {
            this.thisData.setProperty(aName + "." + i, someData[i]);
        }
    }

    public void writeData(String aName, String anElementName, String someData)
    {
        // Because the element name joins with a dot, writeData("T","0",x) sets the same key as
        // index 0 of an array written under "T".
        this.thisData.setProperty(aName + "." + anElementName, someData);
    }

    public String[] getData(String aName)
    {
        // first see if this is a single element from this property set
        String lSingleReturn = this.thisData.getProperty(aName,  null);

        // An exact key match wins and comes back as a one-element array, so a name stored both
        // ways never reaches the array lookup.
        if (lSingleReturn != null)
        {
            return new String[] {
            lSingleReturn };
        }

        // must be multiple elements
        String lElements;
        int lElementCount;

        // An absent count defaults to "0", giving an empty array; a non-numeric count throws
        // NumberFormatException.
        lElements = this.thisData.getProperty(aName + ELEMENT_COUNT, "0");
        lElementCount = new Integer(lElements).intValue();

        String[] lReturnData = new String[lElementCount];

        for (int i = 0; i < lElementCount; i++)
        {
            // Missing index keys leave null entries in the returned array.
            lReturnData[i] = this.thisData.getProperty(aName + "." + i);
        }
        return lReturnData;
    }

    public String getData(String aName, String anElement)
    {
        return this.thisData.getProperty(aName + "." + anElement);
    }

    public void generateNewControlFile() throws TestDataException
    {
        if (!this.isFileBound)
        {
            throw new TestDataException("TestData properties cannot be generated without specifying file name in constructor.");
        }
        try
        {
            // The old file is deleted first; a missing file does not stop the write.
            this.eraseFile();
            this.thisData.store(new FileOutputStream(this.fileName), "(TestData Control File: " + this.testDataName + " )");
        }
        catch (IOException ioe)
        {
            throw new TestDataException("IO Exception generating new control file: " + ioe.getMessage());
        }
    }

    public void loadData()
    {
        try
        {
            // Properties.load adds the file's keys to the current table, overwriting matching
            // keys, so earlier in-memory entries survive; any failure, including a null file name,
            // is only printed.
            FileInputStream fileStream = new FileInputStream(fileName);
            this.thisData.load(fileStream);
        }
        catch (Exception e)
        {
            System.out.println("Exception trying to load TestData" + " from properties file " + this.fileName + "\n" + e);
        }
    }

    public String getTestDataComparison(ITestData someOtherData)
    {
        StringBuffer lReturn = new StringBuffer("");

        TestData lData = (TestData) someOtherData;

        Map lTable = lData.getProperties();

        // Sizes are compared first; on a mismatch only the two counts are reported, with the
        // argument as control and this instance as current.
        if (lTable.keySet().size() != this.thisData.keySet().size())
        {
            lReturn.append("MISMATCH;Elements, Control / Current: ");
            lReturn.append(lTable.keySet().size() + " / " + this.thisData.keySet().size());
            return lReturn.toString();
        }

        String lKeyName;
        String lValue;
        String lThisValue;

        for (Iterator i = lTable.keySet().iterator(); i.hasNext();)
        {
            lKeyName = (String) i.next();
            lValue = (String) lTable.get(lKeyName);
            lThisValue = (String) this.thisData.get(lKeyName);

            // A key missing here yields a null current value, which never equals the control value
            // and is reported as a mismatch; an empty result means every value matched.
            if (!lValue.equals(lThisValue))
            {
                if (lReturn.toString().equals(""))
                {
                    lReturn.append("MISMATCH;Values: Control / Current\n");
                }
                lReturn.append(lKeyName + ": " + lValue + " / " + lThisValue);
            }
        }
        return lReturn.toString();
    }

    /**
     * Equal sizes together with every control key matching here means both tables hold the same
     * keys and values.
     */
    public boolean isDataCongruent(ITestData someOtherData)
    {
        if (this.isKeysetSizeEqual(someOtherData) && this.isDataEqual(someOtherData))
        {
            return true;
        }
        return false;
    }

    public boolean isKeysetSizeEqual(ITestData someOtherData)
    {
        TestData lData = (TestData) someOtherData;

        Map lTable = lData.getProperties();

        if (lTable.keySet().size() == this.thisData.keySet().size())
        {
            return true;
        }
        return false;
    }

    /**
     * Only the argument's keys are checked, so extra keys held here do not make this return false.
     */
    public boolean isDataEqual(ITestData someOtherData)
    {
        TestData lData = (TestData) someOtherData;

        Map lTable = lData.getProperties();

        String lKeyName;
        String lValue;

        for (Iterator i = lTable.keySet().iterator(); i.hasNext();)
        {
            lKeyName = (String) i.next();
            lValue = (String) lTable.get(lKeyName);

            if (!lValue.equals(this.thisData.get(lKeyName)))
            {
                return false;
            }
        }
        return true;
    }

    protected Properties getProperties()
    {
        return this.thisData;
    }

    protected void eraseFile()
    {
        try
        {
            File lFile = new File(this.fileName);

            // File.delete reports a missing file by returning false rather than throwing, so an
            // absent file passes silently.
            lFile.delete();
        }
        catch (Exception e)
        {
            System.out.println("Couldn't delete property file:\n" + e);
        }
    }

}
