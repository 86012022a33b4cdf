/*
 * Opens a connection to an SSU2000 device with a user that the device's answer file refuses, then
 * checks what the UI and the connection state show. A PDRouter built on an inline application
 * context collects every envelope meant for the UI. The test sends OpenConnection and polls that
 * collection for the failure message. It then reads the status texts from the collection and the
 * connection flags from the router and the shared context. The device is started before each test
 * and closed after it.
 */
package com.telvenix.dci.ssu2000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An SSU2000 log-on over TCP/IP through the PD router, against the TL1 device stand-in answering
 * from src/test/resources/ssu2000/SSUTESTsrc.txt, which holds no ACT-USER for the user "guest".
 */
public class SSU2000RefusedLogOnTest {

    /**
     * This is a Vector because the router's own threads append to it while the test thread reads
     * copies of it.
     */
    private final List<IMessageEnvelope> toUI = new Vector<IMessageEnvelope>();
    private NetworkElementStandIn element;
    private IPDRouter router;

    @Before
    public void startElement() throws Exception {
        // The device is given port 0, and the port it is reached on is read back with getPort()
        // when the connection info is filled in.
        element = new NetworkElementStandIn(0, new File(getClass().getResource("/ssu2000/SSUTESTsrc.txt").toURI()));
        element.start();
        // Envelopes mailed elsewhere are dropped, and only UI notifications are kept. getPDRouter
        // reads the field when it is called, so it returns null until this constructor has
        // returned.
        router = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) { toUI.add(anEnvelope); }
            public IPDRouter getPDRouter() { return router; }
        });
    }

    @After
    public void stopElement() throws Exception {
        element.close();
    }

    /** The first message of that name that reached the UI, waiting up to 40 s (the log-on waits 15 s). */
    private IStringMessage await(String name) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            // toArray takes a copy under the Vector's lock, so the router can keep adding
            // envelopes while this pass runs.
            for (Object o : toUI.toArray()) {
                IStringMessage m = ((IMessageEnvelope) o).getStringMessage(name);
                if (m != null) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        // Returns null after 400 polls of 100 ms, and the caller's assertNotNull reports that.
        return null;
    }

    @Test
    public void aRefusedLogOnFailsTheOpeningAndSaysSo() throws Exception {
        IStringMessage info = MessagePool.getStringMessage("ConnectionInfoMessage");
        info.setString("ConnectionName", "SSUDENY");
        info.setString("ConnectionType", "TCP/IP");
        info.setString("NetworkElementType", "SSU2000");
        info.setString("Host", "localhost");
        info.setString("Port", String.valueOf(element.getPort()));
        info.setString("UserName", "guest");
        info.setString("Password", "admin1");
        IMessageEnvelope open = MessagePool.getMessageEnvelope("OpenConnection");
        // The return address names the same connection as ConnectionName.
        open.setReturnAddress("SSUDENY");
        open.addMessage(info);
        router.processCommand(open);

        assertNotNull("no OpenConnectinFailure", await("OpenConnectinFailure"));
        List<String> statusTexts = new Vector<String>();
        // Every status text that reached the UI is gathered, so the assertion message lists them
        // all when Login failed is missing.
        for (Object o : toUI.toArray()) {
            IStringMessage m = ((IMessageEnvelope) o).getStringMessage("StatusTextMessage");
            if (m != null) {
                statusTexts.add(m.getString("StatusText"));
            }
        }
        assertTrue(statusTexts.toString(), statusTexts.contains("Login failed"));
        // the element's answer to ACT-USER
        assertEquals("DENY", router.getConnectionInfo().getString("PwdStatus"));
        // Both the router and the shared connection state context must report the connection
        // closed.
        assertFalse(router.isConnectionOpen());
        assertFalse(ConnectionStateContext.getConnectionStateContext().isConnectionOpen());
    }
}
