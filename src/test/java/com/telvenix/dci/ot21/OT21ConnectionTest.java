/*
 * Drives OT21 support through SimConnectionFixture, which is loaded with the OT1src.txt map, the
 * TID OT1 and the type OT21. Most tests open the simulated connection and exchange screen, user,
 * event and pass-through messages. The tests that call overTcp first rewrite the connection info
 * so the same map is answered by a NetworkElementStandIn over TCP/IP. The last tests exercise
 * ClassName and the CDMA frequency verifier directly.
 */
package com.telvenix.dci.ot21;

import com.telvenix.dci.ot21.pd.commands.PassThroughCommand;
import com.telvenix.dci.ot21.pd.utility.ClassName;
import com.telvenix.dci.ot21.ui.verifiers.EditCDMAConfigPanelVerifier;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.stubs.device.NetworkElementStandIn;
import com.telvenix.dci.tsg3800.SimConnectionFixture;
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
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

public class OT21ConnectionTest {

    /**
     * A new fixture is built for every test in setUp and closed in tearDown.
     */
    private SimConnectionFixture sim;

    /**
     * Only set by overTcp, so tearDown closes it only when a test has started one.
     */
    private NetworkElementStandIn element;

    @Before
    public void setUp() throws Exception {
        sim = new SimConnectionFixture("/ot21/OT1src.txt", "OT1", "OT21");
    }

    @After
    public void tearDown() throws Exception {
        sim.close();
        if (element != null) element.close();
    }

    /** Points the connection at the TL1 device stand-in answering from the same map over TCP/IP. */
    private void overTcp(String password) throws Exception {
        // Port 0 is passed, and the actual port is read back through getPort into the connection
        // info.
        element = new NetworkElementStandIn(0, new File(getClass().getResource("/ot21/OT1src.txt").toURI()));
        element.start();
        // Must run before the connection is opened, because the open reads these fields from
        // sim.info().
        sim.info().setString("ConnectionType", "TCP/IP");
        sim.info().setString("Host", "localhost");
        sim.info().setString("Port", String.valueOf(element.getPort()));
        sim.info().setString("Password", password);
    }

    private IStringMessage screen(String type, String aid) throws Exception {
        return sim.request("GetData", "GetDataMessage", type, "MessageType", type, "AID", aid);
    }

    /** Sends the edited screen message, then refreshes as Refresh Connection does: close and open. */
    private void changeAndRefresh(IStringMessage edited) throws Exception {
        sim.send("ChangeData", edited);
        // Gives the change time to reach the element before the connection is closed.
        Thread.sleep(1500);
        sim.send("CloseConnection", sim.info());
        // Polls at most 40 times 100 ms, which is 4 seconds, for the router to report closed
        // before it opens again.
        for (int i = 0; i < 40 && sim.router.isConnectionOpen(); i++) Thread.sleep(100);
        sim.open();
    }

    @Test
    public void refusedLogOnFailsWithTheElementsRefusal() throws Exception {
        overTcp("wrong");
        DCILog.setRouter(sim.router);
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope error = sim.await("ErrorMessage", 20);
        // Clears the critical flag in DCILog, which had been pointed at this router so that the
        // refused log-on error would be routed.
        DCILog.resetCriticalFlag();
        assertNotNull(error);
        // LogonFailed1 is the element's DENY; LogonFailed2 would be no answer at all
        assertEquals("LogonFailed1", error.getStringMessage("ErrorMessage").getString("ErrorID"));
        assertNotNull(sim.await("OpenConnectinFailure", 5));
        assertFalse(sim.router.isConnectionOpen());
    }

    @Test
    public void portSetShowsTheNewCompensationAfterRefresh() throws Exception {
        overTcp("secret");
        sim.open();
        // The clone is edited, so the message returned by screen is not changed by hand.
        IStringMessage edited = (IStringMessage) screen("PortConfigMessage", "PORT-A").clone();
        assertEquals("133", edited.getString("Comp"));
        edited.setString("Comp", "266");
        changeAndRefresh(edited);
        IStringMessage port = screen("PortConfigMessage", "PORT-A");
        assertEquals("266", port.getString("Comp"));
        // ZS and PQL are checked to show the other port fields keep their values through the set.
        assertEquals("ON", port.getString("ZS"));
        assertEquals("2", port.getString("PQL"));
    }

    @Test
    public void pqlEditIsSentAndShownAfterRefresh() throws Exception {
        overTcp("secret");
        sim.open();
        IStringMessage edited = (IStringMessage) screen("SystemConfigMessage", "").clone();
        // A copy of the array is edited and set back, leaving the array the message held
        // untouched.
        String[] desc = edited.getStringArray("DS1Desc").clone();
        desc[2] = "Primary";
        edited.setStringArray("DS1Desc", desc);
        changeAndRefresh(edited);
        IStringMessage pql = screen("SystemConfigMessage", "");
        assertEquals("Primary", pql.getStringArray("DS1Desc")[2]);
        // The neighbouring description at index 3 and the SSM at index 2 must be unchanged.
        assertEquals("Level 3", pql.getStringArray("DS1Desc")[3]);
        assertEquals("0002", pql.getStringArray("DS1SSM")[2]);
    }

    @Test
    public void openConnectionLogsOnAndBuildsTheModuleTree() throws Exception {
        // Uses the simulated connection, because overTcp is not called.
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        Map<String, String> types = new HashMap<>();
        for (Iterator it = tree.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            types.put(m.getString("AID"), m.getString("Type"));
        }
        assertEquals("GPS", types.get("ENG"));
        assertEquals("INPSSU", types.get("INP-A"));
        assertEquals("OUTAMI", types.get("OUT-A"));
        assertEquals("OUTCC", types.get("OUT-B"));
        assertEquals("PORTAMI", types.get("PORT-B"));
        assertEquals("OT1", sim.router.getTid());
    }

