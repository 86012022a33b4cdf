/*
 * Exercises the firmware upload end to end against a fake device console on the loopback telnet
 * port, checks that the program's own FTP server refuses any path but the chosen file, and checks
 * that a simulated connection ends in failure. In the end-to-end test a background thread accepts
 * one console connection and runs load, which records console lines, fetches the image over its
 * own FTP session and answers with the completion text, while the test thread polls progress
 * messages from the PD fixture. The flash buffer and console builder are filled by the device
 * thread and read by the test thread once the status loop ends.
 */
package com.telvenix.dci.ot21.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.telvenix.dci.ot21.pd.commands.FirmwareUpload;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OT21 firmware upload of the Tools menu through the PD router with the local FTP server: the
 * upload serves the file on port 21 and tells a device peer on the telnet port 23 to load it; the
 * peer logs the console in, fetches the file from that server by FTP and reports it complete.
 * Both ports are fixed in the code, so the test runs only as root.
 */
public class OT21UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firmwareIsFetchedWholeFromTheProgramsFtpServer() throws Exception {
        // Ports below 1024 need a privileged user on most Unix systems, so the test is skipped,
        // not failed, for anyone else.
        assumeTrue("ports 21 and 23 need root", "root".equals(System.getProperty("user.name")));
        // An odd length of 40 KiB plus 17 bytes leaves a partial final block, so a transfer that
        // drops or pads it fails the array comparison; the fixed seed gives the same bytes on
        // every run.
        byte[] image = new byte[40 * 1024 + 17];
        new Random(11).nextBytes(image);
        File file = folder.newFile("ot21.bin");
        Files.write(file.toPath(), image);
        // Backlog 5, bound to loopback only; the message below names Host localhost, so the upload
        // connects here.
        final ServerSocket device = new ServerSocket(23, 5, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        final StringBuilder console = new StringBuilder();
        // The device thread swallows IOException, so a dropped connection shows up only as a
        // missing status or wrong flash content in the assertions.
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    load(s.getInputStream(), s.getOutputStream(), flash, console);
                } catch (IOException e) {
                }
            }
        }.start();
        SimConnectionFixture pd = new SimConnectionFixture();
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("FileData", file.getPath());
        msg.setString("NetworkElementType", "OT21");
        msg.setString("ConnectionName", "OT21FW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("UserName", "admin");
        msg.setString("Password", "secret");
        msg.setString("FTPIPAddress", null);          // the local FTP server, as the menu leaves it
        pd.send("FirmwareUpload", "FirmwareDataUpdateCommand", msg);
        String status = "";
        // A null status ends the loop, and the equality below then fails instead of the loop
        // waiting forever.
        while (status != null && !"Restarting OT21".equals(status)) {
            status = pd.awaitString("FirmwareProgressMessage", "Status", 30);
        }
        // Closing the listening socket leaves the already accepted console socket alone; the
        // device thread's try-with-resources closes that one.
        device.close();
        assertEquals("Restarting OT21", status);
        assertArrayEquals(image, flash.toByteArray());
        // The console keeps each non-empty line before the load command, each followed by '|',
        // plus the trimmed line read after the completion report: here two login lines and the
        // restart.
        assertEquals("login admin|secret|restart 1|", console.toString());
    }

    /**
     * Starts the FTP server directly with password pw and the chosen file, then asks for another
     * file in the same folder and expects a 553 reply.
     */
    @Test
    public void ftpServerRefusesAFileOtherThanTheChosenOne() throws Exception {
        assumeTrue("port 21 needs root", "root".equals(System.getProperty("user.name")));
        File chosen = folder.newFile("ot21.bin");
        File other = folder.newFile("notes.txt");
        // The ftpStatus callback counts the latch down; await's result is not checked, so a server
        // that never signals only delays the connect by five seconds.
        final CountDownLatch up = new CountDownLatch(1);
        new FTPServer(new FirmwareUpload() {
            public void ftpStatus(boolean started) {
                up.countDown();
            }
        }, "pw", chosen.getPath());
        up.await(5, TimeUnit.SECONDS);
        try (Socket ftp = new Socket(InetAddress.getLoopbackAddress(), 21);
                ServerSocket data = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            InputStream reply = ftp.getInputStream();
            // Consumes the greeting so each later readLine returns the reply to the command just
            // sent.
            readLine(reply);
            String last = null;
            // PORT splits the data port into high and low bytes, e.g. port 50000 gives 195,80
            // since 195*256+80 is 50000; only the reply to RETR is kept in last.
            for (String c : new String[] {"USER ot21", "PASS pw",
                    "PORT 127,0,0,1," + (data.getLocalPort() >> 8) + "," + (data.getLocalPort() & 255),
                    "RETR " + other.getPath()}) {
                ftp.getOutputStream().write((c + "\r\n").getBytes());
                last = readLine(reply);
            }
            // The reply itself is the assertion message, so a failure shows what the server
            // answered.
            assertTrue(last, last.startsWith("553"));
        }
    }

    /**
     * Over a SimulationDevice connection the upload must end with a Failure complete status; the
     * test opens no sockets of its own.
     */
    @Test
    public void uploadOverASimulatedConnectionEndsWithFailure() throws Exception {
        SimConnectionFixture pd = new SimConnectionFixture();
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("FileData", "ot21.bin");
        msg.setString("NetworkElementType", "OT21");
        msg.setString("ConnectionName", "OT1");
        msg.setString("ConnectionType", "SimulationDevice");
        msg.setString("UserName", "admin");
        msg.setString("Password", "secret");
        msg.setString("FTPIPAddress", "localhost");
        msg.setString("FTPUser", "ot21");
        msg.setString("FTPPassword", "secret");
        pd.send("FirmwareUpload", "FirmwareDataUpdateCommand", msg);
        assertEquals("Failure", pd.awaitString("FirmwareCompleteMessage", "Status", 10));
    }

    /**
     * Matches a whole console line of the form load "file host user password, with group 1 the
     * file, 2 the FTP host, 3 the user and 4 the password; only an opening quote is required.
     */
    private static final Pattern LOAD = Pattern.compile("load \"(\\S+) (\\S+) (\\S+) (\\S+)");

    /** The console: log-in lines, then load, fetched by FTP, then the restart. */
    static void load(InputStream in, OutputStream out, ByteArrayOutputStream flash, StringBuilder console)
            throws IOException {
        // The third of the first three bytes must be 27, or the console returns without answering;
        // readFully throws if the peer closes before three bytes arrive.
        if (readFully(in, 3)[2] != 27) {
            return;
        }
        Matcher m;
        String line;
        // Reads lines until one matches LOAD, logging each non-empty one; readLine throws if the
        // peer closes first, which ends the device thread.
        while (!(m = LOAD.matcher(line = readLine(in))).matches()) {
            if (!line.isEmpty()) {
                console.append(line).append('|');
            }
        }
        // The data listener binds to the local address of the control connection, so the address
        // sent in PORT is one the server can reach; port 0 lets the system pick a free port.
        try (Socket ftp = new Socket(m.group(2), 21); ServerSocket data = new ServerSocket(0, 1, ftp.getLocalAddress())) {
            InputStream reply = ftp.getInputStream();
            OutputStream cmd = ftp.getOutputStream();
            readLine(reply);
            // The & 255 turns Java's signed bytes into 0..255 for the PORT text, e.g. byte -64
            // prints as 192.
            byte[] a = data.getInetAddress().getAddress();
            // Each single reply line is read only to keep the control stream in step; whether the
            // transfer worked is judged later by the 226 check.
            for (String c : new String[] {"USER " + m.group(3), "PASS " + m.group(4), "TYPE I",
                    String.format("PORT %d,%d,%d,%d,%d,%d", a[0] & 255, a[1] & 255, a[2] & 255, a[3] & 255,
                            data.getLocalPort() >> 8, data.getLocalPort() & 255), "RETR " + m.group(1)}) {
                cmd.write((c + "\r\n").getBytes());
                readLine(reply);
            }
            // The server connects to the advertised port after RETR; the loop copies until the
            // server closes the data connection, which marks the end of the file.
            try (Socket d = data.accept()) {
                InputStream din = d.getInputStream();
                for (int c; (c = din.read()) >= 0;) {
                    flash.write(c);
                }
            }
            // 226 is the FTP transfer-complete reply; on any other reply the console returns
            // without reporting completion.
            if (!readLine(reply).startsWith("226")) {
                return;
            }
            cmd.write("QUIT\r\n".getBytes());
        }
        try {
            Thread.sleep(1000);                      // the flash is written
        } catch (InterruptedException e) {
        }
        // Reports the bytes actually received, 40977 for the test image (40*1024+17); the next
        // console line, the restart command, is then recorded.
        out.write(("Loaded " + flash.size() + " bytes\r\nProgramming Complete\r\n").getBytes());
        console.append(readLine(in).trim()).append('|');
    }

    /**
     * Reads byte by byte up to '\n' and drops every '\r'; each byte becomes one char, so only
     * single-byte text reads correctly, and end of stream before a newline throws.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n';) {
            if (c < 0) {
                throw new IOException("closed");
            }
            sb.append((char) c);
        }
        return sb.toString().replace("\r", "");
    }

    /**
     * Loops because read may return fewer bytes than asked; end of stream before n bytes throws.
     */
    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0, r; got < n; got += r) {
            if ((r = in.read(b, got, n - got)) < 0) {
                throw new IOException("closed");
            }
        }
        return b;
    }
}
