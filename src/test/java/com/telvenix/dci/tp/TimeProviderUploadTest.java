/*
 * Runs the firmware upload end to end: upload() writes the image to a temporary file, starts a
 * thread that accepts one connection on a loopback ServerSocket and plays the device through
 * receive(), then sends a FirmwareUpload through SimConnectionFixture and returns the Results of
 * the completion message. receive() answers TL1 commands until ACT-SWDL, then switches to block
 * mode, checking each block with crc() and writing accepted payload into the flash buffer the test
 * compares with the image. A fault string makes the device refuse one block or hang up. Two
 * further tests check how FileHeader reads a binary and an S-record header.
 */
package com.telvenix.dci.tp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.UploadProgressDialog;
import com.telvenix.dci.tp.upload.FileHeader;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The TimeProvider firmware upload of the Tools menu through the PD router, over TCP/IP to a
 * device peer on localhost: the peer answers the TL1 log-on, inventory and ACT-SWDL, then takes
 * the file in 1K blocks with CRC, acknowledging each; and the file header rule the menu rests on.
 */
public class TimeProviderUploadTest {

    /**
     * Gives each test a fresh directory, so the fixed file names used by upload() and the header
     * tests never clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firmwareArrivesWholeInAcknowledgedBlocks() throws Exception {
        // 1500 bytes take two 1K blocks: 1024 bytes, then 476 real bytes in a padded block that
        // receive() trims using the announced length.
        byte[] image = new byte[1500];
        // Byte i is the low 8 bits of i*7; i = 73 gives 511, whose low byte is 0xFF, so the
        // doubling path in receive() is exercised.
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);           // holds 0xFF bytes, which TCP/IP sends doubled
        }
        ByteArrayOutputStream flash = new ByteArrayOutputStream();
        assertEquals("Success", upload(image, flash, ""));
        // flash matches only if every block arrived with its doubled bytes undone and the padding
        // of the last block dropped.
        assertArrayEquals(image, flash.toByteArray());
    }

    @Test
    public void aBlockTheDeviceAsksForAgainIsSentAgain() throws Exception {
        byte[] image = new byte[1500];
        ByteArrayOutputStream flash = new ByteArrayOutputStream();
        // With "NAK" the first 1K block is refused once and never written, so flash equals the
        // all-zero image only if the sender repeats that block.
        assertEquals("Success", upload(image, flash, "NAK"));
        assertArrayEquals(image, flash.toByteArray());
    }

    @Test
    public void aDeviceHangingUpEndsTheUploadAsFailed() throws Exception {
        // "HANGUP" drops the line at the inventory retrieve, before any block is sent, so the
        // upload must report Failure.
        assertEquals("Failure", upload(new byte[10], new ByteArrayOutputStream(), "HANGUP"));
    }

    /** Uploads the image to a device peer that takes it into flash, doing the fault named; answers the result. */
    private String upload(byte[] image, final ByteArrayOutputStream flash, final String fault) throws Exception {
        File file = folder.newFile("tp.bin");
        Files.write(file.toPath(), image);
        // Port 0 takes a free port on the loopback interface; getLocalPort() passes it on in the
        // message below.
        final ServerSocket device = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // The device peer accepts one connection only; when receive() returns, try-with-resources
        // closes that socket.
        new Thread() {
            public void run() {
                try (Socket s = device.accept()) {
                    receive(s.getInputStream(), s.getOutputStream(), flash, fault);
                } catch (IOException e) {
                }
            }
        }.start();
        SimConnectionFixture pd = new SimConnectionFixture();
        UploadProgressDialog.dialogClosed = false;   // as the open progress dialog leaves it
        IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setString("FileData", file.getPath());
        msg.setString("FileRevision", "2.00.00");
        msg.setString("NetworkElementType", "TimeProvider");
        msg.setString("ConnectionName", "TPFW");
        msg.setString("ConnectionType", "TCP/IP");
        msg.setString("Host", "localhost");
        msg.setString("Port", String.valueOf(device.getLocalPort()));
        msg.setString("AID", "IMC");
        msg.setString("UserName", "admin");
        msg.setString("Password", "secret");
        pd.send("FirmwareUpload", "TPFW", msg);
        // The Results string of the completion message is the outcome each test asserts on.
        String result = pd.awaitString("FirmwareCompleteMessage", "Results", 30);
        // Closes the listening socket so the next test can open its own.
        device.close();
        return result;
    }

    @Test
    public void onlyAHeaderNamingTheUnitIsValid() throws Exception {
        byte[] header = new byte[300];
        // '%' at offset 0 selects the binary header layout; the unit name sits at offset 6, the
        // module at 22 and the version at 38.
        header[0] = '%';
        System.arraycopy("tp".getBytes(), 0, header, 6, 2);
        System.arraycopy("IMC".getBytes(), 0, header, 22, 3);
        System.arraycopy("01.05.02".getBytes(), 0, header, 38, 8);
        File good = folder.newFile("good.bin");
        Files.write(good.toPath(), header);
        FileHeader h = new FileHeader(good);
        assertTrue(h.isValid());
        // The unit name comes back upper-cased and the version loses its leading zero: "tp"
        // becomes "TP" and "01.05.02" becomes "1.05.02".
        assertEquals(Arrays.asList("TP", "IMC", "1.05.02"), Arrays.asList(h.getUnitName(), h.getModuleName(), h.getVersion()));

        header[6] = 0;                             // no unit name
        Files.write(good.toPath(), header);
        assertFalse(new FileHeader(good).isValid());
        // Restores the unit name so the next check fails on the first byte alone.
        header[6] = 't';
        header[0] = 'X';                           // neither S-record nor binary header
        Files.write(good.toPath(), header);
        assertFalse(new FileHeader(good).isValid());
    }

