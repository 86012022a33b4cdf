/*
 * Drives set commands end to end against a live network element through the JUnit 3 runner. One
 * test opens the connection and leaves the test router and network element in static fields. The
 * set tests read a screen's current settings through ScreenMessages, flip one value and submit it
 * with ChangeData, and a final test closes the connection. Each test hands an envelope and the
 * router to a command's execute method, polls router.testcomplete until it is set from outside the
 * test thread, then checks which messages reached router.testenvelope. Because of this shared
 * state the open test has to have run earlier in the same JVM.
 */
package com.telvenix.dci.tsg3800.pd.test;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.pd.test.PDRouter;
import com.telvenix.dci.tsg3800.pd.commands.ChangeData;
import com.telvenix.dci.tsg3800.pd.commands.CloseConnection;
import com.telvenix.dci.tsg3800.pd.commands.OpenConnection;
import com.telvenix.dci.tsg3800.pd.utility.ScreenMessages;

import java.util.Iterator;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class TestSetCommands extends TestCase implements ITSG3800 {

    /**
     * Static so the element and router survive between test methods, since JUnit 3 builds a fresh
     * instance for each one; the set and close tests use them as left by testaOpenConnection.
     */
    static INetworkElement ne = null;
    static String tid = "TSG3800";
    static IStringMessage alarmdata = null;
    static IStringMessage alarmstatusdata = null;
    static IStringMessage commdata = null;
    static IStringMessage statusdata = null;
    static PDRouter router = null;
    /**
     * Turns on the console banners and message dumps each test prints.
     */
    static boolean debug = true;

    public static void main(String[] args) {
        TestRunner.run(TestSetCommands.class);
        // Exits with status 0 once the text runner returns, whatever the test results.
        System.exit(0);
    }

    public TestSetCommands() {
        super("TestSetCommands");
    }

    /**
     * Name constructor through which JUnit 3 creates one instance per test method.
     */
    public TestSetCommands(String name) {
        super(name);
    }

    public void testaOpenConnection() {
        if (debug) System.out.println("\n\ntestaOpenConnection\n\n");
        DCILog.trace("\n\ntestaOpenConnection\n\n");
        // A new router replaces any earlier one, and the tests after this one use this instance.
        router = new PDRouter();
        IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
        msg.setString("ConnectionName", "demo");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "172.16.18.2");
        msg.setString("Port", "4000");
        msg.setString("UserName", "DEMO");
        msg.setString("Password", "PASSWORD_PLACEHOLDER");
        // The envelope names the operation and a return address, and the object message carries
        // the router under the key PDRouter for execute to use.
        IMessageEnvelope env = MessagePool.getMessageEnvelope("OpenConnection");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        // Cleared before execute so the wait below blocks until this command finishes instead of
        // passing on a stale true.
        router.testcomplete = false;
        OpenConnection pd = new OpenConnection();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }
        // Unlike the set tests, this loop has no pass limit: it keeps polling every 500 ms until
        // the flag is set.
        while (!router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }

        router.testcomplete = true;
        if (true!=false) {
            // The network element is only available once the open has completed, so it is read
            // from the router here for the later tests.
            ne = router.getNetworkElement();
        }
    }


    public void testSeta01() {

        try {
            // Waits 10 s before using the connection opened earlier.
            Thread.sleep(10000);
        } catch (InterruptedException e) {}

        if (debug) System.out.println("\n\ntestSeta01\n\n");
        DCILog.trace("\n\ntestSeta01\n\n");
        ScreenMessages sm = new ScreenMessages(ne, "SYS", router, true);
        IStringMessage msg = sm.systemConfig();
        String delay = msg.getString("Delay: ");
        // The delay is toggled so the value written always differs from the one read: 15 becomes
        // 16, and any other value, 16 included, becomes 15.
        if (delay.equals("15")) {
            delay = "16";
        }else{
            delay = "15";
        }
    
        msg.setString("Delay: ", delay);

        IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        // Both router fields are reset before execute so values left by the previous test do not
        // carry over into this change.
        router.datachanges = 0;
        router.testcomplete = false;
        ChangeData cd = new ChangeData();
        try {
            cd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // The wait gives up after 51 polls of 500 ms, about 25.5 s, and the test then checks
        // whatever messages have arrived by then.
        int counter = 0;
        while (!router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            counter++;
            if (counter > 50) {
                break;
            }
        }
        boolean found = false;
        router.testcomplete = true;
        if (true!=false) {
            // The test passes if any message in the router's envelope is a SystemConfigMessage;
            // each message is printed while debug is on.
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage con_msg = (IStringMessage) it.next();
                if (con_msg.getMessageID().equals("SystemConfigMessage")) {
                    found=true;
                }
                if (debug)System.out.println("\n\n" + con_msg.getObjectAsString());
            }
        }
        assertTrue(found);
    }
    public void testSetb01() {

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {}

        if (debug) System.out.println("\n\ntestSetb01\n\n");
        DCILog.trace("\n\ntestSetb01\n\n");
        // Works on the INP3-2 screen; SqlMode is toggled so AUTO becomes ON and any other value
        // becomes AUTO.
        ScreenMessages sm = new ScreenMessages(ne, "INP3-2", router, true);
        IStringMessage msg = sm.inputConfig();
        String mode = msg.getString("SqlMode");
        if (mode.equals("AUTO")) {
            mode = "ON";
        }else{
            mode = "AUTO";
        }
        
        msg.setString("SqlMode", mode);

        IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        router.datachanges = 0;
        router.testcomplete = false;
        ChangeData cd = new ChangeData();
        try {
            cd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        int counter = 0;
        while (!router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            counter++;
            if (counter > 50) {
                break;
            }
        }
        // Pauses another 500 ms after the wait before the envelope is read.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {}
        boolean found = false;
        router.testcomplete = true;
        if (true!=false) {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage con_msg = (IStringMessage) it.next();
                if (con_msg.getMessageID().equals("InputConfigMessage")) {
                    found=true;
                }
                if (debug)System.out.println("\n\n" + con_msg.getObjectAsString());
            }
        }
        assertTrue(found);
    }
    public void testSetc01() {

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {}

        if (debug) System.out.println("\n\ntestSetc01\n\n");
        DCILog.trace("\n\ntestSetc01\n\n");
        // Uses the CLKA screen but reads it through inputConfig, and the check below looks for an
        // InputConfigMessage just as the previous test does.
        ScreenMessages sm = new ScreenMessages(ne, "CLKA", router, true);
        IStringMessage msg = sm.inputConfig();
        String ar = msg.getString("Auto Return: ");
        // Auto Return is toggled: OFF becomes ON and any other value becomes OFF.
        if (ar.equals("OFF")) {
            ar = "ON";
        }else{
            ar = "OFF";
        }
        
        msg.setString("Auto Return: ", ar);

        IMessageEnvelope env = MessagePool.getMessageEnvelope("ChangeData");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement", ne);
        router.datachanges = 0;
        router.testcomplete = false;
        ChangeData cd = new ChangeData();
        try {
            cd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        int counter = 0;
        while (!router.testcomplete) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            counter++;
            if (counter > 50) {
                break;
            }
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {}
        boolean found = false;
        router.testcomplete = true;
        if (true!=false) {
            Iterator it = router.testenvelope.getMessages();
            while (it.hasNext()) {
                IStringMessage con_msg = (IStringMessage) it.next();
                if (con_msg.getMessageID().equals("InputConfigMessage")) {
                    found=true;
                }
                if (debug)System.out.println("\n\n" + con_msg.getObjectAsString());
            }
        }
        assertTrue(found);
    }

    public void testaCloseConnection() {
        try {
            // Waits 10 s before closing the connection.
            Thread.sleep(10000);
        } catch (InterruptedException e) {}

        if (debug) System.out.println("\n\ntestaCloseConnection\n\n");
        DCILog.trace("\n\ntestaCloseConnection\n\n");
        IStringMessage msg = MessagePool.getStringMessage("ConnectionInfoMessage");
        msg.setString("ConnectionName", "demo");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "172.16.18.53");
        msg.setString("Port", "2000");
        msg.setString("UserName", "DEMO");
        msg.setString("Password", "PASSWORD_PLACEHOLDER");
        IMessageEnvelope env = MessagePool.getMessageEnvelope("CloseConnection");
        env.setReturnAddress("test catcher");
        env.addMessage(msg);
        IObjectMessage objmsg = new ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        router.testcomplete = false;
        CloseConnection pd = new CloseConnection();
        try {
            pd.execute(env, objmsg);
        } catch (Exception e) {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // Polls every 250 ms with no limit until the close completes.
        while (!router.testcomplete) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
        }

        router.testcomplete = true;

        if (true!=false) {
            // ne is refreshed from the router after the close; passing requires a
            // CloseConnectionReturn among the received messages, and only those are printed.
            ne = router.getNetworkElement();
            Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while (it.hasNext()) {
                IStringMessage msg1 = (IStringMessage) it.next();
                if (msg1.getMessageID().equals("CloseConnectionReturn")) {
                    found = true;
                    if (debug)System.out.println("\n\n" + msg1.getObjectAsString());
                }
            }
            assertTrue(found);
        }
    }
}
