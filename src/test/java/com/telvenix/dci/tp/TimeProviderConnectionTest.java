/*
 * Checks TimeProvider support against one simulated connection opened once for the class, along
 * with verifiers, wrappers and a UI command that need no connection. openConnection only sends
 * OpenConnection, and each test that reads the tree or the router calls sim.awaitOpen(20) first.
 * The parser tests feed single TL1 lines from SimConnectionFixture.response to ParseTL1Rtrv or to
 * a data tree entity. The UI tests stand in for the router, interface manager and node proxy with
 * java.lang.reflect.Proxy handlers that answer only the methods they need and return null
 * otherwise.
 */
package com.telvenix.dci.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.tp.pd.datatree.CommonData;
import com.telvenix.dci.tp.pd.datatree.NTP;
import com.telvenix.dci.tp.pd.datatree.NetworkElement;
import com.telvenix.dci.tp.pd.datatree.Output;
import com.telvenix.dci.tp.pd.datatree.TPSystem;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.tp.ui.uicommands.CopyIOCFwCommand;
import com.telvenix.dci.tp.ui.verifiers.EditNTPOptionVerifier;
import com.telvenix.dci.tp.ui.wrappers.AdvancedFunctionsMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.NTPConfigMessageWrapper;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.awt.Window;
import java.lang.reflect.Proxy;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a TimeProvider SimulationDevice connection through the PD router, which answers from
 * src/test/resources/tp/TPTESTsrc.txt, and checks the data tree and the parse rules it rests on.
 */
public class TimeProviderConnectionTest {

    private static SimConnectionFixture sim;

    @BeforeClass
    public static void openConnection() throws Exception {
        sim = new SimConnectionFixture("/tp/TPTESTsrc.txt", "TPTEST", "TIMEPROVIDER");
        sim.send("OpenConnection", sim.info());
    }

    @AfterClass
    public static void closeConnection() throws Exception {
        sim.close();
    }

    @Test
    public void openingLogsOnAndBuildsTheTreeFromTheElement() throws Exception {
        IMessageEnvelope config = sim.awaitOpen(20);
        assertNotNull("no answer to OpenConnection", config);
        // The lookup uses the name OpenConnectinFailure exactly as spelled, and the answer must
        // carry no such message.
        assertEquals(null, config.getStringMessage("OpenConnectinFailure"));
        assertEquals("TPTEST", sim.router.getTid());
        StringBuilder nodes = new StringBuilder();
        for (Iterator it = config.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            // Only nodes whose Status is OK join the list, and each AID is followed by a space.
            if ("OK".equals(m.getString("Status"))) {
                nodes.append(m.getString("AID")).append(' ');
            }
            assertEquals("TimeProvider", m.getString("NetworkElementType"));
        }
        assertEquals("IOC1 IMC IOC2 GPS INP1 INP2 OUTA OUTB OUTC OUTD PRS ", nodes.toString());
        IStringMessage inp1 = sim.router.getNetworkElement().returnStatusData("INP1", false);
        // The circuit id arrives with a later retrieve than the initial configuration.
        for (int i = 0; i < 100 && "".equals(inp1.getString("IocCktid")); i++) {
            Thread.sleep(100);
            inp1 = sim.router.getNetworkElement().returnStatusData("INP1", false);
        }
        assertEquals("1", inp1.getString("IocInpPriority"));
        assertEquals("T1", inp1.getString("IocInpSpanType"));
        assertEquals("CKT-INP1", inp1.getString("IocCktid"));
    }

    @Test
    public void inputSpanTypeFollowsTheFrameType() throws Exception {
        assertNotNull(sim.awaitOpen(20));
        // Each pair is a frame type and its expected span type. The line's sixth field stays T1 in
        // every case, so E1 for CCS and J1 for XYZ can only come from the frame type.
        String[][] cases = { { "CCS", "E1" }, { "ESF", "T1" }, { "XYZ", "J1" } };
        for (String[] c : cases) {
            CommonData data = new CommonData();
            IStringMessage rsp = SimConnectionFixture.response("   \"INP2:OK,ENABLED,2,1," + c[0] + ",T1,3,Y,Y,4\"\r\n");
            new ParseTL1Rtrv("INP2", data, sim.router).parseRtrv_Craft_IOCINP(rsp);
            // The frame type serves as the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], data.getIOCINP_SPANTYPE());
        }
    }

    @Test
    public void onlyOnePeerMayBePreferred() throws Exception {
        IStringMessage ntp = MessagePool.getStringMessage("NTPConfigMessage");
        // There are eight peers, and only the third is preferred; the field name keeps the
        // spelling Prefferred.
        ntp.setStringArray("Prefferred", new String[] { "NO", "NO", "YES", "NO", "NO", "NO", "NO", "NO" });
        NTPConfigMessageWrapper peers = new NTPConfigMessageWrapper();
        peers.setWrapperMessage(ntp);
        // A new JComboBox selects its first item, so the edit under check sets a peer to YES.
        JComboBox<String> choice = new JComboBox<String>(new String[] { "YES", "NO" });
        // the combo boxes are named Prefferred1..Prefferred8, so peer 3 is already Preferred
        assertTrue(new EditNTPOptionVerifier(null, peers, choice, "Prefferred2").isVerifiedError());
        // Setting peer 3 itself to YES is no conflict, so no error is reported.
        assertFalse(new EditNTPOptionVerifier(null, peers, choice, "Prefferred3").isVerifiedError());
    }

