/*
 * Tests the firmware upload end to end. Each test writes a random image file with a 256-byte
 * header and opens a loopback server socket on port 12288 that plays the device. It then sends a
 * FirmwareMessage to the FirmwareUpload address through a router-only SimConnectionFixture. The
 * device thread runs receive, which follows the upload's handshake and then either stores accepted
 * packet data or keeps rejecting packets. Each test then checks the Results value of the
 * FirmwareCompleteMessage. Both tests bind the same fixed port, so they cannot run at the same
 * time.
 */
package com.telvenix.dci.tsg3800.upload;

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
 * The TSG-3800 firmware upload of the Tools menu through the PD router, over TCP/IP to a device
 * peer on localhost at the upload's fixed binary port 12288: the peer acknowledges the download
 * command, takes the file record and then 1024-byte packets, checking each one's check byte.
 */
public class TSG3800UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firmwareArrivesWholeInCheckedPackets() throws Exception {
        byte[] image = new byte[256 + 2500];
        new Random(7).nextBytes(image);
        // Read big-endian, offsets 8 to 11 give 0x000009C4, which is 2500, the number of bytes
        // after the 256-byte header.
        image[8] = 0; image[9] = 0; image[10] = 0x09; image[11] = (byte) 0xC4;   // image size 2500
        File file = folder.newFile("tsg.dn1");
        Files.write(file.toPath(), image);
        final ServerSocket device = new ServerSocket(12288, 5, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        // An IOException, including the one that device.close() raises in a pending accept, just
        // ends the thread, so the test's verdict rests only on the Results value.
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
        msg.setString("NetworkElementType", "AUSTRON TSG");
        msg.setString("ConnectionName", "TSGFW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", "4000");
        // FirmwareDataUpdateCommand is passed as the return address because this fixture was built
        // without connection info to supply a connection name.
        pd.send("FirmwareUpload", "FirmwareDataUpdateCommand", msg);
        // awaitString returns null if no such message arrives within 30 seconds, and the
        // assertEquals below then fails.
        String result = pd.awaitString("FirmwareCompleteMessage", "Results", 30);
        device.close();
        assertEquals("Success", result);
        // Only the bytes after the header should reach flash; receive trims the last packet, so
        // 2500 bytes arrive as 1024 + 1024 + 452.
        assertArrayEquals(Arrays.copyOfRange(image, 256, image.length), flash.toByteArray());
    }

    @Test
    public void aBlockTheDeviceKeepsRejectingFailsTheUpload() throws Exception {
        byte[] image = new byte[256 + 2500];
        new Random(7).nextBytes(image);
        image[8] = 0; image[9] = 0; image[10] = 0x09; image[11] = (byte) 0xC4;   // image size 2500
        File file = folder.newFile("tsg.dn1");
        Files.write(file.toPath(), image);
        final ServerSocket device = new ServerSocket(12288, 5, InetAddress.getLoopbackAddress());
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    // The first three packets that pass the check are still answered 63, and the
                    // test expects the upload to report Failure after that.
                    receive(s.getInputStream(), s.getOutputStream(), new ByteArrayOutputStream(), 3);
                } catch (IOException e) {
                }
            }
        }.start();
        SimConnectionFixture pd = new SimConnectionFixture();
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("FileData", file.getPath());
        msg.setString("NetworkElementType", "AUSTRON TSG");
        msg.setString("ConnectionName", "TSGFW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", "4000");
        pd.send("FirmwareUpload", "FirmwareDataUpdateCommand", msg);
        String result = pd.awaitString("FirmwareCompleteMessage", "Results", 30);
        device.close();
        assertEquals("Failure", result);
    }

    static void receive(InputStream in, OutputStream out, ByteArrayOutputStream flash) throws IOException {
        receive(in, out, flash, 0);
    }

    /** Download command, ACK and reply frame, ACK and file record, then packets each answered; the first rejects packets get a NAK. */
    static void receive(InputStream in, OutputStream out, ByteArrayOutputStream flash, int rejects) throws IOException {
        // If byte 4 of the 8-byte command is not 0x7f, the peer returns without answering
        // anything.
        byte[] command = readFully(in, 8);
        if (command[4] != 0x7f) {
            return;
        }
        // 6 is the ACK. The pause comes before the reply frame, which echoes command byte 6.
        out.write(6);
        pause();
        out.write(new byte[] {2, 0, (byte) 0xfe, 0, 0x7f, 4, command[6], 3});
        // This reads the uploader's one-byte answer to the reply frame, then the 8-byte file
        // record whose bytes 4 to 7 hold the image size.
        readFully(in, 1);
        byte[] record = readFully(in, 8);
        int left = Dn1FileHeader.byteArrayToInt(record, 4);
        while (left > 0) {
            byte[] packet = readFully(in, 1025);
            // The check byte XORs each data byte into an 8-bit value and rotates it left by one;
            // from 0, data byte 0x81 gives 0x81, which rotates to 0x03.
            int crc = 0;
            for (int i = 0; i < 1024; i++) {
                crc = (crc ^ packet[i]) & 0xFF;
                crc = ((crc << 1) | (crc >> 7)) & 0xFF;
            }
            // rejects-- runs only when the check byte matches, so a corrupt packet does not use up
            // a reject; after a 63, left is unchanged and the same block is read again.
            if ((byte) crc != packet[1024] || rejects-- > 0) {
                out.write(63);
                continue;
            }
            // The last packet may carry fewer than 1024 useful bytes, so only left bytes are
            // stored, and left then drops to zero or below, which ends the loop.
            flash.write(packet, 0, Math.min(1024, left));
            left -= 1024;
            out.write(6);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        // read may return fewer bytes than asked for, hence the loop; a negative count means the
        // uploader closed the stream.
        for (int got = 0, r; got < n; got += r) {
            if ((r = in.read(b, got, n - got)) < 0) {
                throw new IOException("closed");
            }
        }
        return b;
    }
}
