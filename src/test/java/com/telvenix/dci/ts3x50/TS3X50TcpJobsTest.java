/*
 * Runs element jobs over TCP/IP against one connection that setup opens and every test shares, in
 * any order. Setup starts the element, closes a leftover connection of the same name, builds a
 * PDRouter whose application context queues each UI envelope in TO_UI, then opens the connection
 * and waits up to 200 s for the configuration. Tests post command envelopes with send() and pick
 * answers out of TO_UI with the two await() forms; the keyed form matches on a field's text, so a
 * test can wait for one particular TL1 command or response reported to the window. The firmware
 * test also runs an FTP server the element fetches the image from.
 */
package com.telvenix.dci.ts3x50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TimeSource 3x50 jobs over TCP/IP through the PD router, against the TL1 device stand-in
 * answering from src/test/resources/ts3x50/TS3Xsrc.txt (it refuses every licence key). The
 * element code's own pauses make the open take about 2.5 minutes, so it is opened once.
 */
public class TS3X50TcpJobsTest {

    /**
     * A Vector, whose methods are synchronized, because the router's threads add to it while the
     * test thread removes from it.
     */
    private static final List<IMessageEnvelope> TO_UI = new Vector<IMessageEnvelope>();
    private static NetworkElementStandIn element;
    private static IPDRouter router;

