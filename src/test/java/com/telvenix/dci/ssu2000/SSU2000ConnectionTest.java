/*
 * Drives an SSU2000 connection against a simulated device through a SimConnectionFixture that is
 * opened once for the class and closed after all tests. Tests that need the element first wait for
 * the configuration in awaitConfig. They then send UI commands with sim.send or
 * router.processCommand and poll sim.received or sim.commands for what came back. Other tests call
 * parsers, verifiers, the class-name lookup and data-tree cards directly; some of these use a
 * router built from proxies by uiRouter, which records what the cards hand to the element. Because
 * the fixture is shared, later tests also see the commands and messages of earlier ones.
 */
package com.telvenix.dci.ssu2000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.pd.commands.GetAidCommand;
import com.telvenix.dci.ssu2000.pd.commands.NtpAidCommand;
import com.telvenix.dci.ssu2000.pd.commands.PtpAidCommand;
import com.telvenix.dci.ssu2000.pd.datatree.CommonData;
import com.telvenix.dci.ssu2000.pd.datatree.PD3012000002B00;
import com.telvenix.dci.ssu2000.pd.datatree.PD30120005A00;
import com.telvenix.dci.ssu2000.pd.datatree.PD30121001A00;
import com.telvenix.dci.ssu2000.pd.datatree.PD32870000A00;
import com.telvenix.dci.ssu2000.pd.datatree.PD32870000C00;
import com.telvenix.dci.ssu2000.pd.datatree.PD3287000000A00;
import com.telvenix.dci.ssu2000.pd.datatree.PD3307000000A00Port;
import com.telvenix.dci.ssu2000.pd.datatree.PD33070000A00Port;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvAidListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvFwAidListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPTPFwAidListener;
import com.telvenix.dci.ssu2000.pd.utility.ClassName;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;
import com.telvenix.dci.ssu2000.pd.utility.TL1SetCommands;
import com.telvenix.dci.ssu2000.ui.messagepanels.EditSystemClockConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.EditSystemInputParamPanel;
import com.telvenix.dci.ssu2000.ui.verifiers.EditAlarmElevationVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.EventDataMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.NtpOutputModuleRouteConfigMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Iterator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens an SSU2000 SimulationDevice connection through the PD router, which answers from
 * src/test/resources/ssu2000/SSUTESTsrc.txt, and checks the data tree and the rules it rests on.
 */
public class SSU2000ConnectionTest {

    /**
     * Static so that JUnit's static class-level setup and teardown can reach it. Every test uses
     * the same connection.
     */
    private static SimConnectionFixture sim;

    @BeforeClass
    public static void openConnection() throws Exception {
        // The tests later expect SSUTEST as the router's TID and SSU2000 as the element type of
        // every node.
        sim = new SimConnectionFixture("/ssu2000/SSUTESTsrc.txt", "SSUTEST", "SSU2000");
        // The password goes into the connection info before OpenConnection is sent with that info.
        sim.info().setString("Password", "admin1");
        // The send does not wait for the answer; each test waits in awaitConfig instead.
        sim.send("OpenConnection", sim.info());
    }

    @AfterClass
    public static void closeConnection() throws Exception {
        sim.close();
    }

    /** The logon waits about 15 s on its own before the tree is built. */
    private static IMessageEnvelope awaitConfig() throws InterruptedException {
        // The bound of 90 is far above the logon's own wait, so a slow tree build does not fail
        // the test.
        return sim.awaitOpen(90);
    }

    @Test
    public void openingLogsOnChecksTheTypeAndBuildsTheTree() throws Exception {
        IMessageEnvelope config = awaitConfig();
        assertNotNull("no answer to OpenConnection", config);
        assertNull(config.getStringMessage("OpenConnectinFailure"));
        assertEquals("SSUTEST", sim.router.getTid());
        // RTRV-ALM-ALL completed, so the element is of the newer kind.
        assertEquals("SSUNew", sim.router.getConnectionInfo().getString("SSUVersion"));
        // Each message's AID is appended with a trailing space, which is why the expected string
        // ends in a space.
        StringBuilder nodes = new StringBuilder();
        IStringMessage last = null;
        // When the loop ends, last holds the final message, the repeated S1A06 one that also
        // carries the shelf data.
        for (Iterator it = config.getMessages(); it.hasNext();) {
            last = (IStringMessage) it.next();
            assertEquals("SSU2000", last.getString("NetworkElementType"));
            nodes.append(last.getString("AID")).append(' ');
        }
        // The last module's message is added once more, carrying the shelf.
        assertEquals("S1A01 S1A02 S1A03 S1A04 S1A06 S1A06 ", nodes.toString());
        assertEquals("MAIN SHELF", last.getString("ShelfType"));
        assertEquals("MINOR", last.getString("HighestAlarm"));
        assertEquals("23413015-000-0", config.getStringMessage("InitialConfigInfoMessage").getString("HardwarePart"));
    }

