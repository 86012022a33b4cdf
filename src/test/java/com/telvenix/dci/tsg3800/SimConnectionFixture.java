package com.telvenix.dci.tsg3800;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: the program's PD router over a SimulationDevice connection whose map file is
 * copied from the test resources to connections/<Name>src.txt; the envelopes the router sends
 * toward the UI are queued for the test to read. Built without a map, it is only the router, for
 * messages that name their own connection (a firmware upload).
 */
public class SimConnectionFixture implements IApplicationContext {

    private final LinkedBlockingQueue<IMessageEnvelope> toUI = new LinkedBlockingQueue<>();
    private final List<IMessageEnvelope> received = new Vector<>();
    public final PDRouter router = new PDRouter(this);
    private final File map;
    private final IStringMessage info = MessagePool.getStringMessage("ConnectionInfoMessage");

    public SimConnectionFixture() {
        map = null;
    }

    public SimConnectionFixture(String resource, String name, String neType) throws Exception {
        map = new File("connections", name + "src.txt");
        map.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream(resource), map.toPath(), StandardCopyOption.REPLACE_EXISTING);
        info.setString("ConnectionName", name);
        info.setString("ConnectionType", "SimulationDevice");
        info.setString("NetworkElementType", neType);
        info.setString("SID", name);
        info.setString("UserName", "admin");
        info.setString("Password", "secret");
    }

    /** A TL1 response message holding the given data lines, as the listeners receive it. */
    public static IStringMessage response(String data) {
        IStringMessage rsp = MessagePool.getStringMessage("TL1CommandResponseMessage");
        rsp.setString("Data", data);
        return rsp;
    }

    /** Starts the read on its own daemon thread and returns once that thread waits. */
    public static Thread waiting(Runnable read) throws InterruptedException {
        Thread t = new Thread(read);
        t.setDaemon(true);
        t.start();
        while (t.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        return t;
    }

    public IStringMessage info() {
        return info;
    }

    /** Sends a command envelope through the router, as the UI does. */
    public void send(String address, IStringMessage msg) {
        send(address, info.getString("ConnectionName"), msg);
    }

    /** The same with another return address. */
    public void send(String address, String returnAddress, IStringMessage msg) {
        IMessageEnvelope env = MessagePool.getMessageEnvelope(address);
        env.setReturnAddress(returnAddress);
        env.addMessage(msg);
        router.processCommand(env);
    }

    /** The first envelope to the UI that holds a message with this ID, or null after the wait. */
    public IMessageEnvelope await(String messageID, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            IMessageEnvelope env = toUI.poll(250, TimeUnit.MILLISECONDS);
            if (env == null) continue;
            for (Iterator it = env.getMessages(); it.hasNext();) {
                Object m = it.next();
                if (m instanceof IStringMessage && messageID.equals(((IStringMessage) m).getMessageID())) return env;
            }
        }
        return null;
    }

    /** The value under the key in the first message with this ID to the UI, or null after the wait. */
    public String awaitString(String messageID, String key, int seconds) throws InterruptedException {
        IMessageEnvelope env = await(messageID, seconds);
        return env == null ? null : env.getStringMessage(messageID).getString(key);
    }

    /** Every envelope sent to the UI so far, awaited or not. */
    public Object[] received() {
        return received.toArray();
    }

    /** The TL1 commands sent so far that begin with the prefix, as the TL1 window shows them, less their CTAG. */
    public List<String> commands(String prefix) {
        List<String> commands = new ArrayList<>();
        for (Object o : received()) {
            IStringMessage m = ((IMessageEnvelope) o).getStringMessage("NotifyTL1CommandMessage");
            if (m != null && m.getString("Command").startsWith(prefix)) commands.add(m.getString("Command").replaceFirst("^((?:[^:]*:){3})\\d+", "$1"));
        }
        return commands;
    }

    /** The first envelope to the UI, awaited or not, that answers the open: the tree of nodes or the failure. */
    public IMessageEnvelope awaitOpen(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            for (Object o : received()) {
                IMessageEnvelope env = (IMessageEnvelope) o;
                if (env.getStringMessage("InitialConfigInfoMessage") != null || env.getStringMessage("OpenConnectinFailure") != null) return env;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Opens the connection and waits for the tree of nodes. */
    public void open() throws InterruptedException {
        send("OpenConnection", info);
        if (await("InitialConfigInfoMessage", 30) == null) throw new AssertionError("no tree of nodes");
    }

    /** Sends one message of the given ID with the given keys and values; returns the reply named. */
    public IStringMessage request(String address, String id, String reply, String... keysAndValues) throws InterruptedException {
        IStringMessage msg = MessagePool.getStringMessage(id);
        for (int i = 0; i < keysAndValues.length; i += 2) msg.setString(keysAndValues[i], keysAndValues[i + 1]);
        send(address, msg);
        IMessageEnvelope env = await(reply, 30);
        if (env == null) throw new AssertionError("no " + reply);
        for (Iterator it = env.getMessages();;) {
            Object m = it.next();
            if (m instanceof IStringMessage && reply.equals(((IStringMessage) m).getMessageID())) return (IStringMessage) m;
        }
    }

    /** Closes the connection (when open) and removes the map file. */
    public void close() throws InterruptedException {
        if (router.isConnectionOpen()) {
            send("CloseConnection", info);
            for (int i = 0; i < 40 && router.isConnectionOpen(); i++) Thread.sleep(100);
        }
        if (map != null) map.delete();
    }

    public void mailEnvelope(IMessageEnvelope e) { toUI.add(e); received.add(e); }
    public void notifyUIRouter(IMessageEnvelope e) { toUI.add(e); received.add(e); }
    public IPDRouter getPDRouter() { return router; }
}
