/*
 * Runs three SSU2000 firmware upload commands against loopback peers written in this class. It
 * also checks that the menu commands which start uploads give up when no card list arrives. Each
 * test gets a new PDRouter whose context collects every UI notification in toUi, and a device
 * ServerSocket on a free loopback port that a background thread serves with one of the peer
 * routines. Commands receive an envelope from envelope and the router wrapped by pdRouter, and
 * awaitResult polls toUi for the Results value. The NTP and legacy tests open a connection in the
 * shared ConnectionStateContext before the upload and close it at the end.
 */
package com.telvenix.dci.ssu2000.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;
import com.telvenix.dci.ssu2000.pd.commands.FirmwareUpload;
import com.telvenix.dci.ssu2000.pd.commands.LegacyFirmwareUpload;
import com.telvenix.dci.ssu2000.pd.commands.NtpFirmwareUpload;
import com.telvenix.dci.ssu2000.pd.datatree.NetworkElement;
import com.telvenix.dci.ssu2000.ui.uicommands.NTPFirmwareUploadMenuCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.PTPFirmwareUploadMenuCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SSUFirmwareLegacyUploadMenuCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SSU2000 firmware uploads through the commands the PD router runs for the Tools menu, each
 * against a peer on a free localhost port: the SSU firmware upload sends the file itself in
 * checksummed packets to a device peer; the NTP upload tells a device peer to fetch the file
 * from an FTP peer (Apache FtpServer), which the device reaches on port 21 (the command has no
 * port), so that test runs only as root.
 */