    @BeforeClass
    public static void open() throws Exception {
        element = new NetworkElementStandIn(0, new File(TS3X50TcpJobsTest.class.getResource("/ts3x50/TS3Xsrc.txt").toURI()));
        element.start();
        // Closes any connection of this name an earlier test class left open, before the router
        // below is built.
        ConnectionStateContext.getConnectionStateContext().close(info());
        router = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) { TO_UI.add(anEnvelope); }
            public IPDRouter getPDRouter() { return router; }
        });
        send("OpenConnection", info());
        // 200 s at ten polls a second, enough for an open that takes about 2.5 minutes; a missing
        // answer fails setup and with it every test.
        IStringMessage config = await(200, "InitialConfigInfoMessage", "OpenConnectinFailure");
        assertEquals("InitialConfigInfoMessage", config.getMessageID());
    }

    @AfterClass
    public static void close() throws Exception {
        // Shuts the shared connection by the same details it was opened with, then stops the
        // element.
        ConnectionStateContext.getConnectionStateContext().close(info());
        element.close();
    }

    /**
     * Builds a new message on every call; the port is read from the running element, so it must be
     * started first.
     */
    private static IStringMessage info() {
        IStringMessage info = MessagePool.getStringMessage("ConnectionInfoMessage");
        info.setString("ConnectionName", "TS3X");
        info.setString("ConnectionType", "TCP/IP");
        info.setString("NetworkElementType", "TIMESOURCE 3x50");
        info.setString("Host", "localhost");
        info.setString("Port", String.valueOf(element.getPort()));
        info.setString("SID", "TS3X");
        info.setString("UserName", "admin");
        info.setString("Password", "secret");
        return info;
    }

    private static void send(String command, IStringMessage msg) {
        IMessageEnvelope me = MessagePool.getMessageEnvelope(command);
        me.setReturnAddress("TS3X");
        me.addMessage(msg);
        router.processCommand(me);
    }

    /** The next message to the UI of the name whose key holds the text, or null. */
    private static IStringMessage await(int seconds, String name, String key, String text) throws InterruptedException {
        // seconds × 10 passes of 100 ms.
        for (int i = 0; i < seconds * 10; i++) {
            for (Object o : TO_UI.toArray()) {
                IStringMessage m = ((IMessageEnvelope) o).getStringMessage(name);
                // contains: an empty text matches any value of the key; messages of the name whose
                // key lacks the text stay queued for later waits.
                if (m != null && m.getString(key).contains(text)) {
                    TO_UI.remove(o);
                    return m;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static IStringMessage await(int seconds, String... names) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            // Names are tried in the given order over the whole queue, so an envelope of an
            // earlier name wins over an older envelope of a later name.
            for (String name : names) {
                for (Object o : TO_UI.toArray()) {
                    IStringMessage m = ((IMessageEnvelope) o).getStringMessage(name);
                    if (m != null) {
                        TO_UI.remove(o);
                        return m;
                    }
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void anAddedLicenceGoesOutAsEntLicenseAndItsRefusalReachesTheWindow() throws Exception {
        IStringMessage inventory = MessagePool.getStringMessage("SystemInventoryMessage");
        inventory.setString("AID", "TS3050");
        // Setting a licence on the inventory node is what makes ChangeData send one to the
        // element.
        inventory.setString("TS3XLicense", "KEY-1");
        send("ChangeData", inventory);
        // Waits for the command reported to the window whose text holds ENT-LICENSE:::, which
        // shows how the licence went out.
        assertNotNull("no ENT-LICENSE", await(20, "NotifyTL1CommandMessage", "Command", "ENT-LICENSE:::"));
        IStringMessage refusal = await(20, "NotifyTL1ResponseMessage", "Response", "DENY");
        assertNotNull("the refusal did not reach the window", refusal);
        // The element refuses every key, and the reported response must end in DENY IDNV.
        assertTrue(refusal.getString("Response"), refusal.getString("Response").endsWith("DENY IDNV"));
    }

    @Test
    public void alarmsListWhatTheElementSent() throws Exception {
        IStringMessage query = MessagePool.getStringMessage("EventsAndAlarmsMessage");
        query.setString("Type", "Alarm");
        // Type "Alarm" asks for alarms only, not events.
        send("GetEventData", query);
        IStringMessage alarms = await(30, "EventsAndAlarmsMessage");
        assertNotNull(alarms);
        // The null in the third slot shows exactly two alarms came back.
        assertEquals(Arrays.asList("SPAN-A", "GPS", null), Arrays.asList(alarms.getStringArray("AID")).subList(0, 3));
        assertEquals("LOS", alarms.getStringArray("ConditionType")[0]);
        assertEquals("10-01", alarms.getStringArray("Date")[0]);
        assertEquals("12-00-00", alarms.getStringArray("Time")[0]);
        // The description keeps its quotes, each escaped with a backslash.
        assertEquals("\\\"LOSS OF SIGNAL\\\"", alarms.getStringArray("Description")[0]);
    }

    @Test
    public void usersAreListedWithTheirLevels() throws Exception {
        send("ListUsers", MessagePool.getStringMessage("UserMessage"));
        IStringMessage list = await(30, "UserListMessage");
        assertNotNull(list);
        assertEquals(Arrays.asList("admin", "oper", null), Arrays.asList(list.getStringArray("Users")).subList(0, 3));
        assertEquals(Arrays.asList("ADMIN", "USER"), Arrays.asList(list.getStringArray("Levels")).subList(0, 2));
    }

    @Test
    public void anEditedInputFramingShowsAfterTheRefresh() throws Exception {
        IStringMessage query = MessagePool.getStringMessage("GetDataMessage");
        query.setString("AID", "SPAN-A");
        query.setString("MessageType", "InputPortStatusMessage");
        // Clearing first drops envelopes left by earlier tests, so the wait below matches this
        // answer only.
        TO_UI.clear();
        send("GetData", query);
        IStringMessage screen = await(20, "InputPortStatusMessage", "AID", "SPAN-A");
        assertEquals("ESF", screen.getString("SPANFraming"));
        // Sending the screen itself back with one field changed is the edit.
        screen.setString("SPANFraming", "D4");
        send("ChangeData", screen);
        // The edit goes out as ED-EQPT for SPAN-A, and the router then retrieves the equipment
        // again as a refresh.
        assertNotNull("no set", await(20, "NotifyTL1CommandMessage", "Command", "ED-EQPT:TS3X:SPAN-A:"));
        assertNotNull("no refresh", await(20, "NotifyTL1CommandMessage", "Command", "RTRV-EQPT:TS3X:SPAN-A:"));
        // Lets the refresh answer be taken in before the screen is asked for again.
        Thread.sleep(1000);
        TO_UI.clear();
        send("GetData", query);
        // D4 shows the element kept the set and the refresh stored it in the tree.
        assertEquals("D4", await(20, "InputPortStatusMessage", "AID", "SPAN-A").getString("SPANFraming"));
    }

    @Test
    public void firmwareUploadSucceedsOnceTheElementHasFetchedTheFileByFtp() throws Exception {
        // Skips unless run as root, since binding port 21, below 1024, needs it.
        assumeTrue("the element reaches its FTP server on port 21, which needs root", "root".equals(System.getProperty("user.name")));
        File home = Files.createTempDirectory("fw").toFile();
        // 70000 zero bytes, the size checked later on the server's download total.
        Files.write(new File(home, "ts3x50.bin").toPath(), new byte[70000]);
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("fw");
        user.setPassword("fwpass");
        user.setHomeDirectory(home.getPath());
        // The user's home holds the image, so the element's fetch of ts3x50.bin finds it.
        factory.getUserManager().save(user);
        DefaultFtpServer ftp = (DefaultFtpServer) factory.createServer();
        ftp.start();
        try {
            IStringMessage upload = MessagePool.getStringMessage("FirmwareMessage");
            upload.setString("AID", "TS3050");
            upload.setString("FileData", "ts3x50.bin");
            // The ftp method makes the element fetch the file from Host with these credentials;
            // Reboot is N.
            upload.setString("TransferMethod", "ftp");
            upload.setString("Host", "127.0.0.1");
            upload.setString("Reboot", "N");
            upload.setString("UserName", "fw");
            upload.setString("Password", "fwpass");
            upload.setString("ConnectionType", "TELNET");
            send("FirmwareUpload", upload);
            // Empty text matches any Results value, so this takes the first FirmwareMessage that
            // comes back.
            IStringMessage result = await(30, "FirmwareMessage", "Results", "");
            assertNotNull("no upload result", result);
            assertEquals("Success", result.getString("Results"));
            // The server's download total equals the file size only if the element fetched the
            // whole image once.
            assertEquals(70000, ftp.getServerContext().getFtpStatistics().getTotalDownloadSize());
        } finally {
            // Stops the server even when an assert fails, so port 21 is freed again.
            ftp.stop();
        }
    }
}
