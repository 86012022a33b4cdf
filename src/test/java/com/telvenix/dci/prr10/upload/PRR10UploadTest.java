/*
 * Runs a firmware upload end to end against a fake device on a loopback socket. The test writes a
 * random image with a 256-byte header to a temp file and starts a thread that accepts one
 * connection and runs receive. It then sends the upload command through the fixture and waits for
 * the result. Passing needs both "Success" and flash holding exactly the image bytes after the
 * header.
 */
package com.telvenix.dci.prr10.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The PRR-10 firmware upload of the Tools menu through the PD router, over TCP/IP to a device
 * peer on localhost at the connection's port: the peer answers the console lines that start the
 * load, the download command and the file record, then takes 1024-byte packets, checking each
 * one's check byte, and ends with the programming reply.
 */
public class PRR10UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firmwareArrivesWholeInCheckedPackets() throws Exception {
        byte[] image = new byte[256 + 2500];
        new Random(7).nextBytes(image);
        // The size sits big-endian in header bytes 8 to 11, and 0x09C4 gives the 2500.
        image[8] = 0; image[9] = 0; image[10] = 0x09; image[11] = (byte) 0xC4;   // image size 2500
        File file = folder.newFile("prr.dn1");
        Files.write(file.toPath(), image);
        // Port 0 lets the system pick a free port, which is then passed to the program as the
        // connection's Port.
        final ServerSocket device = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    receive(s.getInputStream(), s.getOutputStream(), flash);
                } catch (IOException e) {
                }
            }
        }.start();
        SimConnectionFixture pd = new SimConnectionFixture();
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("FileData", file.getPath());
        msg.setString("NetworkElementType", "AUSTRON PRR");
        msg.setString("ConnectionName", "PRRFW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", String.valueOf(device.getLocalPort()));
        pd.send("FirmwareUpload", "FirmwareDataUpdateCommand", msg);
        String result = pd.awaitString("FirmwareCompleteMessage", "Results", 30);
        // The socket is closed only after the result arrives, so the peer thread has finished or
        // been cut off.
        device.close();
        assertEquals("Success", result);
        assertArrayEquals(Arrays.copyOfRange(image, 256, image.length), flash.toByteArray());
    }

    /** Escapes and console lines, download command, file record, answered packets, then done. */
    static void receive(InputStream in, OutputStream out, ByteArrayOutputStream flash) throws IOException {
        // The first three bytes are read and dropped without checking.
        readFully(in, 3);
        for (String line : new String[] {"", "", "LOAD PROGRAM", "Austron-10"}) {
            // A line that differs from the expected one makes the peer return, which closes the
            // socket through try-with-resources and fails the upload.
            if (!readLine(in).equals(line)) {
                return;
            }
            out.write("\r\n> ".getBytes());
        }
        // The download command must be these four exact bytes, and the same four are echoed back
        // as the answer.
        if (!Arrays.equals(readFully(in, 4), new byte[] {2, 0x7f, (byte) 0xfe, 3})) {
            return;
        }
        out.write(new byte[] {2, 0x7f, (byte) 0xfe, 3});
        // The count of bytes still to come is read from the 8-byte file record, and each accepted
        // packet lowers it by 1024.
        int left = Dn1FileHeader.byteArrayToInt(readFully(in, 8), 4);
        out.write(0);
        while (left > 0) {
            // Each packet holds 1024 data bytes plus one check byte.
            byte[] packet = readFully(in, 1025);
            int crc = 0;
            for (int i = 0; i < 1024; i++) {
                // The check XORs each byte into an 8-bit value and then rotates that value left by
                // one bit, so 0x81 becomes 0x03. The mask also drops the sign extension of
                // negative bytes.
                crc = (crc ^ packet[i]) & 0xFF;
                crc = ((crc << 1) | (crc >> 7)) & 0xFF;
            }
            if ((byte) crc != packet[1024]) {
                // On a bad check byte the peer answers 63, keeps left unchanged and reads the next
                // 1025 bytes as the resent packet.
                out.write(63);
                continue;
            }
            // Only the bytes still due are kept. With 2500 bytes the packets carry 1024, 1024 and
            // then 452 bytes, and the last packet's 572 padding bytes are dropped.
            flash.write(packet, 0, Math.min(1024, left));
            left -= 1024;
            out.write(6);
        }
        // The peer waits 200 ms before sending the final byte 5.
        pause();
        out.write(5);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Reading stops at '\n' or at end of stream, and only '\n' is removed. A '\r' before it
        // would stay in the line and fail the comparison.
        for (int c; (c = in.read()) != '\n' && c >= 0;) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0, r; got < n; got += r) {
            // A negative read means the stream ended, which is turned into an IOException so that
            // a partial record is never returned.
            if ((r = in.read(b, got, n - got)) < 0) {
                throw new IOException("closed");
            }
        }
        return b;
    }
}