    @Test
    public void listUsersGivesNamesAndLevels() throws Exception {
        sim.open();
        IStringMessage m = sim.request("ListUsers", "UserListMessage", "UserListMessage");
        assertEquals("admin", m.getStringArray("Users")[0]);
        assertEquals("4", m.getStringArray("Levels")[0]);
    }

    @Test
    public void moreThanFortyUsersAreAllListed() throws Exception {
        // Rewrites the map file under connections/ in the working directory before the connection
        // is opened.
        Path map = Paths.get("connections", "OT1src.txt");
        StringBuilder users = new StringBuilder();
        // The loop adds 39 lines, user2 to user40, each at level 1. The check at index 40 expects
        // exactly two users ahead of user2.
        for (int i = 2; i <= 40; i++) users.append("   \"user").append(i).append(":1\"\r\n");
        // ISO-8859-1 maps each byte to one char and back, so the rest of the file is written out
        // byte for byte.
        String text = new String(Files.readAllBytes(map), StandardCharsets.ISO_8859_1);
        Files.write(map, text.replace("   \"oper:2\"\r\n", "   \"oper:2\"\r\n" + users).getBytes(StandardCharsets.ISO_8859_1));
        sim.open();
        IStringMessage m = sim.request("ListUsers", "UserListMessage", "UserListMessage");
        assertEquals("user40", m.getStringArray("Users")[40]);
        assertEquals("1", m.getStringArray("Levels")[40]);
    }

    @Test
    public void passThroughSendsItsOwnCommandWhenAnotherWasBuiltAfterIt() throws Exception {
        sim.open();
        final List<IMessageEnvelope> mailed = new ArrayList<>();
        // The proxy records every envelope given to mailEnvelope and returns null for every other
        // call.
        final IUIRouter ui = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("mailEnvelope")) mailed.add((IMessageEnvelope) args[0]);
                    return null;
                });
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (proxy, method, args) -> method.getName().equals("getRouter") ? ui : null);
        // Both commands are built before the first one's envelope is processed. The device must
        // then record only that first command, in the form asserted.
        new PassThroughCommand(manager, passThrough("RTRV-USER:OT1::7;"));
        new PassThroughCommand(manager, passThrough("RTRV-REF:OT1::8;"));
        sim.router.processCommand(mailed.get(0));
        Thread.sleep(2000);
        assertEquals(Arrays.asList("RTRV-USER:OT1::;"), sim.commands("RTRV-USER"));
    }

    /** The message the Pass Through dialog builds for a typed command. */
    private IStringMessage passThrough(String command) {
        IStringMessage msg = new StringMessage("PassThroughMessage");
        msg.setString("NetworkElementType", "OT21");
        msg.setString("Command", command);
        msg.setString("TID", "");
        msg.setString("AID", "");
        // Keeps only the digits between the last colon and the semicolon. For example,
        // "RTRV-USER:OT1::7;" gives "7".
        msg.setString("CTAG", command.replaceAll(".*:(\\d+);", "$1"));
        msg.setString("cflag", "true");
        return msg;
    }

    @Test
    public void modifyUserSendsItsSetWithThePasswordMaskedInTheEcho() throws Exception {
        sim.open();
        sim.request("ModifyUser", "UserMessage", "Success", "UserName", "oper", "UserPassword", "Secret34", "UserLevel", "3");
        // The recorded SET-USER shows five asterisks in place of Secret34.
        assertEquals(Arrays.asList("SET-USER:OT1::::MOD,oper,*****,3;"), sim.commands("SET-USER"));
    }

    @Test
    public void systemEventsListWhatTheElementSent() throws Exception {
        sim.open();
        IStringMessage m = sim.request("GetSystemEvents", "GetSystemEventsMessage", "SystemEventsMessage", "EventCount", "20", "Type", "ALL");
        assertEquals(3, m.getStringArray("AID").length);
        assertEquals("MINOR", m.getStringArray("Ntfcncde")[0]);
        assertEquals("00-11-14 17-20-01", m.getStringArray("OccuranceDate")[2]);
        assertEquals("Module reset", m.getStringArray("Text")[2]);
    }

    @Test
    public void moduleClassFollowsPartNumberAndRevision() {
        ClassName names = new ClassName("p.");
        // The part number "0900-3142-000" becomes "3142000" in the name, and revision B01 resolves
        // to the B00 class.
        assertEquals("p.GPS3142000B00", names.getClassName("GPS", "0900-3142-000", "B01"));
        assertEquals("p.GPS3142000C00", names.getClassName("GPS", "0900-3142-000", "C00"));
        // a revision newer than every known one uses the newest
        assertEquals("p.GPS3142000C00", names.getClassName("GPS", "0900-3142-000", "D02"));
    }

    @Test
    public void cdmaFrequencyOutsideBothBandsIsRefused() {
        // Both a number out of range and text that is not a number are refused.
        assertTrue(cdmaRefuses("1000"));
        assertTrue(cdmaRefuses("abc"));
        assertFalse(cdmaRefuses("900.5"));
        assertFalse(cdmaRefuses("1999"));
    }

    private static boolean cdmaRefuses(String text) {
        EditCDMAConfigPanelVerifier v = new EditCDMAConfigPanelVerifier();
        // Only the text field and the field name are given. The first two arguments stay null.
        v.init(null, null, new JTextField(text), "Frequency");
        return v.isVerifiedError();
    }
}
