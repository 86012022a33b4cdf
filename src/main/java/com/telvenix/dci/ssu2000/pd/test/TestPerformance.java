/*
 * Runs a chain of JUnit 3 tests against one live network element. Each test builds a string
 * message and an envelope for one protocol-driver command, adds an object message carrying the
 * shared router, and calls the command's execute. It then polls the router's testcomplete flag
 * until the router reports completion, and scans the reply messages the router holds in
 * testenvelope for an expected message ID. State passes between tests through static fields:
 * testaOpenConnection creates the router and captures the network element, and testb1GetInputPorts
 * stores the AID that the MTIE, TDEV and phase queries send. Because of that hand-off, the tests
 * only work in the sequence built by orderedSuite, which main runs.
 */
package com.telvenix.dci.ssu2000.pd.test;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;
import com.telvenix.dci.ssu2000.pd.commands.GetInputPorts;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;
import com.telvenix.dci.ssu2000.pd.commands.QueryMTIE;
import com.telvenix.dci.ssu2000.pd.commands.QueryMTIEHistory;
import com.telvenix.dci.ssu2000.pd.commands.QueryPhase;
import com.telvenix.dci.ssu2000.pd.commands.QueryTDEV;
import com.telvenix.dci.ssu2000.pd.commands.QueryTDEVHistory;

import java.util.Calendar;
import java.util.Iterator;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 *
 *This test case assumes that an SSU exists at IP Address "172.16.18.52:2000"
 */
public class TestPerformance extends TestCase implements ISSU2000 {

    /**
     * Network element read from the router once testaOpenConnection completes. Every later test
     * passes it to its command under the key NetworkElement, so it is still null if the connection
     * test has not run first.
     */
    static INetworkElement ne = null;
    static String tid = "SSU_2000";
    static IStringMessage alarmdata = null;
    static IStringMessage alarmstatusdata = null;
    static IStringMessage commdata = null;
    static IStringMessage statusdata = null;
    /**
     * Shared router. testaOpenConnection creates it and every later test reuses it. Its
     * testcomplete flag is the only signal each test waits on, and its testenvelope holds the
     * reply messages each test inspects. It is null until testaOpenConnection runs, so any other
     * test run on its own would fail on its first use of the router.
     */
    static PDRouter router = null;
    /**
     * First entry of the Aids array returned to testb1GetInputPorts. The MTIE, TDEV and phase
     * queries send it as their AID, so it stays null unless testb1 received an InputPortsMessage.
     */
    static String testAid = null;
    /**
     * When true, each test prints its name and the contents of its reply messages to standard
     * output. The DCILog trace calls run whatever its value.
     */
    static boolean debug = true;

    public static void main(String[] args) {
        // The suite is run in the text runner, and then System.exit(0) ends the JVM with status 0
        // whatever the test results were, stopping any threads still running.
        TestRunner.run(orderedSuite());
        System.exit(0);
    }

    /**
     * Builds the suite with the test methods in the order the chain needs.
     */
    private static TestSuite orderedSuite() {
        // The names are listed by hand because JUnit 3 does not promise the order in which a
        // class's test methods run, and each test reads static state left by earlier ones. The 27
        // names cover every test method once: the connection, three input-port lookups, seven MTIE
        // queries, the MTIE history query, the TDEV queries with the TDEV history query placed
        // after testd2QueryTDEV, and then seven phase queries.
        String[] names = {"testaOpenConnection", "testb1GetInputPorts", "testb2GetInputPorts",
            "testb3GetInputPorts", "testc1QueryMTIE", "testc2QueryMTIE", "testc3QueryMTIE",
            "testc4QueryMTIE", "testc5QueryMTIE", "testc6QueryMTIE", "testc7QueryMTIE",
            "testd1QueryMTIEHistory", "testd1QueryTDEV", "testd2QueryTDEV", "testd2QueryTDEVHistory",
            "testd3QueryTDEV", "testd4QueryTDEV", "testd5QueryTDEV", "testd6QueryTDEV",
            "testd7QueryTDEV", "teste1QueryPhase", "teste2QueryPhase", "teste3QueryPhase",
            "teste4QueryPhase", "teste5QueryPhase", "teste6QueryPhase", "teste7QueryPhase"};
        // The suite keeps the tests in the order they are added, so the array order above is the
        // order in which they run.
        TestSuite suite = new TestSuite();
        for (int i = 0; i < names.length; i++) {
            // Each instance is built with a method name. When it runs, TestCase calls the public
            // no-argument method with that name by reflection, so every entry in names must match
            // a method here exactly.
            suite.addTest(new TestPerformance(names[i]));
        }
        return suite;
    }