public class SSU2000UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A Vector, because the router's thread adds to it while the test thread reads; awaitResult
     * copies it with toArray before walking it.
     */
    private final List<IMessageEnvelope> toUi = new Vector<IMessageEnvelope>();
    private IPDRouter router;
    private ServerSocket device;
    private FtpServer ftp;

    @Before
    public void startRouter() throws IOException {
        // The context returns the router field itself, so that field must be set before any
        // command asks for it. mailEnvelope drops everything it is given.
        router = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) { toUi.add(anEnvelope); }
            public IPDRouter getPDRouter() { return router; }
        });
        // Port 0 lets the system pick a free port, the backlog is 5, and the socket is bound to
        // the loopback address.
        device = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    }

    @After
    public void stopPeers() throws IOException {
        // Closing the socket makes a device thread still blocked in accept throw, and that thread
        // swallows the exception.
        device.close();
        if (ftp != null) {
            ftp.stop();
        }
    }

    @Test
    public void ssuFirmwareArrivesWholeInCheckedPackets() throws Exception {
        // A 256-byte header plus a 1000-byte body, filled from a fixed seed so every run uses the
        // same bytes.
        byte[] image = new byte[256 + 1000];
        new Random(3).nextBytes(image);
        // The last two of the four size bytes, 0x03 and 0xE8, make 1000.
        image[8] = 0; image[9] = 0; image[10] = 0x03; image[11] = (byte) 0xE8;   // image size 1000
        image[96] = 0x40; image[97] = 0x01;                                     // Output DS1/E1
        File file = folder.newFile("ssu.dn1");
        Files.write(file.toPath(), image);
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        // The peer thread swallows IO errors, so a failed transfer shows up as a missing result or
        // as bytes that differ.
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    receiveFirmware(s.getInputStream(), s.getOutputStream(), flash);
                } catch (IOException e) {
                }
            }
        }.start();

        UploadProgressDialog.dialogClosed = false;   // as the open progress dialog leaves it
        IStringMessage msg = firmwareMessage();
        msg.setString("FileData", file.getPath());
        msg.setString("ConnectionName", "SSUFW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", String.valueOf(device.getLocalPort()));
        msg.setString("AID", "S1A06");
        msg.setString("UserName", "admin");
        msg.setString("Password", "admin1");
        // The upload runs on its own thread with a 60-second bound. FutureTask wraps the Runnable
        // lambda and gives a null result.
        FutureTask<Void> upload = new FutureTask<Void>(() -> new FirmwareUpload().execute(envelope("FirmwareUpload", msg), pdRouter()), null);
        new Thread(upload).start();
        // Returns only once the device has answered the logout, which it reads up to its ';'.
        upload.get(60, TimeUnit.SECONDS);

        assertEquals("Success", awaitResult("Results"));
        // The peer stores the header and exactly 1000 body bytes, so the flash copy equals the
        // whole file.
        assertArrayEquals(image, flash.toByteArray());
        // Closes the SSUFW connection in the shared context so it does not carry over into other
        // tests.
        ConnectionStateContext.getConnectionStateContext().close(msg);
    }

    @Test
    public void ntpFirmwareIsFetchedByTheDeviceOverFtp() throws Exception {
        assumeTrue("an FTP peer on port 21 needs root", "root".equals(System.getProperty("user.name")));
        File home = folder.newFolder("ftp");
        byte[] image = new byte[70 * 1024];
        new Random(5).nextBytes(image);
        Files.write(new File(home, "ntp.bin").toPath(), image);
        ftp = startFtp(home);
        final File flash = folder.newFile("flash.bin");
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    fetchOnLoadProgram(s.getInputStream(), s.getOutputStream(), flash);
                } catch (IOException e) {
                }
            }
        }.start();
        IStringMessage conn = new StringMessage("ConnectionInfoMessage");
        conn.setString("ConnectionName", "SSUNTP");
        conn.setString("ConnectionType", "TCP/IP");
        conn.setString("NetworkElementType", "SSU2000");
        conn.setString("Host", "localhost");
        conn.setString("Port", String.valueOf(device.getLocalPort()));
        // The connection is opened in the shared context, set on the router and marked open, and a
        // NetworkElement is created for it, all before the upload runs.
        ConnectionStateContext.getConnectionStateContext().open(conn);
        router.setConnectionInfo(conn);
        router.setConnectionOpen(true);
        new NetworkElement("SSUNTP", router);

        IStringMessage msg = firmwareMessage();
        msg.setString("AID", "S1A07");
        msg.setString("FileData", "ntp.bin");
        // The device peer's pattern accepts FTP followed by / or :, in any letter case, and takes
        // the rest as the server host.
        msg.setString("Host", "ftp/127.0.0.1");
        msg.setString("UserName", "fw");
        msg.setString("Password", "fwpass");
        msg.setString("Reboot", "Y");
        // Runs on the test thread; awaitResult then allows up to 30 s for the result.
        new NtpFirmwareUpload().execute(envelope("NtpFirmwareUpload", msg), pdRouter());

        assertEquals("Success", awaitResult("Results"));
        assertArrayEquals(image, Files.readAllBytes(flash.toPath()));
        ConnectionStateContext.getConnectionStateContext().close(conn);
    }

    @Test
    public void legacyUploadToAllCardsGoesOnToTheNextCardOnceOneAnswers() throws Exception {
        // A Vector, because the peer thread appends while the test thread reads it after get.
        final List<String> loads = new Vector<String>();
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    for (int card = 0; card < 2; card++) {
                        // In the colon-split LOAD-LEGACY line, field 2 is the AID and field 3 the
                        // CTAG, which the COMPLD answer echoes.
                        String load = readUntil(s.getInputStream(), ";").trim();
                        loads.add(load.split(":")[2]);
                        // The one-second delay before answering means the upload can only move on
                        // to the second card after waiting for the first answer.
                        Thread.sleep(1000);
                        s.getOutputStream().write(String.format(COMPLD, load.split(":")[3]).getBytes());
                    }
                } catch (Exception e) {
                }
            }
        }.start();
        IStringMessage conn = new StringMessage("ConnectionInfoMessage");
        conn.setString("ConnectionName", "SSULEG");
        conn.setString("ConnectionType", "TCP/IP");
        conn.setString("NetworkElementType", "SSU2000");
        conn.setString("Host", "localhost");
        conn.setString("Port", String.valueOf(device.getLocalPort()));
        ConnectionStateContext.getConnectionStateContext().open(conn);
        router.setConnectionInfo(conn);
        router.setConnectionOpen(true);
        new NetworkElement("SSULEG", router);

        IStringMessage msg = firmwareMessage();
        msg.setString("AID", "ALL");
        msg.setStringArray("AllAids", new String[] {"S1A06", "S1A07"});
        msg.setString("FileData", "legacy.bin");
        msg.setString("Host", "ftp/127.0.0.1");
        msg.setString("UserName", "fw");
        msg.setString("Password", "fwpass");
        FutureTask<Void> upload = new FutureTask<Void>(
                () -> new LegacyFirmwareUpload().execute(envelope("LegacyFirmwareUpload", msg), pdRouter()), null);
        new Thread(upload).start();
        try {
            // each card's wait ends when its answer comes, a second after its LOAD-LEGACY
            upload.get(30, TimeUnit.SECONDS);
            assertEquals(java.util.Arrays.asList("S1A06", "S1A07"), loads);
        } finally {
            // cancel interrupts an upload that is still running, so it does not outlive the test.
            upload.cancel(true);
            ConnectionStateContext.getConnectionStateContext().close(conn);
        }
    }

    @Test
    public void uploadMenusGiveUpWhenTheElementNeverListsItsCards() throws Exception {
        // The menus run on the event thread; a card list that never comes must not hold it for good.
        IUIRouter silent = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null);
        // The manager hands out the silent router from getRouter and returns null for every other
        // call.
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? silent : null);
        Thread[] menus = {
            new Thread(() -> new NTPFirmwareUploadMenuCommand(manager).execute()),
            new Thread(() -> new PTPFirmwareUploadMenuCommand(manager).execute()),
            new Thread(() -> new SSUFirmwareLegacyUploadMenuCommand(manager).execute())};
        for (Thread menu : menus) {
            menu.setDaemon(true);
            menu.start();
        }
        for (Thread menu : menus) {
            // The joins run in turn, each waiting up to 40 s from the moment it starts.
            menu.join(40000);
            assertFalse("still waiting for the card list", menu.isAlive());
        }
    }

    private IStringMessage firmwareMessage() {
        // Every upload message names SSU2000 as its element type.
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("NetworkElementType", "SSU2000");
        return msg;
    }

    private IMessageEnvelope envelope(String address, IStringMessage msg) {
        IMessageEnvelope env = new MessageEnvelope(address);
        // Answers are addressed back to FirmwareDataUpdateCommand.
        env.setReturnAddress("FirmwareDataUpdateCommand");
        env.addMessage(msg);
        return env;
    }

    /**
     * The commands receive the router inside an ObjectMessage keyed PDRouter.
     */
    private ObjectMessage pdRouter() {
        ObjectMessage om = new ObjectMessage("PDRouter");
        om.setObject("PDRouter", router);
        return om;
    }

    private String awaitResult(String key) throws InterruptedException {
        // Polls up to 300 times, 100 ms apart, for the first message in any UI envelope whose
        // value under key is non-empty. Returns null on timeout.
        for (int i = 0; i < 300; i++) {
            for (Object o : toUi.toArray()) {
                for (Iterator it = ((IMessageEnvelope) o).getMessages(); it.hasNext();) {
                    IStringMessage m = (IStringMessage) it.next();
                    if (!m.getString(key).equals("")) {
                        return m.getString(key);
                    }
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    // ---- the device peer's side of the SSU firmware transfer ----

    private static final String COMPLD = "\r\n\n   SSUFW 00-11-14 17-29-48\r\nM  %s COMPLD\r\n;";

    /** Logon, LOAD-PROGRAM, the 256-byte header, then 256-byte packets each checked and answered. */
    static void receiveFirmware(InputStream in, OutputStream out, ByteArrayOutputStream flash) throws IOException {
        // The logon and LOAD-PROGRAM are each read up to their ';' and answered with COMPLD under
        // CTAGs 2 and 3.
        readUntil(in, ";");
        out.write(String.format(COMPLD, "2").getBytes());
        readUntil(in, ";");
        out.write(String.format(COMPLD, "3").getBytes());
        byte[] header = readFully(in, 256);
        flash.write(header);
        // The body length comes from header bytes 8 to 11. For the test image that is 1000, so
        // four packets arrive, carrying 256, 256, 256 and 232 useful bytes.
        int left = Dn1FileHeader.byteArrayToInt(header, 8);
        while (left > 0) {
            byte[] packet = readFully(in, 257);
            // A packet with a bad checksum is answered with 0x3F and read again without changing
            // left; a good packet is answered with 0x06.
            if (checksum(packet) != packet[256]) {
                out.write(0x3F);
                continue;
            }
            // Only the bytes still owed are kept, so the unused tail of the last 257-byte packet
            // is dropped.
            flash.write(packet, 0, Math.min(256, left));
            left -= 256;
            out.write(0x06);
        }
        // The transfer ends when the logout CANC-USER under CTAG 3 arrives. Its COMPLD answer is
        // what lets the upload return.
        readUntil(in, "CANC-USER:::3;");
        out.write(String.format(COMPLD, "3").getBytes());
    }

    private static byte checksum(byte[] packet) {
        // For each byte, the value is XORed into an 8-bit running sum, which is then rotated left
        // by one bit. For example, from 0 with a first byte of 0x81, the XOR gives 0x81 and the
        // rotate gives 0x03. Negative bytes sign-extend in the XOR, but the mask keeps only eight
        // bits.
        int crc = 0;
        for (int i = 0; i < 256; i++) {
            crc = (crc ^ packet[i]) & 0xFF;
            crc = ((crc << 1) | (crc >> 7)) & 0xFF;
        }
        return (byte) crc;
    }

    // ---- the device peer that fetches what LOAD-PROGRAM names from its FTP server ----

    private static final Pattern LOAD = Pattern.compile(
            "LOAD-PROGRAM:[^:]*:[^:]*:(\\w*)::\"([^\"]*)\",\"FTP[/:]([^\"]*)\",\"([^\"]*)\",\"([^\"]*)\",.*", Pattern.CASE_INSENSITIVE);

    static void fetchOnLoadProgram(InputStream in, OutputStream out, File flash) throws IOException {
        // Group 1 is the CTAG, group 2 the file name, group 3 the host after FTP/ or FTP:, group 4
        // the user and group 5 the password.
        Matcher m = LOAD.matcher(readUntil(in, ";").trim());
        // Any other first command ends the peer without an answer.
        if (!m.matches()) {
            return;
        }
        out.write(String.format(COMPLD, m.group(1)).getBytes());
        // The URL carries the user and password, and type=i asks the JDK's FTP handler for a
        // binary transfer.
        URL url = new URL("ftp://" + m.group(4) + ":" + m.group(5) + "@" + m.group(3) + "/" + m.group(2) + ";type=i");
        try (InputStream file = url.openStream()) {
            Files.copy(file, flash.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // A second response under the same CTAG adds a quoted LOAD COMPLETED line after COMPLD.
        out.write(String.format(COMPLD.replace("COMPLD", "COMPLD\r\n   \"\\\"LOAD COMPLETED\\\"\""), m.group(1)).getBytes());
    }

    private static FtpServer startFtp(File home) throws Exception {
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        server.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // The password is stored in clear text, so the plain password set below matches at login.
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        server.setUserManager(users.createUserManager());
        BaseUser user = new BaseUser();
        user.setName("fw");
        user.setPassword("fwpass");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(java.util.Collections.singletonList(new WritePermission()));
        server.getUserManager().save(user);
        FtpServer ftp = server.createServer();
        ftp.start();
        return ftp;
    }

    private static String readUntil(InputStream in, String end) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        // Reads one byte at a time until the text ends with end or the stream closes; at end of
        // stream it returns what it has. Each byte becomes one char, so bytes above 127 map to the
        // same-numbered code points.
        while (!sb.toString().endsWith(end) && (c = in.read()) >= 0) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        // Loops because read may return fewer bytes than requested. If the stream closes before n
        // bytes arrive, it throws.
        for (int got = 0, r; got < n; got += r) {
            if ((r = in.read(b, got, n - got)) < 0) {
                throw new IOException("closed");
            }
        }
        return b;
    }
}
