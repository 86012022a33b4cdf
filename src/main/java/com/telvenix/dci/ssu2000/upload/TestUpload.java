/*
 * A JUnit 3 style test case for the upload package. suite wraps one instance named testMethods in
 * a TestSuite, and main passes that suite to the text runner. tearDown sets the fixture fields
 * back to null after each test.
 */
package com.telvenix.dci.ssu2000.upload;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestUpload extends TestCase implements IDCI
{

    protected String tid = "SSU_2000";
    protected IStringMessage alarmdata = null;
    protected IStringMessage alarmstatusdata = null;
    protected IStringMessage commdata = null;
    protected IStringMessage statusdata = null;
    protected IMessageEnvelope testMsgEnv;
    protected IStringMessage testMessage;
    protected String port;
    protected String uploadType;
    protected String host;
    protected String connectionType;
    protected String connectionName;
    protected String unitType;
    protected String fileData;
    protected IUIRouter uiRouter;
    protected IApplicationContext testAc;
    protected IPDRouter testPDRouter;
    protected String neName;
    protected INetworkElement testNE;
    protected IObjectMessage testObjectMsg;

    public TestUpload(String aString)
    {
        super(aString);
    }

    protected void setUp()
    {
    }

    public static void main(String args[])
    {
        // The text runner runs the suite and prints its results to standard output.
        TestRunner.run(suite());
    }

    public void testMethods()
            throws AssertionFailedError
    {
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        // The name given to the constructor selects testMethods, which TestCase finds by
        // reflection and calls when the test runs.
        suite.addTest(new TestUpload("testMethods"));
        return suite;
    }

    protected void tearDown()
    {
        // Clearing the references after each test means a later test in the same suite cannot see
        // objects left over from this one.
        testMsgEnv = null;
        testMessage = null;
        port = null;
        uploadType = null;
        host = null;
        connectionType = null;
        connectionName = null;
        unitType = null;
        fileData = null;
        uiRouter = null;
        testAc = null;
        testPDRouter = null;
        neName = null;
        testNE = null;
        testObjectMsg = null;
    }
}
