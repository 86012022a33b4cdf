/*
 * Checks TimeSource 3x50 support against one simulated connection. openConnection opens it before
 * all the tests and keeps its InitialConfigInfoMessage envelope in config, and closeConnection
 * ends it after the last test. Some tests read the tree and connection info left by that open.
 * Others build a PDRouter of their own on the same fixture, with a fresh ConnectionInfoMessage and
 * a new NetworkElement, and feed it canned TL1 lines from SimConnectionFixture.response. The
 * remaining tests hand lines straight to ParseTL1Rtrv, the performance command, the table model or
 * the licence verifier.
 */
package com.telvenix.dci.ts3x50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ts3x50.pd.commands.AidCommand;
import com.telvenix.dci.ts3x50.pd.commands.GetPerformanceData;
import com.telvenix.dci.ts3x50.pd.datatree.CommonData;
import com.telvenix.dci.ts3x50.pd.datatree.NetworkElement;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvFwAidListener;
import com.telvenix.dci.ts3x50.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.ts3x50.ui.verifiers.LicenseVerifier;
import com.telvenix.dci.ts3x50.ui.widgets.PerformanceTableModel;
import com.telvenix.dci.ts3x50.ui.wrappers.PerformanceMessageWrapper;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.util.Iterator;

import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a TimeSource 3x50 SimulationDevice connection through the PD router, answered from
 * src/test/resources/ts3x50/TS3Xsrc.txt (the element's own pauses make the open take about 1.5
 * minutes, so it is opened once), and checks the parse rules the open and the node screens rest on.
 */
public class TS3X50ConnectionTest {

    private static SimConnectionFixture sim;
    private static IMessageEnvelope config;

    @BeforeClass
    public static void openConnection() throws Exception {
        sim = new SimConnectionFixture("/ts3x50/TS3Xsrc.txt", "TS3X", "TIMESOURCE 3x50");
        sim.send("OpenConnection", sim.info());
        config = sim.await("InitialConfigInfoMessage", 150);
    }

    @AfterClass
    public static void closeConnection() throws Exception {
        sim.close();
    }

    @Test
    public void openingLogsOnAndBuildsTheTreeFromTheElement() throws Exception {
        assertNotNull("no answer to OpenConnection", config);
        StringBuilder nodes = new StringBuilder();
        for (Iterator it = config.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            // Nodes with an empty AID are skipped, and every message must carry the same type,
            // version and SpanALos value.
            if (!"".equals(m.getString("AID"))) nodes.append(m.getString("AID")).append(' ');
            assertEquals("TIMESOURCE 3x50", m.getString("NetworkElementType"));
            assertEquals("1.0.5", m.getString("SystemSoftwareVersion"));
            assertEquals("LOS", m.getString("SpanALos"));
        }
        // startsWith lets more nodes follow OPT-8, and the full list serves as the failure
        // message.
        assertTrue(nodes.toString(), nodes.toString().startsWith("TS3050 RO-A RO-B SPAN-A SPAN-B GPS T1-A E1-A OPT-8 "));
        IStringMessage info = sim.router.getConnectionInfo();
        assertEquals("10MHZ", info.getString("ROFrequency"));
        assertEquals("8", info.getString("OUT_LEN"));
        // The input references must come back in this order, with the first one marked ACTIVE.
        assertArrayEquals(new String[] { "GPS", "RO-A", "RO-B", "SPAN-A", "SPAN-B" }, info.getStringArray("INPREF_AID"));
        assertEquals("ACTIVE", info.getStringArray("INPREF_STATUS")[0]);
        // The open must leave the EPRTC flag off. The inventory test resets the flag in a finally,
        // so this holds whatever order the tests run in.
        assertFalse(SynCraftConfig.isEPRTCVersion());
        IStringMessage screen = sim.request("GetData", "GetDataMessage", "SystemConfigMessage", "MessageType", "SystemConfigMessage", "AID", "");
        assertEquals("NTP4", screen.getString("TodFormat"));
        IStringMessage gps = sim.router.getNetworkElement().returnStatusData("GPS", true);
        assertEquals("N37-22-00", gps.getString("Latitude"));
        // Index 12 of the carrier-to-noise array must hold 40 from the simulated answer.
        assertEquals("40", gps.getStringArray("CarrierNoiseRatio")[12]);
    }

