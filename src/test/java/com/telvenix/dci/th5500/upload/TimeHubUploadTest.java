/*
 * Drives the TimeHub IMC firmware upload end to end against a local FTP peer, and checks that the
 * three Tools upload menus give up when no card list arrives. startFtp builds the peer with canned
 * site-command and LIST replies and a BOOT latch. startUpload hands the two images built by
 * firmware to a FirmwareFileUpload on a daemon thread. Each upload test then waits on the latch
 * and inspects the peer's home folder. The ftp field carries the running peer from a test to
 * stopPeer, which frees port 21 before the next test binds it again.
 */
package com.telvenix.dci.th5500.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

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
import com.telvenix.dci.th5500.pd.commands.FirmwareFileUpload;
import com.telvenix.dci.th5500.ui.uicommands.FirmwareFileUploadMenuCommand;
import com.telvenix.dci.th5500.ui.uicommands.FirmwareUploadMenuCommand;
import com.telvenix.dci.th5500.ui.uicommands.PTPFirmwareUploadMenuCommand;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.Command;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.DataConnection;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The TimeHub IMC firmware upload that the PD router runs for the Tools menu, against a TimeHub
 * FTP peer (Apache FtpServer with the card's BACKUP, BOOT and RECLAIM site commands and its file
 * system listing) on port 21, which the command always uses: so the test runs only as root, and
 * only with a display, since the command opens its progress windows.
 */
public class TimeHubUploadTest {

    /**
     * A fresh folder is made for each test and deleted after it, so the peer's home folder and the
     * image files never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This stays null in the menu test, which starts no peer; stopPeer checks for that case.
     */
    private FtpServer ftp;

    @After
    public void stopPeer() {
        // Stopping the peer releases the fixed port 21, which the next upload test binds again.
        if (ftp != null) {
            ftp.stop();
        }
    }