    @Test
    public void anSRecordHeaderGivesTheVersionWithoutItsChecksum() throws Exception {
        File srec = folder.newFile("tp.s");
        // The last byte pair of an S-record line is its checksum; the expected version shows it is
        // cut off rather than read as part of the version.
        Files.write(srec.toPath(), "S012000054502C494D432C30312E30352E303294\r\nS1050000FFFF00\r\n".getBytes("ISO-8859-1"));
        FileHeader h = new FileHeader(srec);
        assertTrue(h.isValid());
        assertEquals(Arrays.asList("TP", "IMC", "1.05.02"), Arrays.asList(h.getUnitName(), h.getModuleName(), h.getVersion()));
    }

    /** CRC-16 (polynomial 0x1021, start 0) of the block's payload, between the block numbers and the CRC. */
    private static int crc(byte[] block) {
        // Each payload byte is XOR-ed into the high byte, then eight shifts follow, XOR-ing in
        // 0x1021 whenever bit 15 falls out; starting at 2 and stopping at length-2 skips the two
        // block-number bytes and the two CRC bytes.
        int crc = 0;
        for (int i = 2; i < block.length - 2; i++) {
            crc ^= (block[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Shifts in an int carry bits past bit 15, so the mask keeps the 16-bit CRC.
        return crc & 0xFFFF;
    }

    /**
     * The device side: TL1 until ACT-SWDL, then blocks (0xFF sent twice) until the empty block 0.
     * Fault "NAK" asks for the first data block again; "HANGUP" drops the line on RTRV-INV.
     */
    private static void receive(InputStream in, OutputStream out, ByteArrayOutputStream flash, String fault) throws IOException {
        StringBuilder command = new StringBuilder();
        // Stays -1 until the first 128-byte block announces the file length.
        int length = -1;
        int c;
        // TL1 commands end at ';', so characters gather until one arrives and the trimmed text is
        // the command.
        while ((c = in.read()) >= 0) {
            if (c != ';') {
                command.append((char) c);
                continue;
            }
            String cmd = command.toString().trim();
            command.setLength(0);
            // HANGUP returns before answering, and the caller's try-with-resources closes the
            // socket mid-session.
            if (cmd.startsWith("RTRV-INV") && fault.equals("HANGUP")) {
                return;
            }
            // Only RTRV-INV gets a data line, the IMC unit with version 1.05.02 in its fifth
            // field; every other command gets a bare COMPLD.
            String data = cmd.startsWith("RTRV-INV") ? "   \"IMC:090-58022-01,S0001,CLEI0001,A,1.05.02,\"\r\n" : "";
            out.write(("\r\n\n   TPFW 07-03-15 10-20-30\r\nM  1 COMPLD\r\n" + data + ";").getBytes("ISO-8859-1"));
            out.flush();
            // CANC-USER logs off, so the session ends after its answer.
            if (cmd.startsWith("CANC-USER")) {
                return;
            }
            // Only ACT-SWDL switches the line from TL1 text to blocks.
            if (!cmd.startsWith("ACT-SWDL")) {
                continue;
            }
            // first holds only for the first block after ACT-SWDL, the one that names the file.
            for (boolean first = true;; first = false) {
                int kind = in.read();
                // Kind 0x02 brings 1024 payload bytes and 0x01 brings 128, each with two
                // block-number bytes before and two CRC bytes after, so 1028 or 132; any other
                // kind reads as an empty block.
                byte[] block = new byte[kind == 0x02 ? 1028 : kind == 0x01 ? 132 : 0];
                for (int i = 0; i < block.length; i++) {
                    block[i] = (byte) in.read();
                    // Each 0xFF is followed by a copy, which is read and dropped so the block
                    // holds the byte once.
                    if (block[i] == (byte) 0xFF) {
                        in.read();
                    }
                }
                // Compares the computed CRC with the big-endian value in the block's last two
                // bytes; an empty block counts as good.
                boolean crcOk = block.length == 0 || crc(block) == (((block[block.length - 2] & 0xFF) << 8) | (block[block.length - 1] & 0xFF));
                // The NAK fault answers the first 1K block with 0x15 and clears itself, so the
                // repeat is accepted; the refused block never reaches flash.
                if (kind == 0x02 && fault.equals("NAK")) {
                    fault = "";
                    out.write(0x15);
                    continue;
                }
                // Answers ACK 0x06 for a good CRC, and also for any 128-byte block after the first
                // whatever its CRC; otherwise NAK 0x15.
                out.write(crcOk || !first && kind == 0x01 ? 0x06 : 0x15);
                out.flush();
                if (kind == 0x01 && first) {
                    String name = new String(block, 2, 128, "ISO-8859-1");
                    // The first block holds the file name, a NUL, then the length in decimal;
                    // split("\0")[1] takes that length, e.g. 1500.
                    length = Integer.parseInt(name.split("\0")[1]);
                } else if (kind == 0x02) {
                    // The last data block is padded to 1024 bytes; min(1024, length - written)
                    // keeps only real bytes, e.g. 1500 - 1024 = 476.
                    flash.write(block, 2, Math.min(1024, length - flash.size()));
                } else if (kind == 0x01) {
                    // A 128-byte block after the first ends the transfer; blocks of other kinds
                    // are acknowledged and skipped.
                    break;
                }
            }
        }
    }
}
