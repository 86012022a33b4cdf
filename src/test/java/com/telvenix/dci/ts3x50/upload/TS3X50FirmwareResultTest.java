package com.telvenix.dci.ts3x50.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ts3x50.pd.commands.FirmwareUpload;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvFwDwldListener;
import com.telvenix.dci.ts3x50.ui.uicommands.FirmwareUploadMenuCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.scp.client.ScpClientCreator;
import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The TL1 path's result rule of the TimeSource 3x50 firmware upload: the element's replies, parsed
 * by the program's own TL1 parser, go through RtrvFwDwldListener into FirmwareUpload, whose reply
 * to the progress dialog carries Results. On the SSH path FirmwareUpload answers the element's upgrade
 * prompts with the dialog's values, and the element (Apache MINA SSHD) fetches the file by SCP from
 * the server, user and password answered.
 */
public class TS3X50FirmwareResultTest {

    /**
     * Holds the SSH test's image and flash files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every envelope the proxy router receives through update, in arrival order; result() requires
     * exactly one.
     */
    private final List<IMessageEnvelope> replies = new Vector<IMessageEnvelope>();
    private RtrvFwDwldListener listener;
    private IPDRouter router;

    /**
     * Runs before each test, so every test starts with an empty reply list, a fresh upload and a
     * fresh listener.
     */
    @Before
    public void upload() {
        // The router only hands on the TID and takes the replies; no connection is open.
        router = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPDRouter.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        // Only update calls are recorded, and their first argument is the envelope
                        // being sent.
                        if (m.getName().equals("update")) {
                            replies.add((IMessageEnvelope) args[0]);
                        }
                        Class<?> r = m.getReturnType();
                        // getTid gives the same TID that element() writes into each reply header.
                        // Methods returning int or boolean get 0 or false, because a proxy
                        // returning null for a primitive return type throws NullPointerException.
                        // Every other call gets null.
                        return m.getName().equals("getTid") ? "TS3X" : r == int.class ? 0 : r == boolean.class ? false : null;
                    }
                });
        IStringMessage request = MessagePool.getStringMessage("FirmwareMessage");
        request.setString("ConnectionType", "TELNET");
        // The success test's autonomous report names this same AID, TS3050.
        request.setString("AID", "TS3050");
        request.setString("FileData", "/fw/ts3x50.bin");
        IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
        // Where the result goes: result() checks that the recorded envelope carries this address.
        env.setReturnAddress("FirmwareDataUpdateCommand");
        env.addMessage(request);
        ObjectMessage om = new ObjectMessage();
        om.setObject("PDRouter", router);
        FirmwareUpload upload = new FirmwareUpload();
        // Over TELNET, execute posts nothing to update, as the first test's empty reply list after
        // COMPLD shows.
        upload.execute(env, om);

        IStringMessage load = MessagePool.getStringMessage("TL1CommandMessage");
        load.setString("Command", "LOAD-PROGRAM");
        listener = new RtrvFwDwldListener(upload, load, router);
        // CTAG 7 lets the listener tell its own command's replies ("M  7") from another command's
        // ("M  8").
        listener.setCTAG(7);
    }

    /**
     * Wraps a reply body in a header line (TID, date, time) and the terminating ";", parses it,
     * and returns processResponse's answer. The tests expect true once a reply ends the download
     * and false otherwise.
     */
    private boolean element(String reply) {
        return listener.processResponse(Utility.responseToMessage("\r\n\n   TS3X 00-11-14 17-30-10\r\n" + reply + "\r\n;"));
    }

    private IStringMessage result() {
        // Exactly one envelope: a second result for the same download would fail here.
        assertEquals(1, replies.size());
        assertEquals("FirmwareDataUpdateCommand", replies.get(0).getAddress());
        return replies.get(0).getStringMessage("FirmwareMessage");
    }

    @Test
    public void acceptanceWaitsAndTheDownloadReportGivesSuccess() {
        // COMPLD with the listener's CTAG only accepts LOAD-PROGRAM. The download stays open and
        // nothing is sent until the autonomous REPT EVT report arrives.
        assertFalse("COMPLD only accepts the command", element("M  7 COMPLD"));
        assertTrue(replies.isEmpty());
        assertTrue(element("A  9 REPT EVT\r\n   \"TS3050:SYS DOWNLOAD SUCCESSFUL\""));
        assertEquals("Success", result().getString("Results"));
        // A successful download also reports its progress value as "100".
        assertEquals("100", result().getString("TS3x5xUpload"));
    }

    @Test
    public void aFailedDownloadReportGivesFailure() {
        // A failure report ends the download even though its AID, GPS:ANT, differs from the
        // request's TS3050; progress is then "0".
        assertTrue(element("A  9 REPT EVT\r\n   \"GPS:ANT DOWNLOAD FAILED\""));
        assertEquals("Failure", result().getString("Results"));
        assertEquals("0", result().getString("TS3x5xUpload"));
    }

    @Test
    public void aRefusalGivesFailure() {
        // A DENY carrying the listener's own CTAG 7 ends the download as Failure.
        assertTrue(element("M  7 DENY\r\n   IICM"));
        assertEquals("Failure", result().getString("Results"));
    }

    @Test
    public void aBusyAnswerToAnotherCommandLeavesTheDownloadRunning() {
        // CTAG 8 belongs to another command, so even a DENY returns false and sends no result.
        assertFalse(element("M  8 DENY\r\n   \"\\\"SYSTEM BUSY\\\"\""));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void theUploadMenuGivesUpWhenTheElementNeverListsItsAids() throws Exception {
        // The menu runs on the event thread; an AID list that never comes must not hold it for good.
        IUIRouter silent = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null);
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? silent : null);
        Thread menu = new Thread(() -> new FirmwareUploadMenuCommand(manager).execute());
        // A daemon thread, so a menu that never returns cannot keep the JVM running after the
        // test.
        menu.setDaemon(true);
        menu.start();
        // Bounds the wait at 40 seconds; if the thread is still alive after that, the assertion
        // below fails.
        menu.join(40000);
        assertFalse("still waiting for the AID list", menu.isAlive());
    }

    @Test
    public void anSshUploadAnswersTheElementsPromptsAndItsReportGivesSuccess() throws Exception {
        // Binding port 22 needs root, so under any other user the test is skipped rather than
        // failed.
        assumeTrue("the element's SSH port 22 needs root", "root".equals(System.getProperty("user.name")));
        File image = folder.newFile("eprtc.bin");
        byte[] bytes = new byte[300 * 1024];
        // A seeded Random gives the same 300 KiB each run, so the byte-for-byte comparison at the
        // end is repeatable.
        new Random(7).nextBytes(bytes);
        Files.write(image.toPath(), bytes);
        File flash = folder.newFile("flash.bin");
        // Filled by the shell's own thread and read here after the server stops.
        final List<String> answers = new Vector<String>();
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(22);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // The upgrade shell's log-on, then the file server's, which the element's SCP uses.
        sshd.setPasswordAuthenticator((user, password, session) -> "upgradeuser".equals(user) && "upg".equals(password)
                || "fw".equals(user) && "fwpass".equals(password));
        sshd.setShellFactory(channel -> new UpgradeShell(answers, flash));
        // Lets the shell's SCP client download from the same server it is running on.
        sshd.setCommandFactory(new ScpCommandFactory());
        sshd.start();
        try {
            SynCraftConfig.setNEHost("127.0.0.1");
            IStringMessage request = MessagePool.getStringMessage("FirmwareMessage");
            request.setString("ConnectionType", "SSH");
            request.setString("SSHUserName", "upgradeuser");
            request.setString("SSHPassword", "upg");
            request.setString("Host", "127.0.0.1");
            request.setString("UserName", "fw");
            request.setString("Password", "fwpass");
            request.setString("FileData", image.getAbsolutePath());
            IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
            env.setReturnAddress("FirmwareDataUpdateCommand");
            env.addMessage(request);
            ObjectMessage om = new ObjectMessage();
            om.setObject("PDRouter", router);
            new FirmwareUpload().execute(env, om);
        } finally {
            // Stopping immediately in finally frees port 22 even when execute throws.
            sshd.stop(true);
        }
        // Exactly four answers in prompt order. If the shell had thrown, its exception text would
        // be a fifth entry and this would fail.
        assertEquals(Arrays.asList("127.0.0.1", "fw", "fwpass", image.getAbsolutePath()), answers);
        assertArrayEquals(bytes, Files.readAllBytes(flash.toPath()));
        // Only the last recorded envelope is checked for the result.
        assertEquals("Success", replies.get(replies.size() - 1).getStringMessage("FirmwareMessage").getString("Results"));
    }

    /**
     * The element's upgrade prompts over SSH; it keeps the answers, copies the file they name by SCP
     * and reports the upgrade done.
     */
    private static class UpgradeShell implements Command, Runnable {
        private final List<String> answers;
        private final File flash;
        /**
         * Streams and callback are handed over by SSHD before start is called.
         */
        private InputStream in;
        private OutputStream out;
        private ExitCallback exit;

        UpgradeShell(List<String> answers, File flash) {
            this.answers = answers;
            this.flash = flash;
        }

        /**
         * Writes a banner, pauses half a second, then reads one answer line per prompt. It
         * connects by SSH to the answered server as the answered user and password, downloads the
         * answered file name into flash, and ends with a success line and a "#" prompt.
         */
        public void run() {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                say("TL1 upgrade shell\r\n");
                Thread.sleep(500);
                // The prompt order fixes the answer indexes used below: 0 server, 1 user, 2
                // password, 3 file.
                for (String prompt : new String[] { "server(ip):", "username:", "password:", "filename:" }) {
                    say(prompt);
                    answers.add(reader.readLine().trim());
                }
                try (SshClient scp = SshClient.setUpDefaultClient()) {
                    scp.start();
                    // connect takes user, host and port; both the connection and the
                    // authentication are limited to five seconds.
                    try (ClientSession session = scp.connect(answers.get(1), answers.get(0), 22).verify(5000).getSession()) {
                        session.addPasswordIdentity(answers.get(2));
                        session.auth().verify(5000);
                        ScpClientCreator.instance().createScpClient(session).download(answers.get(3), flash.toPath());
                    }
                }
                say("Upgrade finished successfully\r\n#");
            } catch (Exception e) {
                // Any failure is kept as an extra answer, which makes the test's four-answer check
                // fail.
                answers.add(e.toString());
            }
            // Exits with status 0 on success and on failure alike, which closes the shell channel.
            exit.onExit(0);
        }

        private void say(String text) throws Exception {
            out.write(text.getBytes("US-ASCII"));
            out.flush();
        }

        public void setInputStream(InputStream in) {
            this.in = in;
        }

        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        /**
         * Error output is ignored: nothing is written to it.
         */
        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback callback) {
            exit = callback;
        }

        public void start(ChannelSession channel, Environment env) {
            // start must return to SSHD, so the prompt dialogue runs on its own thread.
            new Thread(this).start();
        }

        public void destroy(ChannelSession channel) {
        }
    }
}
