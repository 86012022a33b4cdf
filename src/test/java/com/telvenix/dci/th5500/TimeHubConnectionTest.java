/*
 * Tests of the element's connection handling, run against one simulated connection that is opened
 * before any test and closed after all of them. Tests that read the data tree or count sent
 * commands first wait for the open to finish and then poll with short sleeps, because answers
 * arrive on other threads. The remaining tests build panels, verifiers, handlers and actions on
 * their own. In those tests, dynamic proxies stand in for the manager, view, router and node
 * proxy, and answer only the calls each test needs, returning null for the rest. Swing work runs
 * on the event thread through invokeAndWait, so its effects are complete before the assertions.
 */
package com.telvenix.dci.th5500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.th5500.pd.commands.NtpAidCommand;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.datatree.Input;
import com.telvenix.dci.th5500.pd.datatree.Ntp;
import com.telvenix.dci.th5500.pd.datatree.THSystem;
import com.telvenix.dci.th5500.pd.listeners.RtrvFwAidListener;
import com.telvenix.dci.th5500.pd.listeners.SwitchClkListener;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.th5500.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.th5500.ui.handlers.DisableHandler;
import com.telvenix.dci.th5500.ui.messagepanels.EditOutputCardPortStatusPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpClientListPanel;
import com.telvenix.dci.th5500.ui.uicommands.EnableModuleAction;
import com.telvenix.dci.th5500.ui.uicommands.THUploadCommand;
import com.telvenix.dci.th5500.ui.verifiers.NtpAuthenticationKeyValueVerifiers;
import com.telvenix.dci.th5500.ui.verifiers.PortLabelVerifier;
import com.telvenix.dci.th5500.ui.verifiers.ThresholdVerifier;
import com.telvenix.dci.th5500.ui.wrappers.InputPortStatusMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.NtpPortStatusMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.OutputPortStatusMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortClientListMessageWrapper;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a TimeHub SimulationDevice connection through the PD router, which answers from
 * src/test/resources/th5500/THTESTsrc.txt, and checks the data tree and a parse rule it rests on.
 */
public class TimeHubConnectionTest {

    /**
     * Static so the class-level open and close methods can reach it; every test shares this one
     * connection and whatever it has recorded so far.
     */
    private static SimConnectionFixture sim;

    @BeforeClass
    public static void openConnection() throws Exception {
        // The fixture reads its replies from the given resource; "THTEST" is the target identifier
        // that appears in every TL1 command the tests expect later.
        sim = new SimConnectionFixture("/th5500/THTESTsrc.txt", "THTEST", "TIMEHUB");
        // Only sends the open request and does not wait; each test that needs the finished
        // connection calls awaitOpen itself.
        sim.send("OpenConnection", sim.info());
    }

    @AfterClass
    public static void closeConnection() throws Exception {
        // Runs once after the last test, so the connection stays open for every test in between.
        sim.close();
    }

