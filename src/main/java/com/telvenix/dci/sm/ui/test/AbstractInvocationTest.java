/*
 * Starts the whole application through ApplicationMain.main with arguments a subclass supplies,
 * waits for its windows to open, and then checks the result. setUp must run first because it
 * creates the JFC helper that the test uses to find windows by a fixed title. The collected
 * windows go to checkSuccess, which hides any JFrame among them and passes only when exactly one
 * matching window exists.
 */
package com.telvenix.dci.sm.ui.test;

import com.telvenix.dci.sm.ApplicationMain;

import java.awt.Window;
import java.util.Iterator;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;

import junit.extensions.jfcunit.JFCTestCase;
import junit.extensions.jfcunit.JFCTestHelper;

public abstract class AbstractInvocationTest extends JFCTestCase
{
    /**
     * Title handed to the helper to select which open windows count toward the result.
     */
    private static final String TITLE = "Symmetricom SynCraft";
    private JFCTestHelper helper;

    /**
     * Constructor for AbstractInvocationTest.
     *
     * @param aName
     */
    public AbstractInvocationTest(String aName)
    {
        super(aName);
    }

    // override to specify command-line arguments
    public abstract String[] getArguments();

    /* (non-Javadoc)
    * @see junit.framework.TestCase#setUp()
    */
    public void setUp()
    {
        helper = new JFCTestHelper();
    }

    public void testRemoteInvocation()
    {
        String[] lArgs = this.getArguments();

        // A subclass returning null skips the launch entirely, so the test passes without checking
        // anything.
        if (lArgs != null)
        {
            ApplicationMain.main(this.getArguments());
            // give the application time to open its windows
            awtSleep(20000L);

            // Copying into a HashSet collapses any duplicate window references before counting.
            Set lWindows = new HashSet(helper.getWindows(AbstractInvocationTest.TITLE));

            assertEquals(this.checkSuccess(lWindows), true);
        }
    }

    /**
     * Hiding runs before the count, so matching frames are hidden even when the check fails; for
     * example, two matching windows are both hidden and the method returns false.
     */
    public boolean checkSuccess(Set openWindows)
    {
        Iterator i = openWindows.iterator();
        Window lTempWindow;
        JFrame lFrame;
        while (i.hasNext())
        {
            lTempWindow = (Window)i.next();

            // hide JFrames from view
            if (lTempWindow instanceof JFrame)
            {
                lFrame = (JFrame)lTempWindow;
                lFrame.hide();
            }
        }

        boolean isSuccessful = false;

        isSuccessful = 1 == openWindows.size();

        return isSuccessful;
    }
}
