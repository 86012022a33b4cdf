/*
 * Opens real TCP/IP and TIMESCAN connections through the process-wide connection context against a
 * NetworkElementStandIn loaded with the Lab1src.txt map. logOn registers an ActUserListener and
 * polls the connection info until it reports COMPLD. send registers an anonymous listener that
 * builds its command from the CTAG the context assigns and releases a latch when the reply with
 * that CTAG arrives.
 */
package com.telvenix.dci.peers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.ssu2000.pd.listeners.ActUserListener;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The TCP/IP and TIMESCAN connection types, as the program opens them, against the TL1 device
 * stand-in on a free localhost port: log on, retrieve, close.
 */
public class TL1PeerTest {

	private NetworkElementStandIn device;

	/**
	 * The context is a singleton shared by both tests. Each test closes its connection, and the
	 * first test checks that nothing is left open.
	 */
	private final IConnectionContext context = ConnectionStateContext.getConnectionStateContext();

	@Before
	public void startDevice() throws Exception {
		// Port 0 is passed, and getPort supplies the real port for the connection info.
		device = new NetworkElementStandIn(0, new File(getClass().getResource("/peers/Lab1src.txt").toURI()));
		device.start();
	}

	@After
	public void stopDevice() throws Exception {
		device.close();
	}

	@Test
	public void tcpConnectionLogsOnAndRetrieves() throws Exception {
		IStringMessage info = connectionInfo("TCP/IP");
		assertTrue(context.open(info));

		logOn(info);
		assertTrue(send("RTRV-NAME::ALL:%s;").getString("Data").contains("S1A01:CLOCK-A"));

		context.close(info);
		assertFalse(context.isConnectionOpen());
	}

	@Test
	public void timeScanConnectionNamesItselfThenSpeaksTL1() throws Exception {
		IStringMessage info = connectionInfo("TIMESCAN");
		assertTrue(context.open(info));

		logOn(info);
		assertTrue(send("RTRV-NAME::ALL:%s;").getString("Data").contains("S1A02:COMM"));
		context.close(info);
	}

	private IStringMessage connectionInfo(String type) {
		IStringMessage info = new StringMessage("ConnectionInfoMessage");
		info.setString("ConnectionName", "Lab1");
		info.setString("ConnectionType", type);
		info.setString("Host", "localhost");
		info.setString("Port", String.valueOf(device.getPort()));
		info.setString("NetworkElementType", "SSU2000");
		info.setString("UserName", "admin");
		info.setString("Password", "secret");
		return info;
	}

	private void logOn(IStringMessage info) throws InterruptedException {
		// The router is built with null and is only used to carry the connection info to
		// ActUserListener.
		PDRouter router = new PDRouter(null);
		router.setConnectionInfo(info);
		context.register(new ActUserListener("Lab1", router, "admin", "secret"));
		// Polls up to 50 times 100 ms, which is 5 seconds, for the listener to write COMPLD into
		// PwdStatus.
		for (int i = 0; i < 50 && !"COMPLD".equals(info.getString("PwdStatus")); i++) {
			Thread.sleep(100);
		}
		assertEquals("COMPLD", info.getString("PwdStatus"));
	}

	/** Sends one command (%s is its CTAG) through the open connection and waits for its reply. */
	private IStringMessage send(final String command) throws InterruptedException {
		final CountDownLatch answered = new CountDownLatch(1);
		final IStringMessage[] reply = new IStringMessage[1];
		context.register(new ITLListener() {
			// ctag is null until setCTAG runs, so the context must call setCTAG before
			// getTLCommand or processResponse.
			private String ctag;

			public boolean processResponse(IStringMessage response) {
				// A reply with any other CTAG is refused with false and does not release the
				// latch.
				if (!ctag.equals(response.getString("CTAG"))) {
					return false;
				}
				reply[0] = response;
				answered.countDown();
				return true;
			}

			public String getConnectionName() {
				return "Lab1";
			}

			public String getTLCommand() {
				return String.format(command, ctag);
			}

			public void setCTAG(int aCtag) {
				ctag = String.valueOf(aCtag);
			}

			public void setConditionalTL1Command(IStringMessage asm) {
			}

			public void cancelListener() {
			}
		});
		// The result of await is ignored. A timeout surfaces as the null reply checked next.
		answered.await(5, TimeUnit.SECONDS);
		assertNotNull("no reply to " + command, reply[0]);
		return reply[0];
	}
}