    /**
     * Gives the case the fixed name TestPerformance. orderedSuite uses the other constructor,
     * where the name chooses which test method runs.
     */
    public TestPerformance() {
        super("TestPerformance");
    }

    public TestPerformance(String name) {
        super(name);
    }

    /**
     * testa tests OpenConnection
     */
    public void testaOpenConnection() {

        // Console output depends on debug, while the trace line below always goes to DCILog.
        if (debug) {
            System.out.println("\n\ntestaOpenConnection\n\n");
        }
        DCILog.trace("\n\ntestaOpenConnection\n\n");
        //Test a valid protocol driver call
        router = new PDRouter();
        // The router is created again just above, so every later test talks through the router
        // built by this method. The connection settings are then put into a ConnectionInfoMessage
        // as string fields.
        IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");

        // All connection settings are strings, including the port, which is sent as the text 2000
        // and not as a number. TCP/IP is chosen as the connection type, and a communications port
        // field is set next to the host and port.
        msg.setString("ConnectionName", "testuser");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("CommunicationsPort", "COM1");
        msg.setString("Host", "172.16.18.52");
        msg.setString("Port", "2000");

        // The user name and password travel in the same ConnectionInfoMessage as the transport
        // settings, so one message holds everything the connection command receives.
        msg.setString("UserName", "TESTUSER");
        msg.setString("Password", "PASSWORD");

        // The envelope is named after the command and carries the single ConnectionInfoMessage.
        // Its return address is initial config, unlike the test catcher address used by every
        // later test.
        IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
        env.setReturnAddress("initial config");
        env.addMessage(msg);

        // The object message carries live objects that cannot go into string messages. Only the
        // router is supplied for the connection, because no network element exists until this
        // command completes.
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        // The flag is cleared before execute, so the wait loop below ends only when this command's
        // completion is reported.
        router.testcomplete = false;
        OpenConnection pd = new OpenConnection();
        try {
            // An exception from execute is printed and swallowed, so it does not fail the test.
            // The test still goes on to the wait loop and needs the router to set testcomplete.
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (router.testcomplete != true) {
            try {
                // The loop polls every 500 ms with no time limit, so the method returns only after
                // the router sets testcomplete to true. An interrupt is caught and ignored, and
                // polling goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        // This condition is always true, so the block below always runs.
        if (true != (false)) {

            // The network element is read only after completion, so it reflects the opened
            // connection. Storing it in the static ne makes it available to every later test.
            ne = router.getNetworkElement();

            // The replies are only printed. Unlike every later test, this one makes no assertion,
            // so it passes whenever the router reports completion. Each message is cast to
            // IStringMessage, so a reply of any other kind would throw ClassCastException.
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage config_msg = (IStringMessage) it.next();
                if (debug) {
                    System.out.println("\n\n" + config_msg.getObjectAsString());
                }
            }

        }

    }

    /**
     * tests get input ports
     */
    public void testb1GetInputPorts() {

        try {
            // The test pauses 12 seconds before the first request on the new connection. Every
            // test after it pauses for 1 second instead.
            Thread.sleep((long) 12000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestb1GetInputPorts\n\n");
        }
        // The trace runs even when debug is false, so the log marks where each test starts.
        DCILog.trace("\n\ntestb1GetInputPorts\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");

        // Type chooses which kind of input ports the command lists. This test asks for MTIE, and
        // testb2 and testb3 send the same request for TDEV and Phase.
        msg.setString("Type", "MTIE");

        // From here on, every envelope uses the return address test catcher. Every object message
        // carries both the router and the network element captured by testaOpenConnection.
        IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Resetting the shared flag is needed because testaOpenConnection left it true. Without
        // the reset, the wait loop below would end at once and read the connection replies still
        // held in testenvelope.
        router.testcomplete = false;
        GetInputPorts pd = new GetInputPorts();
        try {
            // As in testaOpenConnection, a failure inside execute is only printed, and the outcome
            // rests on the assertion after the wait.
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            // This is the same unbounded 500 ms poll used by every test. It ends only when the
            // router flags completion.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            // The reply messages are scanned in iteration order, and any message whose ID is
            // InputPortsMessage sets found.
            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                // msg is reused for each reply, so after this loop it no longer refers to the
                // request built above.
                msg = (IStringMessage) it.next();
                if (debug) {

                    System.out.println("\n\n" + msg.getObjectAsString());
                }
                if (msg.getMessageID().equals("InputPortsMessage")) {
                    // Only the first AID is kept. If several InputPortsMessages arrive, testAid
                    // ends up as the first entry of the last one. An empty Aids array would throw
                    // ArrayIndexOutOfBoundsException here.
                    String[] taids = msg.getStringArray("Aids");
                    testAid = taids[0];
                    found = true;
                }
            }

            // The test fails when no InputPortsMessage came back, and testAid is then still null
            // for the query tests that follow.
            assertTrue(found);

        }
    }

    /**
     * tests get input ports
     */
    public void testb2GetInputPorts() {

        try {
            // One-second pause before the request, the same as in every test after testb1.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestb2GetInputPorts\n\n");
        }
        DCILog.trace("\n\ntestb2GetInputPorts\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");

        // This is the same request as testb1 but for TDEV input ports. The reply is only checked
        // for presence and does not change testAid, so all later queries use the AID found for
        // MTIE.
        msg.setString("Type", "TDEV");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is cleared again because testb1GetInputPorts left it true after its own wait.
        router.testcomplete = false;
        GetInputPorts pd = new GetInputPorts();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            // The replies are read only after completion, the same as in testb1. This time the
            // Aids field is not read.
            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {

                    System.out.println("\n\n" + msg.getObjectAsString());
                }
                // Only the presence of an InputPortsMessage is checked, and its contents are
                // ignored.
                if (msg.getMessageID().equals("InputPortsMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests get input ports
     */
    public void testb3GetInputPorts() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestb3GetInputPorts\n\n");
        }
        DCILog.trace("\n\ntestb3GetInputPorts\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("GetInputPortsMessage");

        // Phase input ports are requested. As in testb2, testAid keeps the value set by
        // testb1GetInputPorts.
        msg.setString("Type", "Phase");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("GetInputPorts");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Each test relies on this reset to separate its own completion from the previous test's.
        router.testcomplete = false;
        GetInputPorts pd = new GetInputPorts();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {

                    System.out.println("\n\n" + msg.getObjectAsString());
                }
                if (msg.getMessageID().equals("InputPortsMessage")) {
                    found = true;
                }
            }

            // The test passes when at least one InputPortsMessage is among the replies, whatever
            // it lists.
            assertTrue(found);

        }
    }

    /**
     * tests query MTIE
     */
    public void testc1QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc1QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc1QueryMTIE\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        // The AID alone, with no clock or time window, is the base MTIE case. testc2 through
        // testc7 add Clock, an end time, a start time, or combinations of these on top of it.
        msg.setString("AID", testAid);


        // The envelope name matches the command class that receives it: a QueryMTIE envelope goes
        // to a QueryMTIE instance.
        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag must be false before execute, or the poll below could finish on the previous
        // test's completion and check its replies.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            // A thrown exception is reported but does not stop the test. The MTIEDataMessage
            // assertion decides the result.
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            // testenvelope is read only once the router has flagged completion, so it holds the
            // replies to this request.
            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    // With debug on, every reply's Data string array is printed one entry per
                    // line, whatever the message ID. The ID check comes after it.
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The test passes if at least one reply is an MTIEDataMessage. Replies with any
                // other ID are printed but otherwise ignored.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }


    }

    /**
     * tests query MTIE
     */
    public void testc2QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc2QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc2QueryMTIE\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        msg.setString("AID", testAid);
        // Clock CLK-A is added to the base query. testc3 sends the same request with CLK-B.
        msg.setString("Clock", "CLK-A");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is reset per test, because the router instance and its flag are shared by the
        // whole suite.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The expected ID is the same as in testc1. Only the request fields differ between
                // the MTIE tests.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }


    }

