package com.telvenix.dci.ts3x50.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ts3x50.pd.commands.FirmwareUpload;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvFwDwldListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The TL1 path's result rule of the TimeSource 3x50 firmware upload: the element's replies, parsed
 * by the program's own TL1 parser, go through RtrvFwDwldListener into FirmwareUpload, whose reply
 * to the progress dialog carries Results. (The SSH path is covered by peers.SshUploadPeerTest.)
 */
public class TS3X50FirmwareResultTest {

    private final List<IMessageEnvelope> replies = new Vector<IMessageEnvelope>();
    private RtrvFwDwldListener listener;

    @Before
    public void upload() {
        // The router only hands on the TID and takes the replies; no connection is open.
        IPDRouter router = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPDRouter.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("update")) {
                            replies.add((IMessageEnvelope) args[0]);
                        }
                        Class<?> r = m.getReturnType();
                        return m.getName().equals("getTid") ? "TS3X" : r == int.class ? 0 : r == boolean.class ? false : null;
                    }
                });
        IStringMessage request = MessagePool.getStringMessage("FirmwareMessage");
        request.setString("ConnectionType", "TELNET");
        request.setString("AID", "TS3050");
        request.setString("FileData", "/fw/ts3x50.bin");
        IMessageEnvelope env = MessagePool.getMessageEnvelope("FirmwareUpload");
        env.setReturnAddress("FirmwareDataUpdateCommand");
        env.addMessage(request);
        ObjectMessage om = new ObjectMessage();
        om.setObject("PDRouter", router);
        FirmwareUpload upload = new FirmwareUpload();
        upload.execute(env, om);

        IStringMessage load = MessagePool.getStringMessage("TL1CommandMessage");
        load.setString("Command", "LOAD-PROGRAM");
        listener = new RtrvFwDwldListener(upload, load, router);
        listener.setCTAG(7);
    }

    private boolean element(String reply) {
        return listener.processResponse(Utility.responseToMessage("\r\n\n   TS3X 00-11-14 17-30-10\r\n" + reply + "\r\n;"));
    }

    private IStringMessage result() {
        assertEquals(1, replies.size());
        assertEquals("FirmwareDataUpdateCommand", replies.get(0).getAddress());
        return replies.get(0).getStringMessage("FirmwareMessage");
    }

    @Test
    public void acceptanceWaitsAndTheDownloadReportGivesSuccess() {
        assertFalse("COMPLD only accepts the command", element("M  7 COMPLD"));
        assertTrue(replies.isEmpty());
        assertTrue(element("A  9 REPT EVT\r\n   \"TS3050:SYS DOWNLOAD SUCCESSFUL\""));
        assertEquals("Success", result().getString("Results"));
        assertEquals("100", result().getString("TS3x5xUpload"));
    }

    @Test
    public void aFailedDownloadReportGivesFailure() {
        assertTrue(element("A  9 REPT EVT\r\n   \"GPS:ANT DOWNLOAD FAILED\""));
        assertEquals("Failure", result().getString("Results"));
        assertEquals("0", result().getString("TS3x5xUpload"));
    }

    @Test
    public void aRefusalGivesFailure() {
        assertTrue(element("M  7 DENY\r\n   IICM"));
        assertEquals("Failure", result().getString("Results"));
    }
}