    @Test
    public void inventoryFromVersion1_1OnMarksAnEPRTC() throws Exception {
        // A separate router and element over the same fixture mean the inventory below changes
        // neither the open connection's tree nor its connection info.
        PDRouter router = new PDRouter(sim);
        router.setConnectionInfo(MessagePool.getStringMessage("ConnectionInfoMessage"));
        NetworkElement ne = new NetworkElement("TS3X", router);
        try {
            // SYSVER=1.2.3 is version 1.1 or later, so the test expects the EPRTC flag to be set.
            // PN must become the PartNumber in the router's connection info.
            ne.setConfigData("RTRV-INVENTORY", SimConnectionFixture.response("   \"AID=TS3550,MAC=00-B0,TYPE=TS3550,PN=090-3550-01,CLEI=C,"
                    + "SN=S,SYSVER=1.2.3,GPSVER=2.1,DEVVER=3.4,COUNTRY=US,MFG=7\"\r\n"));
            assertTrue(SynCraftConfig.isEPRTCVersion());
            assertEquals("090-3550-01", router.getConnectionInfo().getString("PartNumber"));
        } finally {
            // The flag is global, so it goes back to false whether or not the asserts pass.
            SynCraftConfig.setEPRTCVersion(false);
        }
    }

    @Test
    public void alarmCodesAreFiledUnderTheirModule() {
        PDRouter router = new PDRouter(sim);
        router.setConnectionInfo(MessagePool.getStringMessage("ConnectionInfoMessage"));
        NetworkElement ne = new NetworkElement("TS3X", router);
        // Each line's AID files the severity at the start of its second part: MJ for SPAN-A and MN
        // for GPS.
        ne.setConfigData("RTRV-ALM-ALL", SimConnectionFixture.response("   \"SPAN-A,EQPT:MJ,LOS,SA,10-01,12-00-00\"\r\n"
                + "   \"GPS,EQPT:MN,ANTOPEN,NSA,10-01,11-30-00\"\r\n"));
        assertEquals("MJ", ne.getAlarm("SPAN-A"));
        assertEquals("MN", ne.getAlarm("GPS"));
    }

    @Test
    public void theSecondaryElementManagerAddressAndPortAreReportedUnderTheirOwnNames() {
        PDRouter router = new PDRouter(sim);
        router.setConnectionInfo(MessagePool.getStringMessage("ConnectionInfoMessage"));
        NetworkElement ne = new NetworkElement("TS3X", router);
        IStringMessage rsp = SimConnectionFixture.response("   \"TS3050:EQPT:IS:NR:IPNE=192.168.1.10,IPSUBNET=255.255.255.0,IPGATE=192.168.1.1,"
                + "IPEM1=10.1.1.1,IPEM1PORT=5001,IPEM2=10.2.2.2,IPEM2PORT=5002,IPINACT=900\"\r\n");
        // AID and Command are set on the message so setDataFromRtrvCmd handles it as the TS3050
        // RTRV-EQPT answer.
        rsp.setString("AID", "TS3050");
        rsp.setString("Command", "RTRV-EQPT");
        ne.setDataFromRtrvCmd(rsp);
        IStringMessage ether = ne.returnParmData("TS3050");
        // IPEM2 and IPEM2PORT must come back at index 0 as the secondary address and port, not the
        // IPEM1 values.
        assertEquals("10.2.2.2", ether.getStringArray("Secondary IP Address")[0]);
        assertEquals("5002", ether.getStringArray("Secondary Port")[0]);
    }

    @Test
    public void anAidRetrieveThatGetsNoAnswerIsSentAgainOnItsOwnConnection() throws Exception {
        assertNotNull(config);
        IStringMessage cmd = MessagePool.getStringMessage("TL1CommandMessage");
        cmd.setString("Command", "RTRV-EQPT");
        cmd.setString("TID", "TS3X");
        cmd.setString("AID", "TS3099");
        RtrvFwAidListener listener = new RtrvFwAidListener(new AidCommand(), cmd, sim.router);
        // The listener is registered with the connection state context. The finally cancels it and
        // unregisters it, so it cannot act during later tests.
        ConnectionStateContext.getConnectionStateContext().register(listener);
        try {
            // the element does not answer: the timer's expiry on the open connection sends the
            // retrieve once more, using up the one retry
            listener.actionPerformed(null);
            assertEquals(0, listener.getRetryAttempts());
        } finally {
            listener.cancelListener();
            ConnectionStateContext.getConnectionStateContext().unregister(listener);
        }
    }

    /**
     * The 10 s timeout turns an endless wait into a failure. This router was never opened, so the
     * element must return null.
     */
    @Test(timeout = 10000)
    public void theWaitForTheConfigurationEndsOnAClosedConnection() {
        PDRouter router = new PDRouter(sim);
        router.setConnectionInfo(MessagePool.getStringMessage("ConnectionInfoMessage"));
        assertNull(new NetworkElement("TS3X", router).getInitialConfigInfo());
    }

