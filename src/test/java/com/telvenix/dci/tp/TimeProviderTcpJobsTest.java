/*
 * Drives element jobs over TCP/IP by posting command envelopes to a PD router and reading what the
 * router hands back to its UI context from a shared queue. Setup starts an element that answers
 * from a script file, closes any leftover connection of the same name, and builds a router whose
 * application context files every UI envelope into TO_UI. Each job test first calls open(), which
 * logs on only while no connection is up, then sends its command and waits on TO_UI with await().
 * Tests run in name order, so the refused log-on sees the connection still closed.
 */
package com.telvenix.dci.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * TimeProvider jobs over TCP/IP through the PD router, against the TL1 device stand-in answering
 * from src/test/resources/tp/TPTCPsrc.txt (it keeps a set for later retrieves). The refused
 * log-on runs first, before the connection is open.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TimeProviderTcpJobsTest {

    /**
     * A Vector, whose methods are synchronized, because the router's threads add to it while the
     * test thread removes from it.
     */
    private static final List<IMessageEnvelope> TO_UI = new Vector<IMessageEnvelope>();
    private static NetworkElementStandIn element;
    private static IPDRouter router;

    @BeforeClass
    public static void startElement() throws Exception {
        // The script is turned into a File through toURI, so the resource must lie in a directory
        // on the class path rather than inside a jar.
        element = new NetworkElementStandIn(0, new File(TimeProviderTcpJobsTest.class.getResource("/tp/TPTCPsrc.txt").toURI()));
        element.start();
        // a connection an earlier test class left open would be shut down through this router
        ConnectionStateContext.getConnectionStateContext().close(info("secret"));
        // getPDRouter returns the static field, so it only yields this router once the assignment
        // has finished; mailEnvelope drops what it is given, so only UI envelopes are seen.
        router = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) { TO_UI.add(anEnvelope); }
            public IPDRouter getPDRouter() { return router; }
        });
    }

    @AfterClass
    public static void stopElement() throws Exception {
        // Uses the same connection details as the log-on, so the next test class starts with this
        // connection shut.
        ConnectionStateContext.getConnectionStateContext().close(info("secret"));
        element.close();
    }

    /**
     * Builds the log-on details; the port is read from the running element, so this may only be
     * called after startElement has started it, as both callers do.
     */
    private static IStringMessage info(String password) {
        IStringMessage info = MessagePool.getStringMessage("ConnectionInfoMessage");
        info.setString("ConnectionName", "TPTCP");
        info.setString("ConnectionType", "TCP/IP");
        info.setString("NetworkElementType", "TIMEPROVIDER");
        info.setString("Host", "localhost");
        info.setString("Port", String.valueOf(element.getPort()));
        info.setString("SID", "TPTCP");
        info.setString("UserName", "admin");
        info.setString("Password", password);
        return info;
    }

    private static void send(String command, IStringMessage msg) {
        // Every command carries the connection name that info() gives the connection as its return
        // address.
        IMessageEnvelope me = MessagePool.getMessageEnvelope(command);
        me.setReturnAddress("TPTCP");
        me.addMessage(msg);
        router.processCommand(me);
    }

    /** The next message of one of the names that reaches the UI, waiting up to 20 s. */
    private static IStringMessage await(String... names) throws InterruptedException {
        // 200 passes of 100 ms give the 20 s; on timeout null comes back, which callers check with
        // assertNotNull.
        for (int i = 0; i < 200; i++) {
            // Works on a toArray snapshot, so envelopes added meanwhile don't disturb the loop;
            // envelopes are taken in arrival order and the first one holding any of the names
            // wins, whichever name that is.
            for (Object o : TO_UI.toArray()) {
                for (String name : names) {
                    IStringMessage m = ((IMessageEnvelope) o).getStringMessage(name);
                    if (m != null) {
                        // Removing the matched envelope keeps a later await from taking the same
                        // answer; envelopes that matched nothing stay queued.
                        TO_UI.remove(o);
                        return m;
                    }
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Synchronized on the class, so two callers can't both see the connection closed and log on
     * twice; it waits for the initial configuration or the failure and asserts the former.
     */
    private static synchronized void open() throws InterruptedException {
        if (!router.isConnectionOpen()) {
            send("OpenConnection", info("secret"));
            IStringMessage config = await("InitialConfigInfoMessage", "OpenConnectinFailure");
            assertEquals("InitialConfigInfoMessage", config.getMessageID());
        }
    }

    @Test
    public void aRefusedLogOnFailsTheOpening() throws Exception {
        // Runs first under NAME_ASCENDING, while no connection is open; a password other than the
        // one open() uses makes the element refuse.
        send("OpenConnection", info("wrong"));
        IStringMessage answer = await("InitialConfigInfoMessage", "OpenConnectinFailure");
        assertNotNull(answer);
        assertEquals("OpenConnectinFailure", answer.getMessageID());
        // The failed open must leave the router closed, or open() in the later tests would skip
        // logging on.
        assertTrue(!router.isConnectionOpen());
    }

    @Test
    public void editedCircuitIdIsSentAndShownAfterRefresh() throws Exception {
        open();
        IStringMessage inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        // Polls up to 100 × 100 ms until the input's circuit id holds the value the element
        // reports at open, so the edit starts from loaded data.
        for (int i = 0; i < 100 && !"CKT-INP1".equals(inp1.getString("IocCktid")); i++) {
            Thread.sleep(100);
            inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        }
        // The clone keeps every other field of INP1 as loaded, so only the circuit id differs in
        // the ChangeData.
        IStringMessage edited = (IStringMessage) inp1.clone();
        edited.setString("IocCktid", "west");
        send("ChangeData", edited);
        // Gives the set time to reach the element before the close below ends the session.
        Thread.sleep(1500);
        // Refresh Connection closes the connection and opens it again
        IStringMessage close = MessagePool.getStringMessage("ConnectionInfoMessage");
        // The connection name alone names the connection to close.
        close.setString("ConnectionName", "TPTCP");
        send("CloseConnection", close);
        // Waits up to 5 s for the close to take effect.
        for (int i = 0; i < 50 && router.isConnectionOpen(); i++) {
            Thread.sleep(100);
        }
        assertTrue("still open after CloseConnection", !router.isConnectionOpen());
        open();
        inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        // The reloaded value comes back wrapped in quotes, so the poll matches with contains and
        // the assert then pins the exact quoted form.
        for (int i = 0; i < 100 && !inp1.getString("IocCktid").contains("west"); i++) {
            Thread.sleep(100);
            inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        }
        assertEquals("\"west\"", inp1.getString("IocCktid"));
    }

    @Test
    public void theSystemEventLogListsWhatTheElementSent() throws Exception {
        open();
        IStringMessage query = MessagePool.getStringMessage("GetSystemEventsMessage");
        // "All" together with "All AIDs" asks for every event type on every AID.
        query.setString("Type", "All");
        query.setString("AID", "All AIDs");
        send("GetSystemEvents", query);
        IStringMessage log = await("AlarmHistoryMessage");
        assertNotNull(log);
        // The arrays are longer than the entries; the null in the third slot shows exactly two
        // events came back.
        assertEquals(Arrays.asList("INP1", "IMC", null), Arrays.asList(log.getStringArray("StatusAlarmAid")).subList(0, 3));
        // an event line has no notification code: it reads as NOT ALARMED with its own condition
        assertEquals(Arrays.asList("MN", "NOT ALARMED"), Arrays.asList(log.getStringArray("StatusNtfcncde")).subList(0, 2));
        assertEquals(Arrays.asList("LOS", "RESTART"), Arrays.asList(log.getStringArray("StatusCondType")).subList(0, 2));
        assertEquals(Arrays.asList("SA", "TC"), Arrays.asList(log.getStringArray("ServiceEffecting")).subList(0, 2));
        assertEquals("Input 1 signal lost", log.getStringArray("StatusCondScr")[0]);
    }

    @Test
    public void usersAreListedAndDeleted() throws Exception {
        open();
        send("ListUsers", MessagePool.getStringMessage("UserMessage"));
        IStringMessage list = await("UserListMessage");
        assertNotNull(list);
        // the line with more than two fields is no user
        assertEquals(Arrays.asList("admin", "oper", null), Arrays.asList(list.getStringArray("Users")).subList(0, 3));
        // Levels line up index by index with Users: admin is ADMIN and oper is USER.
        assertEquals(Arrays.asList("ADMIN", "USER"), Arrays.asList(list.getStringArray("Levels")).subList(0, 2));

        IStringMessage user = MessagePool.getStringMessage("UserMessage");
        user.setString("UserName", "oper");
        send("DeleteUser", user);
        // Waits for whichever of Success or Failure answers the delete, so a refusal fails on the
        // message ID rather than as a timeout.
        IStringMessage answer = await("Success", "Failure");
        assertNotNull("no answer to DLT-USER-SECU", answer);
        assertEquals("Success", answer.getMessageID());
    }
}