    @Test
    public void uploadMenusGiveUpWhenTheElementNeverListsItsCards() throws Exception {
        // The menus run on the event thread; a card list that never comes must not hold it for good.
        IUIRouter silent = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null);
        // Every call on the silent router returns null, so no card list ever comes back. The
        // manager hands out that router from getRouter and returns null for any other call.
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? silent : null);
        Thread[] menus = {
            new Thread(() -> new FirmwareUploadMenuCommand(manager).execute()),
            new Thread(() -> new PTPFirmwareUploadMenuCommand(manager).execute()),
            new Thread(() -> new FirmwareFileUploadMenuCommand(manager).execute())};
        for (Thread menu : menus) {
            // The threads are daemons, so a menu that stays blocked does not keep the JVM alive
            // after a failure.
            menu.setDaemon(true);
            menu.start();
        }
        for (Thread menu : menus) {
            // The joins run one after another while the threads run side by side. The test waits
            // at most 40 s per menu, or 120 s in all if every menu hangs.
            menu.join(40000);
            assertFalse("still waiting for the card list", menu.isAlive());
        }
    }

    @Test
    public void imcFirmwareArrivesWholeBeforeTheCardIsBooted() throws Exception {
        // The test is skipped rather than failed where the peer cannot bind port 21 or no windows
        // can be opened.
        assumeTrue("an FTP peer on port 21 needs root", "root".equals(System.getProperty("user.name")));
        assumeFalse("the upload opens windows", GraphicsEnvironment.isHeadless());
        File home = folder.newFolder("th");
        // The test later reads IMC/main.hxb from the home folder, so the IMC folder must exist
        // before the upload starts.
        new File(home, "IMC").mkdir();
        // The peer's BOOT command counts this down, and a single count is enough to show the card
        // was booted.
        CountDownLatch booted = new CountDownLatch(1);
        ftp = startFtp(home, booted);
        // The image carries both the MC and NC marks. Its 40000 data bytes give a 40016-byte
        // image, which the peer's listing counts as 10 of its 4096-byte blocks.
        byte[] imc = firmware(",MC,NC,4.1.3", 40000);
        File imcFile = folder.newFile("imc.hxb");
        Files.write(imcFile.toPath(), imc);
        File clkFile = folder.newFile("clk.hxb");
        Files.write(clkFile.toPath(), firmware(",MS,NS,4.1.3", 100));

        startUpload(imcFile, clkFile);

        assertTrue("the card was never booted", booted.await(20, TimeUnit.SECONDS));
        // The stored file must match byte for byte, so a partial transfer before BOOT fails here.
        assertArrayEquals(imc, Files.readAllBytes(new File(home, "IMC/main.hxb").toPath()));
    }

    @Test
    public void imcFirmwareForTheNewCpuIsNotLoadedOnAnOldCpuCard() throws Exception {
        assumeTrue("an FTP peer on port 21 needs root", "root".equals(System.getProperty("user.name")));
        assumeFalse("the upload opens windows", GraphicsEnvironment.isHeadless());
        File home = folder.newFolder("th");
        new File(home, "IMC").mkdir();
        CountDownLatch booted = new CountDownLatch(1);
        ftp = startFtp(home, booted);
        // Only the new-CPU mark, while the card's 7427 flash blocks make it an old-CPU card.
        File imcFile = folder.newFile("imc.hxb");
        Files.write(imcFile.toPath(), firmware(",NC,4.1.3", 4000));
        File clkFile = folder.newFile("clk.hxb");
        Files.write(clkFile.toPath(), firmware(",MS,NS,4.1.3", 100));
        startUpload(imcFile, clkFile);

        // A passing run always waits the full 15 s, since only a BOOT could end the wait early.
        assertFalse("the card was booted", booted.await(15, TimeUnit.SECONDS));
        assertFalse("the image was loaded", new File(home, "IMC/main.hxb").exists());
    }

    /** Runs the Tools menu's IMC upload of the two files through a PD router, on its own thread. */
    private static void startUpload(File imcFile, File clkFile) {
        // The one-slot array lets the context's getPDRouter return the router that the same
        // statement is still constructing.
        final IPDRouter[] router = new IPDRouter[1];
        router[0] = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) {}
            public IPDRouter getPDRouter() { return router[0]; }
        });
        router[0].setConnectionInfo(new StringMessage("ConnectionInfoMessage"));
        final IStringMessage msg = new StringMessage("FirmwareMessage");
        msg.setStringArray("FileData", new String[] {imcFile.getPath(), clkFile.getPath()});
        msg.setStringArray("Version", new String[] {"4.1.3", "4.1.3"});
        msg.setStringArray("FirmwareDestination", new String[] {"IMC", "", ""});
        // The address, user and password match the loopback listener and the only user that
        // startFtp saves.
        msg.setString("FTPIPAddress", "localhost");
        msg.setString("FTPUser", "fw");
        msg.setString("FTPPassword", "fwpass");
        final IMessageEnvelope env = new MessageEnvelope("FirmwareFileUpload");
        env.setReturnAddress("FirmwareDataUpdateCommand");
        env.addMessage(msg);
        // The router reaches the command as the second execute argument, wrapped under the key
        // PDRouter.
        final ObjectMessage om = new ObjectMessage("PDRouter");
        om.setObject("PDRouter", router[0]);
        // The upload runs off the test thread so the test can bound its wait on the BOOT latch. As
        // a daemon, it cannot hold the JVM open if it never ends.
        Thread upload = new Thread() {
            public void run() {
                new FirmwareFileUpload().execute(env, om);
            }
        };
        upload.setDaemon(true);
        upload.start();
    }

    /** A firmware image: 0x83, the header length, a header summing to 0xFF with it, then data. */
    static byte[] firmware(String marks, int dataLength) {
        byte[] text = marks.getBytes();
        byte[] image = new byte[2 + text.length + 2 + dataLength];
        image[0] = (byte) 0x83;
        // The header length counts the marks plus two more bytes: a zero byte and the checksum. It
        // only fits beside the 0x80 flag while it stays under 128, so the marks can be at most 125
        // bytes.
        int len = text.length + 2;
        image[1] = (byte) (0x80 | len);
        System.arraycopy(text, 0, image, 2, text.length);
        // For ",NC,4.1.3" (9 bytes), len is 11 and image[1] is 0x8B. Bytes 2 to 10 hold the marks,
        // byte 11 stays zero, and byte 12 gets 0xFF minus (11 plus the mark bytes). The length,
        // marks and checksum therefore add up to 0xFF modulo 256.
        int sum = len;
        for (byte b : text) {
            sum += b;
        }
        image[2 + len - 1] = (byte) (0xFF - sum);
        // Each data byte is its index times 31, truncated to a byte; index 16, for example, gives
        // 496, stored as 0xF0. A shifted or dropped byte therefore shows up in the byte
        // comparison.
        for (int i = 2 + len; i < image.length; i++) {
            image[i] = (byte) (i * 31);
        }
        return image;
    }

    /**
     * The TimeHub's FTP side: user fw/fwpass at home, the card site commands answered 200 (BOOT
     * also counts down booted), and a listing of the files and the card's flash blocks used,
     * dirty and clean (4096-byte blocks, 7427 in all).
     */
    public static FtpServer startFtp(File home, final CountDownLatch booted) throws Exception {
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // The listener binds only the loopback address, on port 21, which the upload command
        // always dials.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        server.addListener("default", listener.createListener());
        CommandFactoryFactory commands = new CommandFactoryFactory();
        // One handler serves all three site commands: each gets a 200 reply, and only BOOT touches
        // the latch.
        Command ok = new Command() {
            public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) {
                // The handler resets the session's per-command state first, as the library's own
                // commands do.
                session.resetState();
                if (request.getCommand().equals("BOOT")) {
                    booted.countDown();
                }
                session.write(new DefaultFtpReply(200, request.getCommand() + " accepted."));
            }
        };
        commands.addCommand("BACKUP", ok);
        commands.addCommand("BOOT", ok);
        commands.addCommand("RECLAIM", ok);
        commands.addCommand("LIST", new Command() {
            public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request) throws IOException, FtpException {
                session.resetState();
                StringBuilder list = new StringBuilder();
                long bytes = 0;
                // The loop lists the working directory, one name and size per line, and totals the
                // sizes for the block count.
                for (FtpFile f : session.getFileSystemView().getWorkingDirectory().listFiles()) {
                    list.append(f.getName()).append("  ").append(f.getSize()).append("\r\n");
                    bytes += f.getSize();
                }
                // This rounds up to whole 4096-byte blocks. The 40016-byte IMC image alone gives
                // (40016 + 4095) / 4096 = 10 blocks used and 7417 clean.
                long used = (bytes + 4095) / 4096;
                list.append(bytes + " bytes  " + used + " blocks used\r\n0 blocks dirty\r\n"
                        + (7427 - used) + " blocks clean\r\n");
                // The 150 reply goes out before the data connection opens. A failed transfer gets
                // 425 instead of 226, and the finally closes the data connection on either path.
                session.write(new DefaultFtpReply(150, "Opening data connection."));
                try {
                    DataConnection data = session.getDataConnection().openConnection();
                    data.transferToClient(session.getFtpletSession(), list.toString());
                    session.write(new DefaultFtpReply(226, "Transfer complete."));
                } catch (Exception e) {
                    session.write(new DefaultFtpReply(425, "No data connection."));
                } finally {
                    session.getDataConnection().closeDataConnection();
                }
            }
        });
        server.setCommandFactory(commands.createCommandFactory());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // Clear-text encryption lets fwpass be stored and compared exactly as written.
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        server.setUserManager(users.createUserManager());
        BaseUser user = new BaseUser();
        user.setName("fw");
        user.setPassword("fwpass");
        user.setHomeDirectory(home.getPath());
        // Write permission lets the upload store the image in the home folder.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        server.getUserManager().save(user);
        FtpServer ftp = server.createServer();
        // The server is started before it is returned, so the caller's field can stop it in
        // stopPeer.
        ftp.start();
        return ftp;
    }
}