    /**
     * tests query MTIE
     */
    public void testc3QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc3QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc3QueryMTIE\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        msg.setString("AID", testAid);
        // This is the same as testc2 but with the other clock, CLK-B, so the two tests together
        // cover both clock values.
        msg.setString("Clock", "CLK-B");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Without this reset, the wait loop would see the true left by testc2 and read stale
        // replies.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }


    /**
     * tests query MTIE
     */
    public void testc4QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc4QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc4QueryMTIE\n\n");
        // The current local date and hour are used to build an end time for the query window.
        Calendar rightNow = Calendar.getInstance();
        // Calendar.MONTH counts from zero, with January as 0, so 1 is added. In March, get returns
        // 2 and the field sent is 3.
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        // Day and hour are turned into text without padding, so on the 5th at 09:xx the values are
        // 5 and 9. HOUR_OF_DAY runs from 0 to 23.
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        // Only an end time is set, with the minute fixed at 00. At 14:37 on 9 March this sends
        // EndMonth 3, EndDay 9, EndHour 14 and EndMinute 00, the start of the current hour.
        msg.setString("AID", testAid);
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset comes after the message fields are set, just before execute, the same as in
        // every test.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // An MTIEDataMessage in reply to an end-time-only query passes, just as it does
                // for the base query.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query MTIE
     */
    public void testc5QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc5QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc5QueryMTIE\n\n");
        // Only month and day go into this request, because the start hour and minute are fixed
        // strings.
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        msg.setString("AID", testAid);

