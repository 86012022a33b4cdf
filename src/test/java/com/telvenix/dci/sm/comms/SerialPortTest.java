/*
 * Exercises the serial path of the comms layer. The first test links two pseudo-terminals with
 * socat and opens a SerialContext on one end from an RS232 ConnectionInfoMessage, then registers a
 * listener. It then plays the network element on the other end: it reads the command up to ';',
 * writes back a TL1 response that carries the CTAG the context assigned, and waits for the
 * listener to get the parsed response. The second test feeds BufferedTLReader a fixed string and
 * checks where each message ends.
 */
package com.telvenix.dci.sm.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.serialcontext.SerialContext;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

public class SerialPortTest
{
    /** An RS232 connection on one end of a socat pseudo-terminal pair hands a TL1 response to its listener. */
    @Test(timeout = 30000)
    public void rs232ResponseReachesListener() throws Exception
    {
        // Skips the test, rather than failing it, where socat is not installed.
        Assume.assumeTrue(new File("/usr/bin/socat").canExecute());
        File dir = Files.createTempDirectory("pty").toFile();
        File ours = new File(dir, "a"), peer = new File(dir, "b");
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + ours, "pty,raw,echo=0,link=" + peer).start();
        try
        {
            // socat creates the two links asynchronously, and opening the port before they exist
            // would fail.
            while (!ours.exists() || !peer.exists())
                Thread.sleep(50);
            // The NE type is global configuration, so it is set before the open and reset in
            // finally.
            SynCraftConfig.setNeType("TIMEPROVIDER");
            IStringMessage m = MessagePool.getStringMessage("ConnectionInfoMessage");
            m.setString("ConnectionName", "tty");
            m.setString("ConnectionType", "RS232");
            m.setString("CommunicationsPort", ours.getPath());
            m.setString("Baud", "9600");
            m.setString("Phone", "");
            m.setString("NetworkElementType", "TIMEPROVIDER");
            SerialContext context = new SerialContext();
            assertTrue(context.open(m));

            final BlockingQueue<IStringMessage> responses = new LinkedBlockingQueue<IStringMessage>();
            // The one-slot array lets the anonymous listener keep the tag; the command assertion
            // only holds if setCTAG is called before getTLCommand is read.
            final int[] ctag = new int[1];
            context.register(new ITLListener() {
                public boolean processResponse(IStringMessage aResponse) { responses.add(aResponse); return true; }
                public String getConnectionName() { return "tty"; }
                public String getTLCommand() { return "RTRV-HDR:::" + ctag[0] + ";"; }
                public void setCTAG(int aCtag) { ctag[0] = aCtag; }
                public void setConditionalTL1Command(IStringMessage asm) { }
                public void cancelListener() { }
            });

            FileInputStream in = new FileInputStream(peer);
            StringBuilder command = new StringBuilder();
            // Reads one byte at a time until the ';' that ends a TL1 command arrives from the
            // context.
            while (command.indexOf(";") < 0)
                command.append((char) in.read());
            assertEquals("RTRV-HDR:::" + ctag[0] + ";", command.toString());
            FileOutputStream out = new FileOutputStream(peer);
            // A minimal TL1 response: a header line, an M line with the echoed CTAG and COMPLD,
            // one quoted data line, and the ';' terminator.
            out.write(("\r\n\n   TP1 06-01-01 12:00:00\r\nM  " + ctag[0] + " COMPLD\r\n   \"a:b=1\"\r\n;").getBytes());

            // The bounded wait makes a lost response fail here with a clear assertion rather than
            // at the 30 s test timeout.
            IStringMessage response = responses.poll(10, TimeUnit.SECONDS);
            assertNotNull(response);
            assertEquals(String.valueOf(ctag[0]), response.getString("CTAG"));
            assertEquals("COMPLD", response.getString("Status"));
            context.close(m);
            in.close();
            out.close();
        }
        finally
        {
            // waitFor lets socat remove its links before the folder is deleted, and the delete
            // only succeeds on an empty folder.
            socat.destroy();
            socat.waitFor();
            dir.delete();
            SynCraftConfig.setNeType("");
        }
    }

    /** Messages end at ';', '>' or a '<' prompt without a line end, but not at one inside quotes. */
    @Test
    public void readerEndsMessagesAtTerminators() throws Exception
    {
        // The escaped quotes inside the quoted field enclose ';' and '>', which must not end the
        // first message.
        BufferedTLReader reader = new BufferedTLReader(new StringReader(
                "\r\nM  1 COMPLD\r\n   \"x=\\\"a;b>\\\"\"\r\n;\r\nM  2 RTRV\r\n>\r\nIP 3\r\n<rest"));
        assertEquals("\r\nM  1 COMPLD\r\n   \"x=\\\"a;b>\\\"\"\r\n;", reader.readLine());
        assertEquals("\r\nM  2 RTRV\r\n>", reader.readLine());
        // A '<' prompt ends a message even with no line end after it, so the text that follows
        // becomes its own message.
        assertEquals("\r\nIP 3\r\n<", reader.readLine());
        assertEquals("rest", reader.readLine());
        // null once the input is exhausted.
        assertEquals(null, reader.readLine());
    }
}
