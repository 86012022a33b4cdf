package com.telvenix.dci.prs50;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;
import com.telvenix.dci.tsg3800.SimConnectionFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PRS50ConnectionTest {

    private SimConnectionFixture sim;

    private NetworkElementStandIn element;

    @Before
    public void setUp() throws Exception {
        sim = new SimConnectionFixture("/prs50/PRS1src.txt", "PRS1", "PRS50");
    }

    @After
    public void tearDown() throws Exception {
        sim.close();
        if (element != null) element.close();
    }

    @Test
    public void openConnectionAddressesTheUnitBySerialAndBuildsTheTree() throws Exception {
        // the stand-in answers only commands addressed to serial 1234
        sim.info().setString("PRS50Serial", "1234");
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        // The serial set on the connection info before opening is the one the router keeps.
        assertEquals("1234", sim.router.getPRS50Serial());
        IStringMessage status = sim.router.getNetworkElement().returnStatusData("SYS", false);
        assertEquals("1890", status.getString("MassSpecVoltage"));
        assertEquals("MN", sim.router.getNetworkElement().getAlarm(""));
    }

    @Test
    public void storedConnectionOpensWithTheSerialItWasSavedWith() throws Exception {
        // saved as the New Connection dialog saves it, then listed and opened as Open Connection does
        File saved = new File("connections", "PRS1.conprops");
        // Every key of the fixture's connection info is copied into the saved properties, so only
        // the serial sets this file apart from an unsaved connection.
        Conprops props = new Conprops();
        for (Iterator it = sim.info().getSet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            props.put(key, sim.info().getString(key));
        }
        props.put("PRS50Serial", "1234");
        try (OutputStream out = new FileOutputStream(saved)) {
            props.store(out, null);
        }
        try {
            sim.send("GetConnections", MessagePool.getStringMessage("GetConnectionsMessage"));
            IMessageEnvelope list = sim.await("ConnectionInfoMessage", 10);
            IStringMessage stored = null;
            // The saved entry is found by its ConnectionName among all listed connections, and the
            // entry itself, not sim.info(), is used to open.
            for (Iterator it = list.getMessages(); it.hasNext();) {
                IStringMessage m = (IStringMessage) it.next();
                if ("PRS1".equals(m.getString("ConnectionName"))) stored = m;
            }
            assertNotNull("the saved connection is not listed", stored);
            sim.send("OpenConnection", stored);
            assertNotNull("no tree of nodes", sim.await("InitialConfigInfoMessage", 30));
            assertEquals("1234", sim.router.getPRS50Serial());
        } finally {
            // The saved file is deleted even when an assertion fails, so it does not appear in the
            // connection lists of later runs.
            saved.delete();
        }
    }

    @Test
    public void systemConfigurationEditShowsTheNewNameAfterRefresh() throws Exception {
        openThroughTheStandIn();
        // the time left unchanged is sent empty, so only SET-TID goes out
        IStringMessage edit = MessagePool.getStringMessage("SystemConfigMessage");
        edit.setString("Name", "PRS2");
        // An empty Time is what keeps the time unchanged.
        edit.setString("Time", "");
        sim.send("ChangeData", edit);
        // Polls up to 80 times at 100 ms, about 8 s, until the router's TID shows the new name.
        // The loop does not fail on timeout, so the final assertion is what decides.
        for (int i = 0; i < 80 && !"PRS2".equals(sim.router.getTid()); i++) Thread.sleep(100);
        // Refresh Connection: close and open again
        sim.send("CloseConnection", sim.info());
        // Polls for up to about 4 s until the connection reports closed before opening again.
        for (int i = 0; i < 40 && sim.router.isConnectionOpen(); i++) Thread.sleep(100);
        sim.open();
        // The name is read back from the reopened connection's data, not from the router's TID.
        IStringMessage screen = sim.request("GetData", "GetDataMessage", "SystemConfigMessage", "MessageType", "SystemConfigMessage", "AID", "");
        assertEquals("PRS2", screen.getString("Name"));
    }

    @Test
    public void advancedFunctionsSendTheirCommands() throws Exception {
        sim.info().setString("PRS50Serial", "1234");
        sim.open();
        sim.request("ClearAlarm", "ClearAlarmMessage", "Success");
        sim.request("CutoffAlarm", "CutoffAlarmMessage", "Success");
        sim.request("ClearEvent", "ClearEventMessage", "Success");
        sim.request("SetOutputFrequency", "SetOutputFrequencyMessage", "Success", "Frequency", "10 MHz");
        // a frequency the dialog does not name fails without a command
        sim.request("SetOutputFrequency", "SetOutputFrequencyMessage", "Failure", "Frequency", "10MHz");
        // commands("SET-") lists only the four commands of the accepted requests, which shows the
        // failed "10MHz" request sent nothing. "10 MHz" is sent as the value 4 in SET-AUXOUT.
        assertEquals(Arrays.asList("SET-CLRALM::1234:::;", "SET-ALM-CUTOFF::1234:::;", "SET-CLR-EVENTLOG::1234:::;",
                "SET-AUXOUT::1234:::4;"), sim.commands("SET-"));
    }

    @Test
    public void systemEventsReachTheEventsScreen() throws Exception {
        sim.info().setString("PRS50Serial", "1234");
        sim.open();
        IStringMessage events = sim.request("GetSystemEvents", "GetSystemEventsMessage", "SystemEventsMessage");
        assertEquals("08:00:00", events.getStringArray("Time")[0]);
        assertEquals("OK", events.getStringArray("Status")[1]);
        // the element itself answers its event log without a CTAG
        sim.send("CloseConnection", sim.info());
        for (int i = 0; i < 40 && sim.router.isConnectionOpen(); i++) Thread.sleep(100);
        openThroughTheStandIn();
        events = sim.request("GetSystemEvents", "GetSystemEventsMessage", "SystemEventsMessage");
        assertEquals("08:00:00", events.getStringArray("Time")[0]);
    }

    private void openThroughTheStandIn() throws Exception {
        // over TCP/IP the program addresses the element by its header's TID, so the map's keys name it
        File map = new File(Files.createTempDirectory("prs50").toFile(), "PRS1src.txt");
        // ISO-8859-1 maps every byte to one char and back, so the rewritten copy keeps all other
        // bytes of the resource unchanged.
        String text = new String(Files.readAllBytes(new File(getClass().getResource("/prs50/PRS1src.txt").toURI()).toPath()), "ISO-8859-1");
        // Inserts PRS1 into the empty TID slot at the start of each command line, so that
        // "SET-TID::x" becomes "SET-TID:PRS1:x". Lines that do not start with capitals or hyphens
        // followed by "::" are left as they are.
        Files.write(map.toPath(), text.replaceAll("(?m)^([A-Z-]+)::", "$1:PRS1:").getBytes("ISO-8859-1"));
        element = new NetworkElementStandIn(0, map);
        element.start();
        sim.info().setString("ConnectionType", "TCP/IP");
        sim.info().setString("Host", "localhost");
        sim.info().setString("Port", String.valueOf(element.getPort()));
        sim.info().setString("PRS50Serial", "1234");
        sim.open();
    }

}
