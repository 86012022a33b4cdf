package com.telvenix.dci.peers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.comms.sshcontext.SSHClient;
import com.telvenix.dci.ts3x50.pd.commands.FirmwareUpload;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Random;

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
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ts3x50 firmware upload over SSH: SSHClient logs on to an SSH peer (Apache MINA SSHD on a
 * free localhost port) whose shell plays the device's upgrade dialogue and fetches the file by SCP
 * from the server, user and password that SSHClient answers.
 */
public class SshUploadPeerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SshServer sshd;

	private File flash;

	@Before
	public void startPeer() throws Exception {
		flash = folder.newFile("flash.bin");
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("localhost");
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sshd.setPasswordAuthenticator((user, password, session) -> "admin".equals(user) && "secret".equals(password));
		sshd.setShellFactory(channel -> new UpgradeShell());
		sshd.setCommandFactory(new ScpCommandFactory());
		sshd.start();
	}

	@After
	public void stopPeer() throws Exception {
		sshd.stop(true);
	}

	@Test
	public void firmwareArrivesWholeOverSsh() throws Exception {
		File image = folder.newFile("ts3x50.img");
		byte[] bytes = new byte[300 * 1024];
		new Random(7).nextBytes(bytes);
		Files.write(image.toPath(), bytes);

		SSHClient client = new SSHClient("localhost", sshd.getPort(), "admin", "secret", 10000, false);
		assertTrue(client.loginNetworkElement());
		final String[] result = new String[1];
		client.startFirmwareUploadProcess("localhost", "admin", "secret", image.getAbsolutePath(), new FirmwareUpload() {
			public void returnUploadInfo(String adata, String ctag) {
			}

			public void notifyFirmwareUpgradeResult(String firmwareResult) {
				result[0] = firmwareResult;
				super.notifyFirmwareUpgradeResult(firmwareResult);
			}
		});
		client.disconnectNetworkElement();

		assertTrue(result[0], result[0].contains("Upgrade finished successfully"));
		assertArrayEquals(bytes, Files.readAllBytes(flash.toPath()));
	}

	/** The device's upgrade dialogue: asks for the server, user, password and file, then copies it. */
	private class UpgradeShell implements Command, Runnable {
		private InputStream in;
		private OutputStream out;
		private ExitCallback exit;

		public void run() {
			int status = 0;
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				say("TL1 upgrade shell\r\n");
				Thread.sleep(500);
				String host = ask(reader, "server(ip):");
				String user = ask(reader, "username:");
				String password = ask(reader, "password:");
				String file = ask(reader, "filename:");
				try (SshClient scp = SshClient.setUpDefaultClient()) {
					scp.start();
					try (ClientSession session = scp.connect(user, host, sshd.getPort()).verify(5000).getSession()) {
						session.addPasswordIdentity(password);
						session.auth().verify(5000);
						ScpClientCreator.instance().createScpClient(session).download(file, flash.toPath());
					}
				}
				say("Received upgrade file successfully\r\n");
				Thread.sleep(200);
				say("Upgrade finished successfully\r\n#");
			} catch (Exception e) {
				status = 1;
			}
			exit.onExit(status);
		}

		private String ask(BufferedReader reader, String prompt) throws Exception {
			say(prompt);
			return reader.readLine().trim();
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

		public void setErrorStream(OutputStream err) {
		}

		public void setExitCallback(ExitCallback callback) {
			exit = callback;
		}

		public void start(ChannelSession channel, Environment env) {
			new Thread(this).start();
		}

		public void destroy(ChannelSession channel) {
		}
	}
}