    @Test
    public void openingLogsOnAndBuildsTheTreeFromTheElement() throws Exception {
        // The element's start-up waits add up to about 40 s.
        IMessageEnvelope config = sim.awaitOpen(90);
        assertNotNull("no answer to OpenConnection", config);
        // The reply must not carry the failure message under this exact name.
        assertEquals(null, config.getStringMessage("OpenConnectinFailure"));
        StringBuilder cards = new StringBuilder();
        for (Iterator it = config.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            // Fitted cards carry their inventory; an output slot is marked OK.
            if (m.getString("SerialNumber").length() > 0 || "OK".equals(m.getString("Status"))) {
                cards.append(m.getString("AID")).append(' ');
            }
            // Every message in the configuration reply must report itself as on the main clock.
            assertEquals("Y", m.getString("MainClock"));
        }
        // Each matching AID is followed by one space, hence the trailing space; the order is the
        // order of the reply's messages.
        assertEquals("S0-OUTA IMC CLK1 CLK2 ", cards.toString());
        // The input values arrive with retrieves sent after the tree is built.
        IStringMessage inp = sim.router.getNetworkElement().returnStatusData("CLK-1", false);
        // Polls at most 100 times at 100 ms, about 10 s, re-reading the status each time because
        // the priority may not have arrived yet.
        for (int i = 0; i < 100 && !"2".equals(inp.getString("Priority")); i++) {
            Thread.sleep(100);
            inp = sim.router.getNetworkElement().returnStatusData("CLK-1", false);
        }
        assertEquals("2", inp.getString("Priority"));
        assertEquals("ENABLE", inp.getString("Enable"));

        // The shelf asks the LED state of every AID, present cards or not.
        IStringMessage all = MessagePool.getStringMessage("GetLEDInfoMessage");
        all.setString("AID", "ALL");
        sim.send("GetLEDInfo", all);
        // Cards also report their LEDs one at a time; the answer to ALL holds every fitted card.
        String imcPower = null;
        // Each pass rescans everything received so far, so a reply that arrived during an earlier
        // sleep is still found.
        for (int i = 0; i < 100 && imcPower == null; i++) {
            Thread.sleep(100);
            for (Object o : sim.received()) {
                IMessageEnvelope me = (IMessageEnvelope) o;
                StringBuilder aids = new StringBuilder();
                for (Iterator it = me.getMessages(); it.hasNext();) {
                    aids.append(((IStringMessage) it.next()).getString("AID")).append(' ');
                }
                // Single-card LED replies do not begin with this run of AIDs, so only the reply to
                // ALL sets the result.
                if (me.getStringMessage("LEDInfoMessage") != null && aids.toString().startsWith("S0-IMC CLK1 CLK2 ")) {
                    imcPower = me.getStringMessage("LEDInfoMessage").getString("LEDPower");
                }
            }
        }
        assertEquals("GREEN", imcPower);
    }