    @Test
    public void aCraftUpdateReachesTheSystem() throws Exception {
        assertNotNull(sim.awaitOpen(20));
        IStringMessage rsp = SimConnectionFixture.response(
                "   \"SYS:OK,OK,NONE,CLEAR,CLEAR,IS-EQPT,IS-EQPT,2,07-03-15,10-20-30,SSU,AUTO,INP2,5,5,30,ENABLE,GR833\"\r\n");
        // The Command field names the retrieve, and the same name goes to updateDataModel as its
        // first argument.
        rsp.setString("Command", "RTRV-CRAFT");
        ((NetworkElement) sim.router.getNetworkElement()).updateDataModel("RTRV-CRAFT", rsp);
        // INP2 is the thirteenth field of the SYS line and must come back as the system reference
        // input.
        assertEquals("INP2", sim.router.getNetworkElement().getRefInfo().getString("SysRefInput"));
    }

    @Test
    public void everySnmpFieldAndTheTrapPortAreKept() throws Exception {
        assertNotNull(sim.awaitOpen(20));
        CommonData data = new CommonData();
        ParseTL1Rtrv parser = new ParseTL1Rtrv("SNMP", data, sim.router);
        // SNMPDESC and SNMPCTAC tag the two lines, and each value must land in its own field.
        parser.parseRtrv_Eqpt_SNMP(SimConnectionFixture.response(
                "   \"SNMP:SNMPDESC,Timing\"\r\n   \"SNMP:SNMPCTAC,NOC\"\r\n"));
        assertEquals("Timing", data.getSNMP_MIBDesc());
        assertEquals("NOC", data.getSNMP_MIBContact());
        // The trap port is the second value on the first craft line, 162.
        parser.parseRtrv_Craft_SNMP(SimConnectionFixture.response(
                "   \"SNMP:161,162\"\r\n   \"SNMP:MGR1,10.0.0.5,public,5,3\"\r\n"));
        assertEquals("162", data.getSNMP_TrapPort());
    }

    @Test
    public void anAlarmResponseFreesTheAlarmReaderWhileAStatusReaderWaitsFirst() throws Exception {
        assertNotNull(sim.awaitOpen(20));
        // The answer is an empty RTRV-ALM response; the alarm readers only need some answer to
        // arrive.
        IStringMessage alarms = SimConnectionFixture.response("");
        alarms.setString("Command", "RTRV-ALM");
        Output output = new Output();
        output.initializeData("OUTA", sim.router);
        // The status and parameter readers start first and are left waiting, so each alarm reader
        // is the second waiter on its entity. The test never joins those first readers.
        SimConnectionFixture.waiting(() -> output.returnStatusData("OUTA", false));
        Thread outputAlarms = SimConnectionFixture.waiting(() -> output.returnAlarmData("OUTA"));
        TPSystem system = new TPSystem();
        system.initializeData("SYS", sim.router);
        SimConnectionFixture.waiting(() -> system.returnParmData("SYS"));
        Thread systemAlarms = SimConnectionFixture.waiting(() -> system.returnAlarmData("SYS"));
        // the NTP entity gets the RTRV-ALM answers too, and its alarm reader waits for one
        NTP ntp = new NTP();
        ntp.initializeData("NTP", sim.router);
        Thread ntpAlarms = SimConnectionFixture.waiting(() -> ntp.returnAlarmData("NTP"));
        // Each entity gets the same answer, and the joins then give each alarm reader up to 5 s to
        // return.
        output.setDataFromRtrvCmd(alarms);
        system.setDataFromRtrvCmd(alarms);
        ntp.setDataFromRtrvCmd(alarms);
        outputAlarms.join(5000);
        systemAlarms.join(5000);
        ntpAlarms.join(5000);
        assertFalse("Output alarm reader still waits", outputAlarms.isAlive());
        assertFalse("TPSystem alarm reader still waits", systemAlarms.isAlive());
        assertFalse("NTP alarm reader still waits", ntpAlarms.isAlive());
    }

    @Test
    public void copyIocFirmwareChecksTheRevisionsTheProxyHoldsNow() throws Exception {
        // the panel was built while both IOCs had the same firmware; the latest answer differs
        IStringMessage advanced = MessagePool.getStringMessage("AdvancedFunctionsMessage");
        advanced.setString("IocFirmwareRevisions", "UNEQUAL");
        AdvancedFunctionsMessageWrapper latest = new AdvancedFunctionsMessageWrapper();
        latest.setWrapperMessage(advanced);
        IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> null);
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? router : null);
        // The node proxy answers getManager with the manager, getMessageWrapperByMessageID with
        // the UNEQUAL wrapper and getAddress with TPTEST. Every other call returns null.
        INodeProxy proxy = (INodeProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { INodeProxy.class },
                (p, m, a) -> m.getName().equals("getManager") ? manager
                        : m.getName().equals("getMessageWrapperByMessageID") ? latest : m.getName().equals("getAddress") ? "TPTEST" : null);
        Object[] shown = new Object[1];
        // This polls up to 200 times at 50 ms, about 10 s, for a showing dialog. It records the
        // dialog's option pane message and cancels the pane on the event thread.
        Thread closer = new Thread(() -> {
            for (int i = 0; i < 200 && shown[0] == null; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        // A JOptionPane dialog holds the pane as the first component of its
                        // content pane.
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        shown[0] = pane.getMessage();
                        SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        closer.start();
        // The command is built with EQUAL, the state the panel saw, while the proxy's wrapper now
        // holds UNEQUAL.
        new CopyIOCFwCommand(null, "EQUAL").execute(proxy);
        // This join has no limit, but the poll loop ends after 200 rounds or as soon as a message
        // is seen.
        closer.join();
        assertEquals("User will be Logged out. Please wait till firmware download is completed.", shown[0]);
    }
}