    @Test
    public void moduleClassFollowsPartNumbersAndNearestLowerRevision() {
        ClassName name = new ClassName("PD", "CLOCK");
        assertEquals("PD30150000B06", name.getClassName("23413015-000-0", "14313015-000-5", "B.06.00"));
        // The comm option digits of the software part pick the NTP and SNMP class.
        assertEquals("PD30120003B00", name.getClassName("23413012-000-0", "14113012-003-0", "B.07.01"));
        // A revision older than every known one takes the oldest.
        assertEquals("PD30170000A06", name.getClassName("23413017-000-0", "14313017-000-5", "A.01.00"));
    }

    @Test
    public void alarmsAreStoredByConditionNumberAndBadNumbersSkipped() throws Exception {
        assertNotNull(awaitConfig());
        CommonData data = new CommonData();
        // Two response lines for one module. The first has condition number 5; the second has the
        // text LOS where the number belongs.
        IStringMessage rsp = SimConnectionFixture.response("   \"S1A06:MN,5,NSA,PORT 1: LOS\"\r\n   \"S1A06:MJ,LOS,SA,BAD\"\r\n");
        // The parser writes into the supplied CommonData arrays, indexed by condition number.
        new ParseTL1Rtrv("S1A06", data, sim.router).parseRtrv_Alm(rsp);
        assertEquals("MN", data.getNTFCNCDE()[5]);
        assertEquals("PORT 1: LOS", data.getCONDSTR()[5]);
        // Every slot other than 5 stays null, so the bad line stored nothing at all.
        for (int i = 0; i < data.getNTFCNCDE().length; i++) {
            assertTrue(i == 5 || data.getNTFCNCDE()[i] == null);
        }
    }

