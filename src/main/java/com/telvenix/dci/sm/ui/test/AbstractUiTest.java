/*
 * Gives UI tests a JFC base with a helper created in setUp, a test that always passes and a
 * success check that accepts any window set.
 */
package com.telvenix.dci.sm.ui.test;

import java.util.Set;

import junit.extensions.jfcunit.JFCTestCase;
import junit.extensions.jfcunit.JFCTestHelper;

public abstract class AbstractUiTest extends JFCTestCase
{
    private JFCTestHelper helper;

    /**
     * Constructor for AbstractUiTest.
     *
     * @param aName
     */
    public AbstractUiTest(String aName)
    {
        super(aName);
    }

    /* (non-Javadoc)
    * @see junit.framework.TestCase#setUp()
    */
    public void setUp()
    {
        helper = new JFCTestHelper();
    }

    public void testPlaceHolder()
    {
        assertEquals(true, true);
    }

    /**
     * Returns true for every input, including an empty or null set, since the set is never read.
     */
    public boolean checkSuccess(Set openWindows)
    {
        boolean isSuccessful = true;

        return isSuccessful;
    }
}