    @Test
    public void okAfterClearAllPortLabelsSendsTheClear() throws Exception {
        // The output card's edit panel as Edit opens it; its view records the command OK fires.
        List<Object> fired = new ArrayList<>();
        // One-element holder, because the manager proxy must exist before the dialog that takes
        // it, yet must hand that dialog back from getDialog.
        WidgetModalDialog[] dialog = new WidgetModalDialog[1];
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getDialog") ? dialog[0] : null);
        dialog[0] = new WidgetModalDialog(manager);
        // Every call on the node type answers an empty string.
        INodeType type = (INodeType) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeType.class }, (p, m, a) -> "");
        INodeView view = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class }, (p, m, a) -> {
            if (m.getName().equals("fireCommand")) {
                fired.add(a[0]);
            }
            // Records each command passed to fireCommand and supplies the manager and type the
            // panel asks for; other calls answer null.
            return m.getName().equals("getManager") ? manager : m.getName().equals("getType") ? type : null;
        });
        OutputPortStatusMessageWrapper card = new OutputPortStatusMessageWrapper();
        card.setWrapperMessage(MessagePool.getStringMessage("OutputPortStatusMessage"));
        EditOutputCardPortStatusPanel panel = new EditOutputCardPortStatusPanel();
        // Initializing, clicking and pressing OK run in one event-thread task, in the order a user
        // would follow.
        SwingUtilities.invokeAndWait(() -> {
            panel.initialize(view, card);
            find(panel.getPanel(), "Clear All Port Labels").doClick();
            panel.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Ok"));
        });
        // An empty task queued behind the first one runs only after events queued during that
        // task, so any command fired later is counted before the assertion.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, fired.size());
        // The clear is carried by the card's wrapper as the string TRUE.
        assertEquals("TRUE", card.getString("ClearLabels"));
    }

    /**
     * Depth-first search of the container tree; it returns the first button whose text matches
     * exactly, or null if none does.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component k : c.getComponents()) {
            AbstractButton b = k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()) ? (AbstractButton) k
                    : k instanceof Container ? find((Container) k, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as find, returning the first JTable met.
     */
    private static JTable table(Container c) {
        for (Component k : c.getComponents()) {
            JTable t = k instanceof JTable ? (JTable) k : k instanceof Container ? table((Container) k) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void aSortedClientListAsksForTheClientOfTheSelectedRow() throws Exception {
        // The client list as the card sends it, out of IP order; the router records what is mailed.
        List<IMessageEnvelope> mailed = new ArrayList<>();
        // Mailed envelopes are kept here instead of being sent; the other router calls answer
        // null.
        IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> { if (m.getName().equals("mailEnvelope")) mailed.add((IMessageEnvelope) a[0]); return null; });
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? router : null);
        INodeView view = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class },
                (p, m, a) -> m.getName().equals("getManager") ? manager : m.getName().equals("getAddress") ? "S0-OUTB" : null);
        IStringMessage list = new StringMessage("PtpPortClientListMessage");
        list.setString("PtpClientAid", "S0-OUTB");
        list.setStringArray("PtpClientIndex", new String[] { "1", "2", "3" });
        list.setStringArray("PtpClientIpAddress", new String[] { "10.0.0.3", "10.0.0.1", "10.0.0.2" });
        list.setStringArray("PtpClientClockID", new String[] { "00C3", "00C1", "00C2" });
        PtpPortClientListMessageWrapper clients = new PtpPortClientListMessageWrapper();
        clients.setWrapperMessage(list);
        ViewPtpClientListPanel panel = new ViewPtpClientListPanel(view, clients);
        SwingUtilities.invokeAndWait(() -> {
            JTable table = table(panel.getClientListPanel());
            // Sorted by IP address, the first row shown is the client 00C1.
            ((TableSorter) table.getModel()).sortByColumn(1, true);
            table.setRowSelectionInterval(0, 0);
        });
        assertEquals(1, mailed.size());
        // The requested clock ID is sent with 0X put in front of the listed value.
        assertEquals("0X00C1", mailed.get(0).getStringMessage("PtpPortClientInfoMessage").getString("PtpClientClockID"));
    }

    @Test
    public void aCorrectedThresholdIsNoLongerRefused() {
        JTextField threshold = new JTextField("0");
        // A JComboBox selects its first item by default, so the second field starts as Y.
        ThresholdVerifier verifier = new ThresholdVerifier(null, null, threshold, new JComboBox(new String[] { "Y", "N" }), "TDEV-1S");
        // Crossings are reported, so a threshold of 0 is refused until it is raised.
        assertTrue(verifier.isVerifiedError());
        // The verifier reads the field's text on each call, so the same instance re-checks the new
        // value.
        threshold.setText("5");
        assertFalse(verifier.isVerifiedError());
    }

    @Test
    public void aNonNumericNtpKeyIdGetsTheRangeMessage() {
        NtpPortStatusMessageWrapper ntp = new NtpPortStatusMessageWrapper();
        ntp.setWrapperMessage(MessagePool.getStringMessage("NtpPortStatusMessage"));
        // Sixteen key fields, all valid at 0, so only the first field's bad text can cause the
        // error.
        JTextField[] keys = new JTextField[16];
        for (int k = 0; k < keys.length; k++) {
            keys[k] = new JTextField("0");
        }
        keys[0].setText("abc");
        // The anonymous subclass exists only to read the inherited notificationMessage field after
        // verification.
        var verifier = new NtpAuthenticationKeyValueVerifiers(null, ntp, keys[0], "NtpKeyId1", keys) {
            String message() { return notificationMessage; }
        };
        assertTrue(verifier.isVerifiedError());
        assertEquals("The valid value for Key ID is 0 - 65534", verifier.message());
    }

    @Test
    public void anInputsPopupItemOffersTheOppositeOfItsState() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        // The map answers ENABLE=Y for CLK-1 and ENABLE=N for CLK-3.
        String[][] cases = { { "CLK-1", "ENABLE", "Disable" }, { "CLK-3", "DISABLE", "Enable" } };
        for (String[] c : cases) {
            IStringMessage msg = sim.router.getNetworkElement().returnStatusData(c[0], false);
            // Waits until the tree's Enable value matches the expected word, up to about 10 s per
            // input.
            for (int i = 0; i < 100 && !c[1].equals(msg.getString("Enable")); i++) {
                Thread.sleep(100);
                msg = sim.router.getNetworkElement().returnStatusData(c[0], false);
            }
            // The node's view holds the wrapper the program makes of the input's status message.
            InputPortStatusMessageWrapper status = new InputPortStatusMessageWrapper();
            status.setWrapperMessage(msg);
            INodeView view = (INodeView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeView.class },
                    (p, m, a) -> m.getName().equals("getAddress") ? c[0] : m.getName().equals("getMessageWrapperByInterface") ? status : null);
            EnableModuleAction action = new EnableModuleAction(view);
            // The bus event for the node's address makes the action read the wrapper's state and
            // relabel itself.
            action.notifyOfMessageHandlerBusEvent(new MessageHandlerBusEvent(c[0]));
            // The AID is the assertion message, so a failure names the input that failed.
            assertEquals(c[0], c[2], action.getValue(Action.NAME));
            assertTrue(action.isEnabled());
        }
    }

    @Test
    public void disablingAnInputSendsItsEnableOff() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        // The input node's handler mails its envelope through the UI router, which hands it on.
        IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> { if (m.getName().equals("mailEnvelope")) sim.router.processCommand((IMessageEnvelope) a[0]); return null; });
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> router);
        INodeProxy proxy = (INodeProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeProxy.class },
                (p, m, a) -> m.getName().equals("getAddress") ? "CLK-1" : manager);
        new DisableHandler(proxy).notifyOfDisableModuleBusEvent(new DisableModuleBusEvent("CLK-1"));
        // Waits up to about 10 s for the command to be recorded.
        for (int i = 0; i < 100 && sim.commands("ED-SYNC").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Disabling is sent as ENABLE=N against the input's AID and the connection's target
        // identifier.
        assertEquals("[ED-SYNC:THTEST:CLK-1::::ENABLE=N;]", sim.commands("ED-SYNC").toString());
    }

    @Test
    public void syncValuesAreTranslatedToScreenWords() {
        // Y maps to ENABLE, N to DISABLE, and any other value, such as X, to an empty string.
        String[][] cases = { { "Y", "ENABLE" }, { "N", "DISABLE" }, { "X", "" } };
        for (String[] c : cases) {
            CommonData data = new CommonData();
            // Two quoted response lines, each indented and ended by CR LF, carry the same value
            // for the ENABLE and BRIDGED keys.
            IStringMessage rsp = SimConnectionFixture.response("   \"CLK-2:SYNC:ENABLE,=," + c[0] + "\"\r\n"
                    + "   \"CLK-2:SYNC:BRIDGED,=," + c[0] + "\"\r\n");
            new ParseTL1Rtrv("CLK-2", data, sim.router).parseRtrv_Sync(rsp);
            assertEquals(c[0], c[1], data.getEnable());
            assertEquals(c[0], c[1], data.getBridged());
        }
    }

    @Test
    public void anOutputPortLabelOverFortyCharactersIsRefusedNamingItsPort() {
        // Exactly forty characters: four runs of ten digits.
        String forty = "0123456789012345678901234567890123456789";
        // Only the third field, at forty-one characters, is over the limit.
        JTextField[] labels = { new JTextField("PORT1"), new JTextField(forty), new JTextField(forty + "X") };
        var verifier = new PortLabelVerifier(null, null, labels, "Label") {
            String message() { return notificationMessage; }
        };
        assertTrue(verifier.isVerifiedError());
        // The array index 2 is reported as Port 3, so ports are numbered from one.
        assertTrue(verifier.message(), verifier.message().startsWith(" The label for Port 3 is invalid!"));
        // Cutting the label to exactly forty characters clears the error, so forty is allowed.
        labels[2].setText(forty);
        assertFalse(verifier.isVerifiedError());
    }

    @Test
    public void refreshingTheInventoryListsEveryCardOfTheReply() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        // The request names InventoryView as the address, and the reply comes back to that
        // address.
        sim.send("RefreshInventory", "InventoryView", MessagePool.getStringMessage("TL1CommandMessage"));
        IStringMessage inv = null;
        // Allows up to about 20 s; if several envelopes are addressed to the view, the last one
        // scanned wins.
        for (int i = 0; i < 200 && inv == null; i++) {
            Thread.sleep(100);
            for (Object o : sim.received()) {
                IMessageEnvelope me = (IMessageEnvelope) o;
                if ("InventoryView".equals(me.getAddress())) inv = me.getStringMessage("SystemInventoryMessage");
            }
        }
        assertNotNull("no inventory reply", inv);
        // Only the first three AIDs of the reply are compared.
        assertEquals("IMC CLK1 CLK2", String.join(" ", java.util.Arrays.copyOf(inv.getStringArray("AID"), 3)));
        assertEquals("S0001", inv.getStringArray("SerialNumber")[0]);
    }

    @Test
    public void loadLabelsSendsTheLabelOfTheLastPortOfTheFile() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        IStringMessage labels = MessagePool.getStringMessage("TL1CommandMessage");
        // One label for one port, as would be read from a labels file.
        labels.setStringArray("AID", new String[] { "S0-OUTA-1" });
        labels.setStringArray("LabelValue", new String[] { "Spare" });
        sim.send("LoadLabelsCommand", labels);
        for (int i = 0; i < 100 && sim.commands("ED-CKTID").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // The label value goes inside double quotes in the ED-CKTID command.
        assertEquals("[ED-CKTID:THTEST:S0-OUTA-1::::LABEL=\"Spare\";]", sim.commands("ED-CKTID").toString());
    }

    @Test
    public void anOutputCardFailureLightsItsFailLed() {
        CommonData data = new CommonData();
        // One alarm line reports OPCDFL on S0-OUTA.
        new ParseTL1Rtrv("S0-OUTA", data, sim.router).parseRtrv_OutputsCond_LED(
                SimConnectionFixture.response("   \"S0-OUTA,EQPT:MJ,OPCDFL,SA\"\r\n"));
        // The failure turns the card's Fail LED red and leaves its Alarm LED off.
        assertEquals("RED", data.getOutputFail("S0-OUTA"));
        assertEquals("OFF", data.getOutputAlm("S0-OUTA"));
    }

    /**
     * Builds the smallest response an entity accepts, with empty data; the command and parameter
     * decide which waiting reader it frees.
     */
    private static IStringMessage rsp(String command, String parameter) {
        IStringMessage msg = new StringMessage("ResponseMessage");
        msg.setString("Command", command);
        msg.setString("Parameter", parameter);
        msg.setString("Data", "");
        return msg;
    }

    @Test
    public void aResponseFreesItsReaderWhileAnotherReaderWaitsFirst() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        // The alarm response frees the alarm reader though the status reader, waiting on more
        // flags, began first.
        THSystem system = new THSystem();
        system.initializeData("TH", sim.router);
        // This status read starts first and is never joined; it only has to be waiting when the
        // alarm response arrives.
        SimConnectionFixture.waiting(() -> system.returnStatusData("TH", false));
        Thread alarms = SimConnectionFixture.waiting(() -> system.returnAlarmData("TH"));
        system.setDataFromRtrvCmd(rsp("RTRV-ALM", ""));
        // The 5 s bound turns a reader that stays blocked into a failed assertion instead of a
        // hung test.
        alarms.join(5000);
        assertFalse("THSystem alarm reader still waits", alarms.isAlive());

        // A closed connection: the entities send nothing, and only the responses fed here arrive.
        IPDRouter closed = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPDRouter.class },
                (p, m, a) -> m.getName().equals("getConnectionInfo") ? new StringMessage("ConnectionInfoMessage")
                        : m.getReturnType() == boolean.class ? false : null);
        Input input = new Input();
        input.initializeData("CLK-5", closed);
        SimConnectionFixture.waiting(() -> input.returnStatusData("CLK-5", false));
        Thread inputAlarms = SimConnectionFixture.waiting(() -> input.returnAlarmData("CLK-5"));
        input.setDataFromRtrvCmd(rsp("RTRV-ALM", ""));
        inputAlarms.join(5000);
        assertFalse("Input alarm reader still waits", inputAlarms.isAlive());

        // Two status readers of one NTP card; its two answers set craft and both return.
        Ntp ntp = new Ntp(false);
        ntp.initializeData("S1-NTP-1A", closed);
        Thread first = SimConnectionFixture.waiting(() -> ntp.returnStatusData("S1-NTP-1A", false));
        Thread second = SimConnectionFixture.waiting(() -> ntp.returnStatusData("S1-NTP-1A", false));
        // The first of the two NTPSTAT answers.
        ntp.setDataFromRtrvCmd(rsp("RTRV-NTP-INFO", "NTPSTAT"));
        // The first answer wakes the readers; both wait again before the last answer comes.
        while (first.getState() != Thread.State.WAITING || second.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        ntp.setDataFromRtrvCmd(rsp("RTRV-NTP-INFO", "NTPSTAT"));
        first.join(5000);
        second.join(5000);
        // Both readers must have returned after the second answer.
        assertFalse("an NTP status reader still waits", first.isAlive() || second.isAlive());
    }

    @Test
    public void aClockSwitchOrNtpCardListWithNoReplyIsSentAgainThenGivenUp() throws Exception {
        assertNotNull("no answer to OpenConnection", sim.awaitOpen(90));
        IStringMessage clk = MessagePool.getStringMessage("TL1CommandMessage");
        // The switch request carries an empty target identifier, while the card list request names
        // THTEST.
        clk.setString("Command", "SW-DX-EQPT");
        clk.setString("TID", "");
        clk.setString("AID", "CLK");
        IStringMessage ntp = MessagePool.getStringMessage("TL1CommandMessage");
        ntp.setString("Command", "RTRV-NETYPE-ALL");
        ntp.setString("TID", "THTEST");
        ntp.setString("AID", "");
        for (TLListener listener : new TLListener[] { new SwitchClkListener(null, clk, sim.router),
                new RtrvFwAidListener(new NtpAidCommand(), ntp, sim.router) }) {
            // The open connection has a number above 0; each timer expiry counts one try.
            listener.actionPerformed(null);
            assertEquals(0, listener.getRetryAttempts());
            listener.actionPerformed(null);
            // After the first expiry the count reads 0; after the second it reads -1, which this
            // test treats as given up.
            assertEquals(-1, listener.getRetryAttempts());
        }
    }

    /**
     * The timeout bounds both the dialog search loop and the join, neither of which has a limit of
     * its own.
     */
    @Test(timeout = 30000)
    public void aNewFirmwareUploadStopsTheEarlierUploadsCommandObserving() throws Exception {
        // A router that keeps its observers; the command of an earlier upload is one of them.
        List<Object> observers = new ArrayList<>();
        // Observers are kept in a list, and getObservers iterates over a copy, so the list can be
        // removed from while it is being iterated without ConcurrentModificationException.
        IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> m.getName().equals("addObserver") ? observers.add(a[0]) : m.getName().equals("deleteObserver")
                        ? observers.remove(a[0]) : m.getName().equals("getObservers") ? new ArrayList<>(observers).iterator() : null);
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? router : null);
        IStringMessage firmware = new StringMessage("FirmwareMessage");
        firmware.setStringArray("FirmwareDestination", new String[] { "", "", "" });
        firmware.setStringArray("Version", new String[] { "1.0", "1.0" });
        THUploadCommand earlier = new THUploadCommand(manager, firmware);
        earlier.registerAoMerge("NO");
        // The upload runs on its own thread because it stops on a modal question; running it here
        // would block the test from closing that question.
        Thread upload = new Thread(() -> new THUploadCommand(manager, firmware).execute());
        upload.start();
        // The new upload first asks about a backup; closing that question lets it go on.
        JDialog[] asked = new JDialog[1];
        // Checks every window every 100 ms and keeps the last showing JDialog it finds.
        while (asked[0] == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                asked[0] = w instanceof JDialog && w.isShowing() ? (JDialog) w : asked[0];
            }
        }
        // The dialog is disposed on the event thread, which lets the upload go on.
        SwingUtilities.invokeAndWait(asked[0]::dispose);
        upload.join();
        // Once the new upload has finished, the earlier command must no longer be among the
        // router's observers.
        assertFalse(observers.contains(earlier));
    }
}
