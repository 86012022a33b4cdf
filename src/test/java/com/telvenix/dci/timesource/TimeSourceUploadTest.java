/*
 * Uploads firmware to a TimeSource 3x00 peer on loopback and checks the TL1 commands it received
 * and the bytes it stored. Each test opens a ServerSocket on a free port and runs the unit side on
 * a thread. That thread fills the shared commands and flash buffers, which the test reads only
 * after upload returns a result. receive answers each ';'-terminated TL1 command with COMPLD, adds
 * 'C' after CPY-MEM to start a CRC-mode YModem batch, and returns after answering CANC-USER.
 */
package com.telvenix.dci.timesource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The TimeSource 3x00 firmware upload of the Tools menu through the PD router, over TCP/IP to a
 * unit peer on localhost: the peer answers the TL1 log-on and CPY-MEM, then receives the file by
 * YModem (header block, 1K blocks with CRC-16, EOT, empty end block), acknowledging each.
 */
public class TimeSourceUploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firmwareArrivesWholeByYModem() throws Exception {
        byte[] image = new byte[1500];
        for (int i = 0; i < image.length; i++) {
            // Since 7 and 256 share no factor, i * 7 runs through every byte value, 0xFF included,
            // within the first 256 bytes.
            image[i] = (byte) (i * 7);           // high bytes, and 0xFF bytes that TCP/IP sends doubled
        }
        File file = folder.newFile("ts3100.bin");
        Files.write(file.toPath(), image);
        // Port 0 lets the system pick a free port, which is handed to the upload below.
        final ServerSocket unit = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        final StringBuilder commands = new StringBuilder();
        new Thread() {
            public void run() {
                try (Socket s = unit.accept()) {
                    receive(s.getInputStream(), s.getOutputStream(), flash, commands);
                } catch (IOException e) {
                }
            }
        }.start();
        String result = upload(file, unit.getLocalPort());
        // The peer has already accepted its one connection, so closing the listener frees the
        // port.
        unit.close();
        assertEquals("ACT-USER::admin:2::secret|CPY-MEM::TS3100:5::AUX,,WKG:PGM|CANC-USER::admin:1|", commands.toString());
        assertEquals("DownLoadSuccess", result);
        assertArrayEquals(image, flash.toByteArray());
    }

    @Test
    public void aFileWithoutExtensionUploadsAfterARefusedFirstLogOn() throws Exception {
        File file = folder.newFile("ts3100");   // no '.': the whole name is the CPY-MEM target
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        final ServerSocket unit = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final ByteArrayOutputStream flash = new ByteArrayOutputStream();
        // The refusal is recorded up front, since the first command is answered with DENY without
        // passing through receive.
        final StringBuilder commands = new StringBuilder("DENY|");
        new Thread() {
            public void run() {
                try (Socket s = unit.accept()) {
                    int c;
                    // The first log-on is read up to its ';' and dropped, then answered with DENY,
                    // and receive handles the retried log-on and everything after it.
                    do {
                        c = s.getInputStream().read();
                    } while (c >= 0 && c != ';');
                    s.getOutputStream().write("\r\n\n   TS3100 07-03-15 10-20-30\r\nM  2 DENY\r\n   IIAC\r\n;".getBytes("ISO-8859-1"));
                    receive(s.getInputStream(), s.getOutputStream(), flash, commands);
                } catch (IOException e) {
                }
            }
        }.start();
        String result = upload(file, unit.getLocalPort());
        unit.close();
        assertEquals("DENY|ACT-USER::admin:2::secret|CPY-MEM::TS3100:5::AUX,,WKG:PGM|CANC-USER::admin:1|", commands.toString());
        assertEquals("DownLoadSuccess", result);
        assertArrayEquals(new byte[] {1, 2, 3}, flash.toByteArray());
    }

    /** Starts the upload of the file to the unit on the port, as the agreement's Accept does; gives its result. */
    private static String upload(File file, int port) throws Exception {
        SimConnectionFixture pd = new SimConnectionFixture();
        UploadProgressDialog.dialogClosed = false;   // as the open progress dialog leaves it
        IStringMessage msg = new StringMessage("FirmwareMessage");   // as the agreement's Accept builds it
        msg.setString("FileData", file.getPath());
        msg.setString("NetworkElementType", "TIMESOURCE 3x00");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", String.valueOf(port));
        msg.setString("UserName", "admin");
        msg.setString("Password", "secret");
        pd.send("FirmwareUpload", "UploadProgressDialogCommand", msg);
        return pd.awaitString("FirmwareCompleteMessage", "Results", 30);
    }

    /** CRC-16/XMODEM (polynomial 0x1021, start 0) of a block's payload. */
    private static int crc(byte[] block, int from, int length) {
        int crc = 0;
        for (int i = from; i < from + length; i++) {
            crc ^= (block[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Reads one byte, taking a doubled 0xFF as one. */
    private static int read(InputStream in) throws IOException {
        // After a 0xFF, the following byte is read and thrown away, so the sender's doubled 0xFF
        // counts once; end of stream still gives -1.
        int c = in.read();
        if (c == 0xFF) {
            in.read();
        }
        return c;
    }

    /** The unit side: TL1 commands, and after CPY-MEM a YModem batch until its empty end block. */
    private static void receive(InputStream in, OutputStream out, ByteArrayOutputStream flash, StringBuilder commands)
            throws IOException {
        StringBuilder command = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c != ';') {
                command.append((char) c);
                continue;
            }
            // Leading and trailing whitespace around a command is trimmed before it is recorded,
            // so the expected strings hold the bare commands.
            String cmd = command.toString().trim();
            command.setLength(0);
            commands.append(cmd).append('|');
            boolean copy = cmd.startsWith("CPY-MEM");
            out.write(("\r\n\n   TS3100 07-03-15 10-20-30\r\nM  2 COMPLD\r\n   \"LINK:03\"\r\n;" + (copy ? "C" : ""))
                    .getBytes("ISO-8859-1"));
            out.flush();
            // CANC-USER ends the session only after its COMPLD has been sent, so the sender's
            // log-off completes.
            if (cmd.startsWith("CANC-USER")) {
                return;
            }
            // Stays -1 until the first good block, the header, gives the file length.
            long length = -1;
            for (boolean eot = false; copy;) {
                int kind = read(in);
                // The EOT is acknowledged, and the next good block, the empty end block, ends the
                // batch.
                if (kind == 0x04) {
                    eot = true;
                    out.write(0x06);
                    out.flush();
                    continue;
                }
                // 0x02 marks a 1024-byte block and anything else a 128-byte one. The four extra
                // bytes are the block number, its complement and the two CRC bytes.
                byte[] block = new byte[(kind == 0x02 ? 1024 : 128) + 4];
                for (int i = 0; i < block.length; i++) {
                    block[i] = (byte) read(in);
                }
                int size = block.length - 4;
                // A block is good when the number and its complement add up to 0xFF (1 and 0xFE,
                // for instance) and the big-endian CRC matches the payload.
                boolean ok = (block[0] & 0xFF) + (block[1] & 0xFF) == 0xFF
                        && crc(block, 2, size) == (((block[size + 2] & 0xFF) << 8) | (block[size + 3] & 0xFF));
                // NAK makes the sender repeat the block, and continue keeps the bad copy out of
                // flash.
                out.write(ok ? 0x06 : 0x15);
                out.flush();
                if (!ok) {
                    continue;
                }
                if (eot) {
                    break;
                } else if (length < 0) {
                    // The header payload is split on NUL, and the text between the first and
                    // second NUL is parsed as the file length.
                    length = Long.parseLong(new String(block, 2, 128, "ISO-8859-1").split("\0")[1]);
                } else {
                    // The length trims the padding of the last block. For 1500 bytes, the first 1K
                    // block writes 1024 and the second writes min(1024, 476) = 476.
                    flash.write(block, 2, (int) Math.min(size, length - flash.size()));
                }
            }
        }
    }
}
