/*
 * Exercises the TSG3800 support through SimConnectionFixture, which copies TSG1src.txt to
 * connections/ as connection TSG1 of type AUSTRON TSG before each test and closes it afterwards.
 * Most tests open the connection, send one request through the PD router and read the reply
 * message posted toward the UI. Several tests first rewrite the copied map with replaceInMap so
 * the simulated element answers differently, such as a failed frame generator or forty extra
 * users. Others check UI pieces and ClassName against proxy interfaces, or the Clock and CPU
 * readers against a router proxy that reports no open connection. One test opens the connection
 * over TCP/IP to NetworkElementStandIn instead of the map.
 */
package com.telvenix.dci.tsg3800;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;
import com.telvenix.dci.tsg3800.pd.datatree.CPU;
import com.telvenix.dci.tsg3800.pd.datatree.Clock;
import com.telvenix.dci.tsg3800.pd.utility.ClassName;
import com.telvenix.dci.tsg3800.ui.dialogs.FirmwareFileChooserAccessory;
import com.telvenix.dci.tsg3800.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.UserListMessageWrapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class TSG3800ConnectionTest {

    /**
     * A new fixture per test, so each one works on its own fresh copy of the map.
     */
    private SimConnectionFixture sim;

    @Before
    public void setUp() throws Exception {
        sim = new SimConnectionFixture("/tsg3800/TSG1src.txt", "TSG1", "AUSTRON TSG");
    }

    @After
    public void tearDown() throws Exception {
        // Sends CloseConnection only when the connection is open, waits up to about four seconds
        // for it to close, then deletes the map copy.
        sim.close();
    }

    @Test
    public void openConnectionLogsOnAndBuildsTheModuleTree() throws Exception {
        // Opens without sim.open() so the tree envelope itself can be inspected.
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        Map<String, String> types = new HashMap<>();
        for (Iterator it = tree.getMessages(); it.hasNext();) {
            // Each message in the tree envelope is one node carrying its AID, module type and
            // element type.
            IStringMessage m = (IStringMessage) it.next();
            types.put(m.getString("AID"), m.getString("Type"));
            assertEquals("AUSTRON TSG", m.getString("NetworkElementType"));
        }
        // These types come from the map's responses: the clock, both inputs with their port
        // counts, the output and frame generator A.
        assertEquals("ST2", types.get("CLKA"));
        assertEquals("3PORTT1", types.get("INP1"));
        assertEquals("1PORTT1", types.get("INP2"));
        assertEquals("OUTPUT", types.get("OTP"));
        assertEquals("T1", types.get("FGA"));
        // a frame generator reported NOT INSTALLED gets no node
        assertFalse(types.containsKey("FGB"));
        // The router takes its TID from the opened connection, TSG1 here, which is also the SID
        // and the connection name.
        assertEquals("TSG1", sim.router.getTid());
    }

    @Test
    public void frameGeneratorStatusShowsBothClockGroups() throws Exception {
        sim.open();
        // MessageType names the reply wanted; the data request is routed by AID FGA to the frame
        // generator.
        IStringMessage m = sim.request("GetData", "GetDataMessage", "FrameGeneratorStatusMessage", "AID", "FGA",
                "MessageType", "FrameGeneratorStatusMessage");
        assertEquals("T1", m.getString("ModuleType"));
        assertEquals("NORMAL", m.getString("Mode"));
        assertEquals("ESF", m.getString("Clock1FrameType"));
        assertEquals("ON", m.getString("Clock1Ssm"));
        assertEquals("D4", m.getString("Clock2FrameType"));
        assertEquals("OFF", m.getString("Clock2Ssm"));
    }

    @Test
    public void aFailedFrameGeneratorLightsTheOutputsInputFaultLed() throws Exception {
        // Turns FGA's reported status from OK to FAIL before the open, so the output module's
        // InputFaultA reads Yellow instead of its usual value.
        replaceInMap("\"FGA:NORMAL,OK\"", "\"FGA:NORMAL,FAIL\"");
        sim.open();
        IStringMessage m = sim.request("GetData", "GetDataMessage", "LEDInfoMessage", "AID", "OTP", "MessageType", "LEDInfoMessage");
        assertEquals("Yellow", m.getString("InputFaultA"));
    }

    @Test
    public void listUsersGivesNamesAndLevels() throws Exception {
        sim.open();
        IStringMessage m = sim.request("ListUsers", "UserListMessage", "UserListMessage");
        // The map lists oper second, so it sits at index 1 with level 2.
        assertEquals("oper", m.getStringArray("Users")[1]);
        assertEquals("2", m.getStringArray("Levels")[1]);
    }

    @Test
    public void moreThanFortyUsersAreAllListed() throws Exception {
        StringBuilder users = new StringBuilder();
        // Adds user2 through user40 (39 lines) right after oper. With oper at index 1, user2 lands
        // at 2 and user40 at 40, past the fortieth entry.
        for (int i = 2; i <= 40; i++) users.append("   \"user").append(i).append(":1\"\r\n");
        replaceInMap("   \"oper:2\"\r\n", "   \"oper:2\"\r\n" + users);
        sim.open();
        IStringMessage m = sim.request("ListUsers", "UserListMessage", "UserListMessage");
        assertEquals("user40", m.getStringArray("Users")[40]);
        assertEquals("1", m.getStringArray("Levels")[40]);
    }

    @Test
    public void moreThanFortyAlarmsStillGiveTheSystemStatus() throws Exception {
        StringBuilder alarms = new StringBuilder();
        // Replaces the INP2 loss-of-signal line with 41 SYS condition lines, ALM1 to ALM41. ALM1
        // lands at index 0, so ALM40 is at 39, and the reply must still be built with all of them.
        for (int i = 1; i <= 41; i++) alarms.append("   \"SYS:MN,ALM").append(i).append(",NSA,ALM,X\"\r\n");
        replaceInMap("   \"INP2:MN,LOS,NSA,ALM,\\\"LOSS OF SIGNAL\\\"\"\r\n", alarms.toString());
        sim.open();
        IStringMessage m = sim.request("GetData", "GetDataMessage", "SystemStatusMessage", "AID", "SYS",
                "MessageType", "SystemStatusMessage");
        assertEquals("ALM40", m.getStringArray("StatusCondType")[39]);
    }

    @Test
    public void addUserSendsItsSetWithThePasswordMaskedInTheEcho() throws Exception {
        sim.open();
        // The reply awaited is a message with the ID Success.
        sim.request("AddUser", "UserMessage", "Success", "UserName", "bob", "UserPassword", "Secret12", "UserLevel", "2");
        // The eight-character password is echoed as five asterisks, and commands() has already
        // removed the CTAG after the third colon.
        assertEquals(Arrays.asList("SET-USER:TSG1::::ADD,bob,*****,2;"), sim.commands("SET-USER"));
    }

    @Test
    public void userListButtonsGoIntoThePanelOfTheirOwnNode() {
        INodeView node = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class },
                (p, m, a) -> null);
        IStringMessage list = MessagePool.getStringMessage("UserListMessage");
        list.setStringArray("Users", new String[] { "admin" });
        list.setStringArray("Levels", new String[] { "4" });
        UserListMessageWrapper users = new UserListMessageWrapper();
        users.setWrapperMessage(list);
        // Two sub-panels are created before either is updated, so an update landing in the most
        // recently created panel would be caught.
        UserlistSubPanel first = new UserlistSubPanel();
        JPanel firstPanel = first.createNewPanel();
        JPanel secondPanel = new UserlistSubPanel().createNewPanel();
        first.updatePanel(node, users);
        // Updating only the first sub-panel must fill firstPanel, while the later secondPanel
        // keeps its single component.
        assertEquals(2, firstPanel.getComponentCount());
        assertEquals(1, secondPanel.getComponentCount());
    }

    @Test
    public void firmwareChooserReturnsTheConnectionItShowsSelected() {
        final List<IMessageEnvelope> mailed = new ArrayList<>();
        // Records the envelopes the chooser mails through the UI router.
        final IUIRouter ui = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> {
                    if (m.getName().equals("mailEnvelope")) mailed.add((IMessageEnvelope) a[0]);
                    return null;
                });
        final INodeView current = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class },
                (p, m, a) -> m.getName().equals("toString") ? "beta" : null);
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? ui : m.getName().equals("getConnection") ? current : null);
        FirmwareFileChooserAccessory chooser = new FirmwareFileChooserAccessory(manager);
        // Building the chooser mails a request; the reply is addressed back to that request's
        // return address.
        IMessageEnvelope reply = MessagePool.getMessageEnvelope(mailed.get(0).getReturnAddress());
        // beta is listed second here, so showing it first and selected must come from the chooser,
        // not from the reply's order.
        for (String name : new String[] { "alpha", "beta", "gamma" }) {
            IStringMessage c = MessagePool.getStringMessage("ConnectionInfoMessage");
            c.setString("ConnectionName", name);
            reply.addMessage(c);
        }
        chooser.update(reply);
        // the current connection "beta" is listed first and selected
        assertEquals("beta", chooser.getSelectedConnection().getName());
    }

    @Test
    public void systemEventsAreSplitIntoColumns() throws Exception {
        sim.open();
        IStringMessage m = sim.request("GetSystemEvents", "GetSystemEventsMessage", "SystemEventsMessage", "Type", "ALL",
                "AID", "All AIDs");
        // The first event's line is split into AID, the date and time of occurrence, and the
        // remaining text.
        assertEquals("INP2", m.getStringArray("AID")[0]);
        assertEquals("00-11-14 17-29-48", m.getStringArray("OccurData")[0]);
        assertEquals("EVT,LOSS OF SIGNAL", m.getStringArray("Text")[0]);
    }

    @Test
    public void aRefusedFrequencyQueryDoesNotHoldUpTheNext() throws Exception {
        // the device stand-in over TCP/IP refuses a command that its map does not hold
        NetworkElementStandIn element = new NetworkElementStandIn(0, new File(getClass().getResource("/tsg3800/TSG1src.txt").toURI()));
        element.start();
        // The connection info is switched to TCP/IP before the open, so the connection goes to the
        // element above and not to a SimulationDevice.
        sim.info().setString("ConnectionType", "TCP/IP");
        sim.info().setString("Host", "localhost");
        sim.info().setString("Port", String.valueOf(element.getPort()));
        try {
            sim.open();
            IStringMessage refused = MessagePool.getStringMessage("QueryFreqMessage");
            // INP9-1 is not in the map, so the element refuses this query; it is sent without
            // waiting for a reply.
            refused.setString("AID", "INP9-1");
            sim.send("QueryFreq", refused);
            // The next query must still get its FreqDataMessage within 30 seconds despite the
            // earlier refusal.
            IStringMessage m = sim.request("QueryFreq", "QueryFreqMessage", "FreqDataMessage", "AID", "INP1-1", "TMPER", "60",
                    "Count", "2");
            assertEquals("INP1-1:00-11-14,17-29-48,FREQ,60,1.0E-11,2.0E-11", m.getStringArray("Data")[0]);
        } finally {
            // Closing here stops the connection before the element; the second close in tearDown
            // finds it closed and the map already deleted.
            sim.close();
            element.close();
        }
    }

    @Test
    public void moduleClassFollowsTheAidAndPortCount() {
        // The prefix is put in front of every class name returned.
        ClassName names = new ClassName("p.");
        // Input modules take their port count from the type: 3PORTT1 gives Input3 and 1PORTT1
        // gives Input1.
        assertEquals("p.Input3", names.getClassName("INP1", "3PORTT1", ""));
        assertEquals("p.Input1", names.getClassName("INP2", "1PORTT1", ""));
        assertEquals("p.Clock", names.getClassName("CLKA", "ST2", ""));
        assertEquals("p.Output", names.getClassName("OTP", "OUTPUT", ""));
        // Frame generator B maps to FrameGenerator whatever its framing type, E1 here.
        assertEquals("p.FrameGenerator", names.getClassName("FGB", "E1", ""));
    }

    /**
     * An empty-data response that names only the command it answers, which is enough to release a
     * waiting reader.
     */
    private static IStringMessage reply(String command) {
        IStringMessage rsp = SimConnectionFixture.response("");
        rsp.setString("Command", command);
        return rsp;
    }

    @Test
    public void aReplyFreesItsReaderWhileAReaderOfAnotherFlagWaitsFirst() throws Exception {
        // A closed connection: the modules send nothing, and only the replies fed here arrive.
        IPDRouter closed = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPDRouter.class },
                (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        Clock clock = new Clock();
        clock.initializeData("CLKA", closed);
        // waiting() returns only once the thread is blocked, so the status reader waits first and
        // the parameter reader second.
        SimConnectionFixture.waiting(() -> clock.returnStatusData("CLKA", false));
        Thread parm = SimConnectionFixture.waiting(() -> clock.returnParmData("CLKA"));
        // A reply to the parameter command must free the later parameter reader even though the
        // status reader started waiting first.
        clock.setDataFromRtrvCmd(reply("RTRV-PRMTR-CLK"));
        parm.join(5000);
        assertFalse("the clock's parameter reader still waits", parm.isAlive());

        CPU cpu = new CPU();
        cpu.initializeData("CPU", closed);
        // The same order as for the clock: the alarm reader waits first, then the status reader.
        SimConnectionFixture.waiting(() -> cpu.returnAlarmData("CPU"));
        Thread status = SimConnectionFixture.waiting(() -> cpu.returnStatusData("CPU", false));
        // The RTRV-COND-EQPT reply must release the CPU's status reader within the five-second
        // join below.
        cpu.setDataFromRtrvCmd(reply("RTRV-COND-EQPT"));
        status.join(5000);
        assertFalse("the CPU's status reader still waits", status.isAlive());
    }

    /** Rewrites the copy of the map in connections/ before the connection opens. */
    private static void replaceInMap(String old, String replacement) throws Exception {
        Path map = Paths.get("connections", "TSG1src.txt");
        // ISO-8859-1 maps every byte to one character and back, so bytes outside ASCII survive the
        // rewrite unchanged.
        String text = new String(Files.readAllBytes(map), StandardCharsets.ISO_8859_1);
        // Every occurrence is replaced. Text that is not found leaves the map as it was, without
        // an error.
        Files.write(map, text.replace(old, replacement).getBytes(StandardCharsets.ISO_8859_1));
    }
}
