/*
 * JUnit 3 test that opens a connection through the OpenConnection command with a test PDRouter. It
 * then polls the router's testcomplete flag until the flag is set or the wait runs out, and keeps
 * the router's network element in a static field. The fields are static because JUnit builds a new
 * TestSetCommands instance for each test method, so only static state carries over from the open
 * test to later ones such as testSeta01.
 */
package com.telvenix.dci.prr10.pd.test;

import com.telvenix.dci.prr10.pd.commands.OpenConnection;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Opens a connection to the network element for exercising the set commands.
 */
public class TestSetCommands extends TestCase implements IPRR10
{
    static INetworkElement ne = null;
    static String tid = "PRR10";
    static IStringMessage alarmdata = null;
    static IStringMessage alarmstatusdata = null;
    static IStringMessage commdata = null;
    static IStringMessage statusdata = null;
    static PDRouter router = null;

    /**
     * When true, each test also prints its banner to standard output as well as to the trace log.
     */
    static boolean debug = true;

    static public void main(String[] args)
    {
        // System.exit ends the JVM after the run, stopping any threads still alive, and reports 0
        // whatever the test results.
        TestRunner.run(TestSetCommands.class);
        System.exit(0);
    }

    public TestSetCommands()
    {
        super("TestSetCommands");
    }

    public TestSetCommands(String name)
    {
        super(name);
    }

    public void testaOpenConnection()
    {

        if(debug == true)
        {
            System.out.println("\n\ntestaOpenConnection\n\n");
        }
        DCILog.trace("\n\ntestaOpenConnection\n\n");


        router = new PDRouter();

        IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");

        msg.setString("ConnectionName","demo");
        msg.setString("ConnectionType","TCP/IP");
        msg.setString("Host","172.16.18.41");
        msg.setString("Port","4200");
        msg.setString("UserName","DEMO");
        msg.setString("Password","CHANGE_ME");

        // The connection details travel in the ConnectionInfoMessage added to an envelope whose
        // return address is "test catcher".
        IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");


        // The router reaches the command inside the object message under the key "PDRouter".
        objmsg.setObject("PDRouter",router);

        // Cleared before execute so the loop below waits for this run, until the router sets the
        // flag or 51 polls (about 25.5 s) pass.
        router.testcomplete = false;

        OpenConnection pd = new OpenConnection();

        try
        {
            // A thrown exception is only printed, so the test does not fail here and still waits
            // on the flag below.
            pd.execute(env,objmsg);

        }
        catch(Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // Wait until the router reports the test complete, or give up after 51 polls.
        for(int counter = 0; router.testcomplete == false && counter <= 50; counter++)
        {
            try
            {
                Thread.sleep(500);
            } catch (InterruptedException e)
            {
                ;
            }
        }

        // Set whether the router finished or the wait ran out.
        router.testcomplete = true;

        if(true != false)
        {
            ne = router.getNetworkElement();
        }

    }

    public void testSeta01()
    {

        try
        {
            // Pauses 10 s before printing its banner; nothing else is checked.
            Thread.sleep(10000);
        } catch (InterruptedException e)
        {
            ;
        }


        if(debug == true)
        {
            System.out.println("\n\ntestSeta01\n\n");
        }
        DCILog.trace("\n\ntestSeta01\n\n");
    }

}
