/*
 * Drives the PRR10 driver through SimConnectionFixture with a scripted PRR1 device: opening must
 * yield a tree of module nodes keyed by AID, each pass-through command must be echoed to the
 * pass-through window, a closed connection must not block the initial config read, a response must
 * wake its own reader past another waiting one, and module class names must follow AID and
 * description. setUp builds a fresh fixture for each test and tearDown closes it.
 */
package com.telvenix.dci.prr10;

import com.telvenix.dci.prr10.pd.datatree.NetworkElement;
import com.telvenix.dci.prr10.pd.datatree.Oscillator;
import com.telvenix.dci.prr10.pd.utility.ClassName;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.tsg3800.SimConnectionFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class PRR10ConnectionTest {

    private SimConnectionFixture sim;

    @Before
    public void setUp() throws Exception {
        // The same TID and network element type strings appear in the pass-through messages below.
        sim = new SimConnectionFixture("/prr10/PRR1src.txt", "PRR1", "AUSTRON PRR");
    }

    @After
    public void tearDown() throws Exception {
        sim.close();
    }

    @Test
    public void openConnectionRetrievesAndBuildsTheModuleTree() throws Exception {
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        // Maps each node's AID to its Description; a duplicate AID would keep only the last
        // description.
        Map<String, String> desc = new HashMap<>();
        for (Iterator it = tree.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            desc.put(m.getString("AID"), m.getString("Description"));
        }
        assertEquals("RUB OSC", desc.get("OSC-A"));
        assertEquals("GPS REF CONTROLLER", desc.get("CTL-A"));
        assertEquals("QUARTZ OSC", desc.get("OSC-B"));
        assertEquals("CC OUTPUT", desc.get("OTP-5"));
        // an empty slot gets no node
        assertFalse(desc.containsKey("OTP-4"));
    }

    @Test
    public void eachPassThroughMessageSendsItsOwnCommand() throws Exception {
        sim.open();
        // Two different commands are sent, so reusing one command for both messages fails the list
        // comparison.
        for (String command : new String[] {"RTRV-PRMTR-FG:PRR1::;", "RTRV-EVNT-ALL:PRR1::;"}) {
            IStringMessage msg = new StringMessage("PassThroughMessage");
            msg.setString("NetworkElementType", "AUSTRON PRR");
            msg.setString("Command", command);
            msg.setString("TID", "PRR1");
            msg.setString("AID", "");
            msg.setString("CTAG", "");
            msg.setString("cflag", "true");
            sim.send("PassThroughCommand", "Pass Through Update Command", msg);
        }
        List<String> sent = new ArrayList<>();
        // Polls up to 100 times at 100 ms, about ten seconds, rebuilding the list from everything
        // received so far until two pass-through notifications are seen; list order is the order
        // received.
        for (int i = 0; i < 100 && sent.size() < 2; i++) {
            Thread.sleep(100);
            sent.clear();
            for (Object o : sim.received()) {
                IMessageEnvelope env = (IMessageEnvelope) o;
                if ("PassThroughWindow".equals(env.getAddress())) sent.add(env.getStringMessage("NotifyTL1CommandMessage").getString("Command"));
            }
        }
        assertEquals(Arrays.asList("RTRV-PRMTR-FG:PRR1::;", "RTRV-EVNT-ALL:PRR1::;"), sent);
    }

    /**
     * The timeout turns a hang into a failure; the router is used without opening the connection,
     * so null is expected.
     */
    @Test(timeout = 10000)
    public void initialConfigIsNotAwaitedOnAClosedConnection() {
        assertNull(new NetworkElement("PRR1", sim.router).getInitialConfigInfo());
    }

    @Test
    public void aResponseWakesItsReaderThoughAnotherReaderWaitedFirst() throws Exception {
        Oscillator osc = new Oscillator();
        osc.initializeData("OSC-B", sim.router);
        Thread leds = new Thread(() -> osc.returnLEDInfo("OSC-B"));
        Thread status = new Thread(() -> osc.returnStatusData("OSC-B", false));
        // Each reader is started and watched until it blocks in WAITING before the next starts, so
        // the LED reader is always waiting first; daemon threads do not keep the JVM alive if one
        // stays blocked.
        for (Thread t : new Thread[] {leds, status}) {
            t.setDaemon(true);
            t.start();
            while (t.getState() != Thread.State.WAITING) Thread.sleep(10);
        }
        // A RTRV-CONF response for OSC-B must wake the status reader even though the LED reader
        // began waiting earlier.
        IStringMessage conf = SimConnectionFixture.response("   \"2-01:OK,QUARTZ OSC,23412895-000,0,QZ2001\"\r\n");
        conf.setString("Command", "RTRV-CONF");
        osc.setDataFromRtrvCmd(conf);
        status.join(3000);
        assertFalse("the status reader stays blocked", status.isAlive());
    }

    /**
     * Prefixes the given package string: CTL-A with a GPS description gives GPSController, CTL-B
     * without it gives Controller, and OSC and OTP give Oscillator and Output.
     */
    @Test
    public void moduleClassFollowsTheAidAndDescription() {
        ClassName names = new ClassName("p.");
        assertEquals("p.GPSController", names.getClassName("CTL-A", "GPS REF CONTROLLER"));
        assertEquals("p.Controller", names.getClassName("CTL-B", "REF CONTROLLER"));
        assertEquals("p.Oscillator", names.getClassName("OSC-A", "GPS OSC"));
        assertEquals("p.Output", names.getClassName("OTP-3", "DS1 OUTPUT"));
    }
}