    @Test
    public void commCardParametersAreReadyOnceItsOwnRetrievesAnswered() throws Exception {
        assertNotNull(awaitConfig());
        // An anonymous subclass with an instance initializer sets the card's pdRouter field
        // without calling initializeData.
        PD30120005A00 card = new PD30120005A00() {{ pdRouter = sim.router; }};
        // the retrieves its initializeData sends, the SNMP user one by its SNMPv3 name
        for (String cmd : ("RTRV-CONF RTRV-INV RTRV-NAME RTRV-REF RTRV-INPUT-REF RTRV-PRMTR-COMM RTRV-PRMTR-IP"
                + " RTRV-PRMTR-NTP RTRV-PRMTR-KEEPALIVE RTRV-PRMTR-OPERMODE RTRV-PRMTR-TL1FORMAT RTRV-PRMTR-SNMP-MODE"
                + " RTRV-PRMTR-SNMPV3-USER RTRV-PRMTR-SNMPV3-MANAGER").split(" ")) {
            // Each retrieve is answered with an empty response whose Command names it, so the card
            // sees every retrieve answered with no data lines.
            IStringMessage rsp = SimConnectionFixture.response("");
            rsp.setString("Command", cmd);
            card.setDataFromRtrvCmd(rsp);
        }
        // returnParmData runs on its own thread with a 5-second bound. A card that keeps waiting
        // for a retrieve fails the test instead of hanging it.
        FutureTask<IStringMessage> parms = new FutureTask<>(() -> card.returnParmData("S1A02"));
        new Thread(parms).start();
        assertNotNull(parms.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void addressVerifierRefusesOutOfRangeAndShortAddresses() {
        JTextField field = new JTextField();
        // The verifier reads the field's current text on each isVerifiedError call, so one
        // verifier checks every value set below.
        EditIPVerifier verifier = new EditIPVerifier(null, "192.0.2.10", field, "IP Address");
        field.setText("192.0.2.1");
        assertFalse(verifier.isVerifiedError());
        // An octet above 255, an address with only three octets and an empty field are all errors.
        field.setText("192.0.2.256");
        assertTrue(verifier.isVerifiedError());
        field.setText("192.0.2");
        assertTrue(verifier.isVerifiedError());
        field.setText("");
        assertTrue(verifier.isVerifiedError());
    }

    /**
     * The first string message of that ID that reached the UI. Up to 60 s: after the tree is built
     * the PD thread stays 30 s in OpenConnection before it takes the next command.
     */
    private static IStringMessage awaitMessage(String id, String key) throws InterruptedException {
        // Polls every envelope received so far, up to 600 times with 100 ms between passes, and
        // returns null on timeout. With a key, a message counts only if that key holds an array or
        // a non-empty string, so an earlier empty message with the same ID is passed over. With a
        // null key, the first message found is returned.
        for (int i = 0; i < 600; i++) {
            for (Object o : sim.received()) {
                IStringMessage m = ((IMessageEnvelope) o).getStringMessage(id);
                if (m != null && (key == null || m.getStringArray(key) != null || !m.getString(key).equals(""))) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The TL1 pane's status of the command starting with the prefix (after the CTAG: the rest). */
    private static String awaitStatus(String prefix, String rest) throws InterruptedException {
        // The CTAG is whatever lies between the prefix and the rest of a sent command. The
        // response that carries that CTAG between spaces gives the status that follows it. For
        // example, a command ending in :12::3600; with rest ::3600; gives CTAG 12, and a response
        // containing " 12 COMPLD" returns COMPLD.
        for (int i = 0; i < 600; i++) {
            // ctag is reset on every pass and set only from a matching command seen earlier in
            // received, so the command must come before its response in that list.
            String ctag = null;
            for (Object o : sim.received()) {
                IStringMessage m = ((IMessageEnvelope) o).getStringMessage("NotifyTL1CommandMessage");
                String cmd = m == null ? "" : m.getString("Command");
                if (cmd.startsWith(prefix) && cmd.endsWith(rest)) {
                    ctag = cmd.substring(prefix.length(), cmd.length() - rest.length());
                }
                m = ((IMessageEnvelope) o).getStringMessage("NotifyTL1ResponseMessage");
                String rsp = m == null ? "" : m.getString("Response");
                if (ctag != null && rsp.contains(" " + ctag + " ")) {
                    // Skips the leading space, the CTAG and the trailing space (the CTAG length
                    // plus 2), then trims what remains.
                    return rsp.substring(rsp.indexOf(" " + ctag + " ") + ctag.length() + 2).trim();
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void alarmElevationEditSendsItsSetThroughTheRouterAndRetrievesIt() throws Exception {
        assertNotNull(awaitConfig());
        // The edit message is built from the current data tree, so AlarmElevation holds the
        // retrieved value before it is changed.
        IStringMessage edit = new ScreenMessages(sim.router.getNetworkElement(), "S1A01", sim.router, false)
                .clockModuleConfig();
        assertEquals("86400", edit.getString("AlarmElevation"));
        edit.setString("AlarmElevation", "3600");
        sim.send("ChangeData", "S1A01", edit);
        assertEquals("COMPLD", awaitStatus("SET-PRMTR-ELTIME:SSUTEST:S1A01:", "::3600;"));
        // The set is followed by a retrieve of the same parameter, which refreshes the data tree.
        assertEquals("COMPLD", awaitStatus("RTRV-PRMTR-ELTIME:SSUTEST:S1A01:", ";"));
    }

    @Test
    public void alarmHistoryListsWhatTheElementSent() throws Exception {
        assertNotNull(awaitConfig());
        IStringMessage query = MessagePool.getStringMessage("GetEventDataMessage");
        query.setString("Type", "Alarm");
        query.setString("Count", "20");
        sim.send("GetEventData", query);
        // Waits for a message whose AID array is set, not for just any EventDataMessage.
        IStringMessage rows = awaitMessage("EventDataMessage", "AID");
        assertNotNull(rows);
        assertEquals(Arrays.asList("S1A06", "S1A03"), Arrays.asList(rows.getStringArray("AID")).subList(0, 2));
        // Only two alarms came back, so the third slot of the array is null.
        assertNull(rows.getStringArray("AID")[2]);
        // The module's name comes from RTRV-CONF, the severity is spelled out.
        assertEquals("DS1 OUTPUT", rows.getStringArray("Description")[0]);
        assertEquals("MAJOR", rows.getStringArray("NotificationCode")[1]);
        assertEquals("2024-01-05", rows.getStringArray("OCRDate")[1]);
        assertEquals("GPS ANTENNA FAULT", rows.getStringArray("ConditionString")[1]);
        // A negative date offset moves the shown time back by its hours and its minutes.
        rows.setString("DATE_OFFSET", "-1:30");
        EventDataMessageWrapper shown = new EventDataMessageWrapper();
        shown.setWrapperMessage(rows);
        assertEquals("2024-01-05,08-28-00", shown.getTimeStamp(1));
    }

    @Test
    public void aPortSetAfterASetToAllModulesGoesToThatPortOnly() throws Exception {
        assertNotNull(awaitConfig());
        // The AIS limit is marked for all modules and the frequency alarm limit for this port
        // only. The test checks that the later frequency set still goes to S1A06-01 alone.
        IStringMessage edit = MessagePool.getStringMessage("DS1InputPortConfigMessage");
        edit.setString("AID", "S1A06-01");
        edit.setString("ApplyToERR", "ALL");
        edit.setString("AISErrorLimit", "5");
        edit.setString("ApplyToALM", "ThisPort");
        edit.setString("ErrorA", "7");
        TL1SetCommands set = new TL1SetCommands(sim.router.getNetworkElement(), sim.router);
        set.setPrmtrAIS(edit, MessagePool.getStringMessage("DS1InputPortConfigMessage"));
        set.setPrmtrFreq(edit, MessagePool.getStringMessage("DS1InputPortConfigMessage"));
        // Polls for up to 60 s until a frequency set appears, then requires exactly one, addressed
        // to S1A06-01 with the value 7.
        for (int i = 0; i < 600 && sim.commands("SET-PRMTR-FREQ").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("SET-PRMTR-FREQ:SSUTEST:S1A06-01:::7;"), sim.commands("SET-PRMTR-FREQ"));
    }

    @Test
    public void userAdministrationListsUsersAndDeletesOne() throws Exception {
        assertNotNull(awaitConfig());
        IMessageEnvelope list = MessagePool.getMessageEnvelope("ListUsers");
        list.setReturnAddress("SSUTEST");
        sim.router.processCommand(list);
        IStringMessage users = awaitMessage("UserListMessage", "Users");
        assertNotNull(users);
        // The user array has a third slot, left null after the two listed users.
        assertEquals(Arrays.asList("admin", "oper1", null), Arrays.asList(users.getStringArray("Users")).subList(0, 3));
        assertEquals("2", users.getStringArray("Levels")[1]);
        assertEquals("PWD-OK", users.getStringArray("PswState")[1]);
        assertEquals("Admin", users.getString("CurrentUser"));
        // The wait is repeated with the threshold key, because that value may arrive in a
        // UserListMessage other than the one carrying the users.
        assertEquals("3", awaitMessage("UserListMessage", "SecuThreshold").getString("SecuThreshold"));
        IStringMessage user = MessagePool.getStringMessage("UserMessage");
        user.setString("UserName", "oper1");
        sim.send("DeleteUser", user);
        assertEquals("COMPLD", awaitStatus("SET-USER:SSUTEST::", "::DEL,oper1;"));
    }

    @Test
    public void modifyingAUserSendsTheAccessChangeOnlyForANewLevel() throws Exception {
        assertNotNull(awaitConfig());
        IMessageEnvelope list = MessagePool.getMessageEnvelope("ListUsers");
        list.setReturnAddress("SSUTEST");
        sim.router.processCommand(list);
        assertNotNull(awaitMessage("UserListMessage", "Users"));
        // the listed levels are what the new level is compared with: admin keeps 4, oper1 goes from 2 to 3
        for (String[] change : new String[][] {{"admin", "4"}, {"oper1", "3"}}) {
            IStringMessage user = MessagePool.getStringMessage("UserMessage");
            user.setString("UserName", change[0]);
            user.setString("UserLevel", change[1]);
            sim.send("ModifyUser", user);
        }
        // Only oper1's level changes, so only oper1 gets an ACC command. The loop below then
        // checks every command shown in the TL1 pane for one that names admin.
        assertEquals("COMPLD", awaitStatus("SET-USER:SSUTEST::", "::ACC,oper1,,3;"));
        for (Object o : sim.received()) {
            IStringMessage m = ((IMessageEnvelope) o).getStringMessage("NotifyTL1CommandMessage");
            assertFalse(m != null && m.getString("Command").contains("ACC,admin"));
        }
    }

    @Test
    public void rs422OutputRefreshAsksForTheParametersItParses() throws Exception {
        assertNotNull(awaitConfig());
        // Three card classes for the same module. Each one is initialized and then refreshed.
        for (IDataEntity card : new IDataEntity[] {new PD3287000000A00(), new PD32870000A00(), new PD32870000C00()}) {
            card.initializeData("S1A07", sim.router);
            card.refreshModule();
        }
        // Waits up to 10 s for the three status retrieves, one per card, before the parameter
        // retrieves are counted.
        for (int i = 0; i < 100 && sim.commands("RTRV-STATUS-OUTPUT:SSUTEST:S1A07:").size() < 3; i++) {
            Thread.sleep(100);
        }
        // Each card asks once at start and once on refresh; the card parses no RTRV-PRMTR-OUTPUT.
        assertEquals(6, sim.commands("RTRV-PRMTR-OUT422:SSUTEST:S1A07:").size());
        assertTrue(sim.commands("RTRV-PRMTR-OUTPUT:SSUTEST:S1A07:").isEmpty());
    }

    @Test
    public void rollbackImagesListAnEmptyFolderBesideTheOtherFoldersImages() throws Exception {
        assertNotNull(awaitConfig());
        IStringMessage query = MessagePool.getStringMessage("SSUSystemUpgradeMessage");
        query.setString("Command", "RTRV-ROLLBACK-IMAGE");
        sim.send("SSUSystemUpgrade", "SSUSystemUpdateCommand", query);
        IStringMessage images = awaitMessage("SSURtrvRollbackImageMessage", "IMAGE_FILE_NAME");
        assertNotNull(images);
        // the empty folder's line takes two slots, the other folder's image the third
        assertEquals(Arrays.asList("NO IMAGE AVAILABLE IN FOLDER", "1", "SSU-B0700.BIN"),
                Arrays.asList(images.getStringArray("IMAGE_FILE_NAME")));
        assertEquals("B.07.00", images.getStringArray("REVISION")[2]);
    }

    @Test
    public void systemConfigEditsOpenAndApplyWithoutAReferenceAnswer() throws Exception {
        assertNotNull(awaitConfig());
        // The map answers RTRV-REF and RTRV-INPUT-REF with no lines: no clock source, no switch mode.
        SystemConfigMessageWrapper config = new SystemConfigMessageWrapper();
        config.setWrapperMessage(new ScreenMessages(sim.router.getNetworkElement(), "S1A02", sim.router, false).systemConfig());
        // Every method of the type proxy answers with the same part number string.
        INodeType type = (INodeType) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeType.class },
                (p, m, a) -> "23413012-000-0");
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> null);
        // getType returns the type proxy; every other call returns the manager proxy, whose own
        // calls return null.
        INodeView view = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class },
                (p, m, a) -> m.getName().equals("getType") ? type : manager);
        EditSystemClockConfigurationPanel clock = new EditSystemClockConfigurationPanel();
        clock.initialize(view, config);
        // No selected source leaves the retrieved one, so no SET-CLK follows.
        assertEquals("", clock.getModifiedMessage().getString("ClockSource"));
        // For the input panel, the only check is that initialize completes without throwing.
        new EditSystemInputParamPanel().initialize(view, config);
    }

    @Test
    public void routeStatusShowsEachColumnOfTheElementsRoute() throws Exception {
        assertNotNull(awaitConfig());
        IMessageEnvelope list = MessagePool.getMessageEnvelope("ListRouteTables");
        list.setReturnAddress("S1A07");
        sim.router.processCommand(list);
        IStringMessage routes = awaitMessage("NtpOutputModuleRouteConfigMessage", "NtpRouteStatusUse");
        assertNotNull(routes);
        NtpOutputModuleRouteConfigMessageWrapper shown = new NtpOutputModuleRouteConfigMessageWrapper();
        shown.setWrapperMessage(routes);
        // destination, gateway, mask, flags, metric, reference, use, interface
        assertEquals("0.0.0.0:192.0.2.1:0.0.0.0:UG:5:7:9:eth0", shown.getRouterStatusValues().get(0));
    }

    @Test
    public void alarmElevationVerifierRefusesEmptyAndOutOfRangeTimes() {
        JTextField field = new JTextField();
        EditAlarmElevationVerifier verifier = new EditAlarmElevationVerifier(null, null, field, "AlarmElevation");
        // Zero and Disabled are accepted, so zero is not held to the lower bound of 60 that
        // rejects 59. The upper bound is 500000; 500001, a negative value, a unit suffix and an
        // empty field are all refused.
        for (String good : new String[] {"Disabled", "0", "60", "500000"}) {
            field.setText(good);
            assertFalse(good, verifier.isVerifiedError());
        }
        for (String bad : new String[] {"", "59", "500001", "-1", "1h"}) {
            field.setText(bad);
            assertTrue(bad, verifier.isVerifiedError());
        }
    }

    @Test
    public void commCardStatusReturnsWithRadiusWhereNoNtpStatusIsAsked() throws Exception {
        // RADIUS mode is a global setting, so it is switched back off in finally for the tests
        // that follow.
        SynCraftConfig.setRadiusEnabled(true);
        try {
            final PD30121001A00 card = new PD30121001A00();
            // The call runs on a daemon thread with a 5-second join, so a wait that never ends
            // cannot keep the JVM alive.
            Thread reader = new Thread() {
                public void run() {
                    card.returnStatusData("S1A02", false);
                }
            };
            reader.setDaemon(true);
            reader.start();
            reader.join(5000);
            assertFalse("returnStatusData still waits for an NTP status", reader.isAlive());
        } finally {
            SynCraftConfig.setRadiusEnabled(false);
        }
    }

    @Test
    public void securitySettingsEditedOnTheUserListGoOutAsTheSecuritySet() throws Exception {
        assertNotNull(awaitConfig());
        // The security values travel on a UserListMessage sent as ChangeData, with no module
        // named.
        IStringMessage edit = MessagePool.getStringMessage("UserListMessage");
        edit.setString("SecuThreshold", "5");
        edit.setString("SecuRecovery", "120");
        edit.setString("SecuAging", "30");
        sim.send("ChangeData", edit);
        for (int i = 0; i < 600 && sim.commands("SET-PRMTR-SECU").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Threshold, recovery and aging appear in that order after the four colons.
        assertEquals(Arrays.asList("SET-PRMTR-SECU:SSUTEST::::5,120,30;"), sim.commands("SET-PRMTR-SECU"));
    }

    @Test
    public void disablingAUserWithRadiusQuotesItsNameAsDeletingDoes() throws Exception {
        assertNotNull(awaitConfig());
        // With RADIUS enabled, the disabled user's name must be inside double quotes.
        String quoted = "SET-USER:SSUTEST::::DIS,\"oper1\";";
        SynCraftConfig.setRadiusEnabled(true);
        try {
            IStringMessage user = MessagePool.getStringMessage("UserMessage");
            user.setString("UserName", "oper1");
            sim.send("DisableUser", user);
            // Waits for any SET-USER that carries DIS, then looks for the quoted form among all
            // SET-USER commands.
            for (int i = 0; i < 600 && !sim.commands("SET-USER").toString().contains("DIS,"); i++) {
                Thread.sleep(100);
            }
        } finally {
            SynCraftConfig.setRadiusEnabled(false);
        }
        assertTrue(sim.commands("SET-USER").toString(), sim.commands("SET-USER").contains(quoted));
    }

    @Test
    public void jccInputPortNotifiesTheUIOnTheResponseThatCompletesItsRetrieves() {
        final List<IStringMessage> shown = new ArrayList<>();
        // Responses are fed straight to each port; the router only records what the port hands to
        // the element.
        IPDRouter router = uiRouter(shown);
        for (IDataEntity port : new IDataEntity[] {new PD3307000000A00Port(), new PD33070000A00Port()}) {
            // Cleared for each port, so each class is judged only on its own notifications.
            shown.clear();
            port.initializeData("S1A08-01", router);
            for (String cmd : "RTRV-ALM RTRV-PRMTR-ALARM RTRV-NAME RTRV-PRMTR-INPJCC RTRV-STATUS-INPUT".split(" ")) {
                // Only the status retrieve gets a response line; the other retrieves get empty
                // bodies.
                IStringMessage rsp = SimConnectionFixture.response(cmd.equals("RTRV-STATUS-INPUT")
                        ? "   \"S1A08-01:ENABLED,OK,1,2,PRS\"\r\n" : "");
                rsp.setString("Command", cmd);
                port.setDataFromRtrvCmd(rsp);
            }
            // the fifth retrieve completes the port, and its status change is shown at once
            assertFalse(port.getClass().getSimpleName(), shown.isEmpty());
        }
    }

    @Test
    public void commCardNotifiesTheUIOnTheResponseThatCompletesItsRetrieves() {
        List<IStringMessage> shown = new ArrayList<>();
        PD3012000002B00 card = new PD3012000002B00();
        // No real element is involved: uiRouter only records what the card passes to
        // processCommand.
        card.initializeData("S1A01", uiRouter(shown));
        for (String cmd : ("RTRV-CONF RTRV-INV RTRV-NAME RTRV-REF RTRV-PRMTR-COMM RTRV-PRMTR-IP RTRV-INPUT-REF RTRV-PRMTR-KEEPALIVE"
                + " RTRV-PRMTR-SNMP-MODE RTRV-PRMTR-SNMP-USER RTRV-PRMTR-SNMP-MANAGER RTRV-ALM RTRV-PRMTR-ALARM RTRV-PRMTR-ELTIME"
                + " RTRV-PRMTR-OPERMODE").split(" ")) {
            IStringMessage rsp = SimConnectionFixture.response("");
            rsp.setString("Command", cmd);
            card.setDataFromRtrvCmd(rsp);
        }
        // the fifteenth retrieve completes the card, and the comm module status screen is told at once
        assertFalse(shown.isEmpty());
    }

    /** A router whose element records every message handed to processCommand in shown. */
    private static IPDRouter uiRouter(final List<IStringMessage> shown) {
        // The element proxy records the first argument of every processCommand call and answers
        // null to everything. The router proxy returns that element from getNetworkElement, 0 for
        // methods returning int, false for those returning boolean, and null otherwise. A proxy
        // that returns null for a primitive return type throws.
        final INetworkElement ne = (INetworkElement) Proxy.newProxyInstance(SSU2000ConnectionTest.class.getClassLoader(),
                new Class[] { INetworkElement.class }, (p, m, a) -> {
                    if (m.getName().equals("processCommand")) shown.add((IStringMessage) a[0]);
                    return null;
                });
        return (IPDRouter) Proxy.newProxyInstance(SSU2000ConnectionTest.class.getClassLoader(), new Class[] { IPDRouter.class },
                (p, m, a) -> m.getName().equals("getNetworkElement") ? ne
                        : m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? (Object) false : null);
    }

    @Test
    public void aidRetrievesThatGetNoAnswerAreSentAgainOnTheirOwnConnection() throws Exception {
        assertNotNull(awaitConfig());
        // The element sends no answer for these AIDs.
        String[] aids = {"S1A97", "S1A98", "S1A99"};
        TLListener[] listeners = new TLListener[3];
        try {
            for (int i = 0; i < 3; i++) {
                IStringMessage cmd = MessagePool.getStringMessage("TL1CommandMessage");
                cmd.setString("Command", "RTRV-INV");
                cmd.setString("TID", "SSUTEST");
                cmd.setString("AID", aids[i]);
                // One listener of each of the three kinds, each with its own command class.
                listeners[i] = i == 0 ? new RtrvAidListener(new GetAidCommand(), cmd, sim.router)
                        : i == 1 ? new RtrvFwAidListener(new NtpAidCommand(), cmd, sim.router)
                        : new RtrvPTPFwAidListener(new PtpAidCommand(), cmd, sim.router);
                // Registered so the connection-state context drives it. In finally it is cancelled
                // and unregistered, so no listener outlives the test.
                ConnectionStateContext.getConnectionStateContext().register(listeners[i]);
                // the element does not answer: the timer's expiry on the open connection sends the
                // retrieve once more, using up the one retry
                listeners[i].actionPerformed(null);
                // After the single resend, no retry attempts remain.
                assertEquals(aids[i], 0, listeners[i].getRetryAttempts());
            }
        } finally {
            // The null check covers listeners that were never built because an earlier step threw.
            for (TLListener listener : listeners) {
                if (listener != null) {
                    listener.cancelListener();
                    ConnectionStateContext.getConnectionStateContext().unregister(listener);
                }
            }
        }
    }
}