        // Only a start time is set, fixed at 01:00 on the current day. On 9 March this sends
        // StartMonth 3, StartDay 9, StartHour 01 and StartMinute 00.
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        // The start hour is the padded text 01, while end hours elsewhere come from String.valueOf
        // and have no padding.
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The shared flag is reset here, as each test must do before it starts its command.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Presence of MTIEDataMessage is the only check, so an empty Data array still
                // passes.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query MTIE
     */
    public void testc6QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc6QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc6QueryMTIE\n\n");
        // Month, day and hour are read from one Calendar instance, so the start and end fields
        // agree on the date.
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        // Both ends of the window fall on the current day, from 01:00 to the start of the current
        // hour. At 14:37 on 9 March the window runs from 3/9 01:00 to 3/9 14:00. Between 00:00 and
        // 00:59 the end hour is 0, which is earlier than the start hour 01.
        msg.setString("AID", testAid);
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        // The start date fields reuse the same month and day strings as the end fields, so the
        // window never crosses midnight in what is sent.
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Resetting before execute makes the poll below wait for this query's completion.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The assertion does not check that the returned data falls inside the requested
                // window, only that an MTIEDataMessage arrived.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query MTIE
     */
    public void testc7QueryMTIE() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestc7QueryMTIE\n\n");
        }
        DCILog.trace("\n\ntestc7QueryMTIE\n\n");
        // The date fields are computed the same way as in testc4, with the month shifted by one.
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEMessage");

        msg.setString("AID", testAid);
        // This request combines every MTIE option: clock CLK-A plus the start and end times used
        // in testc6.
        msg.setString("Clock", "CLK-A");
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIE");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is cleared again because testc6QueryMTIE ended with it true.
        router.testcomplete = false;
        QueryMTIE pd = new QueryMTIE();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            // In the suite, testd1QueryMTIEHistory runs next and needs only the router and network
            // element, not testAid.
            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The test passes on any MTIEDataMessage, matching the check used by the other six
                // MTIE tests.
                if (msg.getMessageID().equals("MTIEDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }


  /**
     * tests QueryTDEV
     */
    public void testd1QueryTDEV() {

        try {
            // One-second pause before each TDEV query, the same as before the MTIE queries.
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd1QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd1QueryTDEV\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        // This is the base TDEV query, sending only the AID from testb1GetInputPorts. It mirrors
        // testc1 but expects a TDEVDataMessage.
        msg.setString("AID", testAid);


        // A QueryTDEV envelope goes to a QueryTDEV driver. The router and network element are
        // passed exactly as for MTIE.
        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // In the suite, testd1QueryMTIEHistory runs just before this test and leaves the flag
        // true, so this reset is required.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Only the presence of a TDEVDataMessage is checked. An MTIEDataMessage here would
                // not count.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }

    }

    /**
     * tests query TDEV
     */
    public void testd2QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd2QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd2QueryTDEV\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);
        // Clock CLK-A, as in testc2QueryMTIE. testd3QueryTDEV sends CLK-B.
        msg.setString("Clock", "CLK-A");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // This test must clear the flag before execute, like every other test.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // A reply with this ID is enough to pass, whatever its Data holds.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query TDEV
     */
    public void testd3QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd3QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd3QueryTDEV\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);
        // The other clock, CLK-B, so the two tests cover both clock values for TDEV.
        msg.setString("Clock", "CLK-B");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Without the reset, the poll would end on testd2QueryTDEVHistory's completion, which runs
        // just before this test in the suite.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The test fails when the router reports completion with no TDEVDataMessage among
                // the replies.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }


    /**
     * tests query TDEV
     */
    public void testd4QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd4QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd4QueryTDEV\n\n");
        Calendar rightNow = Calendar.getInstance();
        // The month is shifted from zero-based to one-based, so December, returned as 11, is sent
        // as 12.
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);
        // Only the end time is set, at minute 00 of the current hour. At 08:15 on 2 July this
        // sends EndMonth 7, EndDay 2 and EndHour 8.
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset comes before execute, as in every test, so the poll waits for this request.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Any TDEVDataMessage passes, which matches the check in the other TDEV tests.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query TDEV
     */
    public void testd5QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd5QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd5QueryTDEV\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);

        // Only a start time is set, 01:00 on the current day, as in testc5QueryMTIE.
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The shared flag is cleared per test, because the router lives across the whole suite.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Replies are printed before the ID check when debug is on, so the console shows
                // every message, including ones that do not match.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query TDEV
     */
    public void testd6QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd6QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd6QueryTDEV\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);
        // The full window from 01:00 to the start of the current hour is used, the same as in
        // testc6. Just after midnight the end hour 0 precedes the start hour 01.
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The poll below depends on this reset to know when this query has finished.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The assertion ignores how many data messages came back. One is enough.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests query TDEV
     */
    public void testd7QueryTDEV() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd7QueryTDEV\n\n");
        }
        DCILog.trace("\n\ntestd7QueryTDEV\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVMessage");

        msg.setString("AID", testAid);
        // This request combines every TDEV option: clock CLK-A with both ends of the window.
        msg.setString("Clock", "CLK-A");
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEV");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is reset here, as in every test that follows testaOpenConnection.
        router.testcomplete = false;
        QueryTDEV pd = new QueryTDEV();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // This is the last TDEV check. After it, the suite moves on to the phase queries.
                if (msg.getMessageID().equals("TDEVDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

   /**
     * tests QueryPhase
     */
    public void teste1QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste1QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste1QueryPhase\n\n");

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        // This is the base phase query with only the AID. Later phase tests add a TimePeriod and
        // the same clock and window fields used by the MTIE and TDEV tests.
        msg.setString("AID", testAid);

        // A QueryPhase envelope goes to a QueryPhase driver through the same execute signature as
        // every other command here.
        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset is needed because testd7QueryTDEV left the flag true.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Phase replies are recognised by the ID PhaseDataMessage. Any other reply is only
                // printed.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }

    }

    /**
     * tests QueryPhase
     */
    public void teste2QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste2QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste2QueryPhase\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod is sent as the text 1000, together with clock CLK-A.
        msg.setString("TimePeriod", "1000");
        msg.setString("Clock", "CLK-A");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is cleared before execute so the poll waits for this query.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // At least one PhaseDataMessage among the replies passes the test.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

   /**
     * tests QueryPhase
     */
    public void teste3QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste3QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste3QueryPhase\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod 10000 with clock CLK-B. Both values differ from those in teste2, so this
        // request changes two fields at once.
        msg.setString("TimePeriod", "10000");
        msg.setString("Clock", "CLK-B");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Without this reset, the poll would see teste2's completion and read its replies.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Same ID check as the other phase tests. The time period has no effect on what is
                // asserted.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }


    /**
     * tests QueryPhase
     */
    public void teste4QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste4QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste4QueryPhase\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod 1000 with an end time only, at minute 00 of the current hour, as in testc4.
        msg.setString("TimePeriod", "1000");
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Each test must clear the shared flag before starting its command.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Passing needs only the message ID, not a match between the data and the
                // requested end time.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests QueryPhase
     */
    public void teste5QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste5QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste5QueryPhase\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod 100, the smallest value used, with a start time only, fixed at 01:00 today.
        msg.setString("TimePeriod", "100");

        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        // The start hour is the fixed text 01 whatever the current hour, so at 00:30 the start
        // lies after the present time.
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset lets the poll below wait for this query and not for teste4's.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The test passes when a PhaseDataMessage arrives, the same as in every phase
                // test.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests QueryPhase
     */
    public void teste6QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste6QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste6QueryPhase\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod 1000 with the full window from 01:00 to the start of the current hour on the
        // current day.
        msg.setString("TimePeriod", "1000");
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The flag is cleared before execute, as in every test in the chain.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // Only the reply ID is checked, so a data message carrying an empty Data array
                // still passes.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }

    /**
     * tests QueryPhase
     */
    public void teste7QueryPhase() {

        try {
            Thread.sleep((long) 1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\nteste7QueryPhase\n\n");
        }
        DCILog.trace("\n\nteste7QueryPhase\n\n");
        Calendar rightNow = Calendar.getInstance();
        int imonth = rightNow.get(Calendar.MONTH) + 1;
        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryPhaseMessage");

        msg.setString("AID", testAid);
        // TimePeriod 1000, clock CLK-A and the full window make this the phase request with the
        // most fields set.
        msg.setString("TimePeriod", "1000");
        msg.setString("Clock", "CLK-A");
        msg.setString("EndMonth", month);
        msg.setString("EndDay", day);
        msg.setString("EndHour", hour);
        msg.setString("EndMinute", "00");
        msg.setString("StartMonth", month);
        msg.setString("StartDay", day);
        msg.setString("StartHour", "01");
        msg.setString("StartMinute", "00");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryPhase");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset must come before execute so that completion of teste6 is not taken for this
        // query's.
        router.testcomplete = false;
        QueryPhase pd = new QueryPhase();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // This is the last test in the suite, and main exits the JVM once it has run.
                if (msg.getMessageID().equals("PhaseDataMessage")) {
                    found = true;
                }
            }

            assertTrue(found);

        }
    }
    
    /**
     * tests query MTIE History
     */
    public void testd1QueryMTIEHistory() {

        try {
            // An int is passed here where the other tests cast to long. It widens to the same
            // one-second pause. In the suite this test runs right after testc7QueryMTIE.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd1QueryMTIEHistory\n\n");
        }
        DCILog.trace("\n\ntestd1QueryMTIEHistory\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryMTIEHistoryMessage");

        // A fixed AID is used instead of testAid, so this query does not depend on what
        // testb1GetInputPorts returned. It still needs the router and network element from
        // testaOpenConnection.
        msg.setString("AID", "S1A04-01");
        msg.setString("Clock", "CLK-A");
        // Count is sent as the text 50, and CLK-A chooses the clock as in the MTIE queries.
        msg.setString("Count", "50");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryMTIEHistory");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // The reset is needed because testc7QueryMTIE left the flag true just before this test.
        router.testcomplete = false;
        // The history command receives the envelope and the object message through the same
        // execute call as the plain queries.
        QueryMTIEHistory pd = new QueryMTIEHistory();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // History replies have their own ID, MTIEHistoryDataMessage. A plain
                // MTIEDataMessage would not satisfy this check.
                if (msg.getMessageID().equals("MTIEHistoryDataMessage")) {
                    found = true;
                }
            }

            // The test fails if completion is reported without any MTIE history data message.
            assertTrue(found);

        }
    }
    
    /**
     * tests query TDEV History
     */
    public void testd2QueryTDEVHistory() {

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (debug) {
            System.out.println("\n\ntestd1QueryTDEVHistory\n\n");
        }
        DCILog.trace("\n\ntestd1QueryTDEVHistory\n\n");

        Calendar rightNow = Calendar.getInstance();

        int imonth = rightNow.get(Calendar.MONTH) + 1;

        String month = String.valueOf(imonth);
        String day = String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));

        //Test a valid protocol driver call
        IStringMessage msg = MessagePool.getStringMessage("QueryTDEVHistoryMessage");

        // The same fixed AID as the MTIE history test, so neither history test reads testAid.
        msg.setString("AID", "S1A04-01");
        msg.setString("Clock", "CLK-A");
        // Count 50 and clock CLK-A, matching the MTIE history request field for field.
        msg.setString("Count", "50");

        IMessageEnvelope envd = MessagePool.getMessageEnvelope("QueryTDEVHistory");
        envd.setReturnAddress("test catcher");
        envd.addMessage(msg);

        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // In the suite this test follows testd2QueryTDEV, whose completion left the flag true.
        router.testcomplete = false;
        // The TDEV history driver gets the shared router and network element exactly as the other
        // commands do.
        QueryTDEVHistory pd = new QueryTDEVHistory();
        try {
            pd.execute(envd, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // wait here until the router reports the test complete
        while (true != router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        //mark the test complete
        router.testcomplete = true;
        if (true != (false)) {

            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                msg = (IStringMessage) it.next();
                if (debug) {
                    String[] odata = msg.getStringArray("Data");
                    System.out.println("data: ");
                    for (int i = 0; i < odata.length; i++) {
                        System.out.println(odata[i]);
                    }
                }
                // The expected ID is TDEVHistoryDataMessage, distinct from the TDEVDataMessage
                // checked by the plain TDEV queries.
                if (msg.getMessageID().equals("TDEVHistoryDataMessage")) {
                    found = true;
                }
            }

            // The test passes as soon as one TDEV history data message is among the replies.
            assertTrue(found);

        }
    }

}