    @Test
    public void spanSettingsAndAlarmsParseForBothLineShapes() {
        CommonData cd = new CommonData();
        ParseTL1Rtrv p = new ParseTL1Rtrv("RO-A", cd, sim.router);
        // The first line has the settings shape and the second the alarm shape, with DEFSEV and
        // SETSEV; the third line is for RO-B, not RO-A.
        p.parseRtrv_Eqpt_IOCSPAN(SimConnectionFixture.response("   \"RO-A:EQPT:IS:NR:ENSEMBLE=ENABLE,MONITOR=DISABLE,SSM=DISABLE,SIGNAL=ANALOG,SSMCHAN=4,FRAMING=NONE\"\r\n"
                + "   \"RO-A:EQPT:IS:NR:ALARM=LOS,TIME=10,DEFSEV=MJ,SETSEV=MN,AFFMJ=Y,AFFMN=N\"\r\n"
                + "   \"RO-B:EQPT:IS:NR:ALARM=AIS,TIME=5,DEFSEV=MJ,SETSEV=MJ,AFFMJ=Y,AFFMN=N\"\r\n"));
        assertEquals("DISABLE", cd.getIOCSPAN_MONITOR());
        assertEquals("ANALOG", cd.getIOCSPAN_SIGNAL());
        assertEquals("4", cd.getIOCSPAN_SSMCHANNEL());
        assertEquals("LOS", cd.getINP_ALARM_ATTR_ALARM()[0]);
        // SETSEV=MN comes back spelled out as MINOR.
        assertEquals("MINOR", cd.getINP_ALARM_ATTR_SEV2()[0]);
        // The test expects the RO-B line not to fill slot 1 of the RO-A alarm data.
        assertEquals(null, cd.getINP_ALARM_ATTR_ALARM()[1]);

        // The same CommonData is reused here. This SPAN-A line has FRAMING but no SIGNAL, so the
        // SIGNAL read earlier as ANALOG must now be empty.
        p = new ParseTL1Rtrv("SPAN-A", cd, sim.router);
        p.parseRtrv_Eqpt_IOCSPAN(SimConnectionFixture.response("   \"SPAN-A:EQPT:IS:NR:ENSEMBLE=ENABLE,MONITOR=ENABLE,SSM=ENABLE,FRAMING=ESF\"\r\n"));
        assertEquals("ESF", cd.getIOCSPAN_FRAMING());
        assertEquals("", cd.getIOCSPAN_SIGNAL());
    }

    @Test
    public void gpsSatellitesAreFiledUnderTheirNumber() {
        CommonData cd = new CommonData();
        new ParseTL1Rtrv("GPS", cd, sim.router).parseRtrv_GPS_Stat(SimConnectionFixture.response("   \"GPS:LAT=N1,LON=W2,ALT=3,UTC=4,MODE=AUTO,MERIT=GOOD,"
                + "SAT-31,INUSE=N,CNO=20,ELEV=5,AZ=6,LOCK=N,SAT-2,INUSE=Y,CNO=44,ELEV=7,AZ=8,LOCK=Y,SUCCESS=YESTERDAY\"\r\n"));
        assertEquals("N1", cd.getGPS_LATITUDE());
        // Satellites are filed by their number: SAT-31 lands at index 31, SAT-2 at index 2, and
        // index 1 stays null.
        assertEquals("20", cd.getGPS_CNO()[31]);
        assertEquals("44", cd.getGPS_CNO()[2]);
        assertEquals(null, cd.getGPS_SATID()[1]);
        // SUCCESS=YESTERDAY must still read as YES.
        assertEquals("YES", cd.getGPS_SUCCESS());
    }

    @Test
    public void theOneMinuteMdevColumnShowsTheOneMinuteValue() throws Exception {
        // The fixture's await collects the PerformanceMessage this call produces.
        new GetPerformanceData().returnPerformanceMessageData("   \"RO-A:1,1,R,1.0e-12,2.0e-11,3.0e-11,4.0e-11\"\r\n", sim.router);
        PerformanceMessageWrapper perf = new PerformanceMessageWrapper();
        perf.setWrapperMessage(sim.await("PerformanceMessage", 10).getStringMessage("PerformanceMessage"));
        PerformanceTableModel table = new PerformanceTableModel(perf);
        // Column 5 is the one-minute MDEV column, and row 0 must show 2.0e-11, the second exponent
        // value of the RO-A line.
        assertEquals("1Min MDEV", table.getColumnName(5));
        assertEquals("2.0e-11", table.getValueAt(0, 5));
    }

    @Test
    public void aLicenceKeyOfMoreThan40CharactersIsRefused() {
        // Exactly 40 characters pass; adding one character makes 41, which is refused.
        JTextField key = new JTextField("0123456789012345678901234567890123456789");
        LicenseVerifier verifier = new LicenseVerifier(null, null, key, "TS3XLicense");
        assertFalse(verifier.isVerifiedError());
        key.setText(key.getText() + "X");
        assertTrue(verifier.isVerifiedError());
    }
}
