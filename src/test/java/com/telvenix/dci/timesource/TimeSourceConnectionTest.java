/*
 * Checks TimeSource 3x00 support over one simulated connection that all the tests share.
 * openConnection sends OpenConnection and keeps the InitialConfigInfoMessage envelope in config,
 * and closeConnection ends the connection after the last test. The first tests read the tree,
 * alarms, event log and users back through sim.request and the router's network element. The later
 * tests hand single TL1 response lines, built with SimConnectionFixture.response, straight to
 * ParseTL1Rtrv and read the CommonData it fills. Every test relies on the open having happened
 * first.
 */
package com.telvenix.dci.timesource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.pd.datatree.CommonData;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a TimeSource 3x00 SimulationDevice connection through the PD router, answered from
 * src/test/resources/timesource/TS31src.txt (the element's own pauses make the open take most of a
 * minute, so it is opened once), lists its alarms, event log and users, adds a user, and checks the
 * parse rules the node screens rest on.
 */
public class TimeSourceConnectionTest {

    private static SimConnectionFixture sim;
    private static IMessageEnvelope config;

    @BeforeClass
    public static void openConnection() throws Exception {
        sim = new SimConnectionFixture("/timesource/TS31src.txt", "TS31", "TIMESOURCE 3x00");
        sim.send("OpenConnection", sim.info());
        // If no configuration arrives, config is left for the first test to check, so that test
        // reports the missing answer with its own message.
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
            // Messages with an empty AID add no node. Each AID is followed by a space, which is
            // why the expected list ends with one.
            if (!"".equals(m.getString("AID"))) nodes.append(m.getString("AID")).append(' ');
            assertEquals("TIMESOURCE 3x00", m.getString("NetworkElementType"));
            assertEquals("SN3100", m.getString("SerialNumber"));
        }
        assertEquals("TS3100 RO-A RO-B SPAN-A SPAN-B GPS E1-A E1-B ", nodes.toString());
        assertEquals("10MHZ", sim.router.getConnectionInfo().getString("ROFrequency"));
        assertEquals("TS3100", sim.router.getConnectionInfo().getString("DevName"));
        // System Configuration shows the TOD format that the model line of RTRV-EQPT answers.
        IStringMessage screen = sim.request("GetData", "GetDataMessage", "SystemConfigMessage", "MessageType", "SystemConfigMessage", "AID", "");
        assertEquals("NTP4", screen.getString("TodFormat"));
    }

    @Test
    public void alarmsAndTheEventLogListWhatTheElementSent() throws Exception {
        IStringMessage alarms = sim.request("GetEventData", "EventsAndAlarmsMessage", "EventsAndAlarmsMessage", "Type", "Alm", "Count", "500");
        // Index 1 is the second entry of each parallel array, so all five arrays describe the same
        // GPS alarm.
        assertEquals("GPS", alarms.getStringArray("AID")[1]);
        assertEquals("MAJOR", alarms.getStringArray("NotificationCode")[1]);
        assertEquals("10-01", alarms.getStringArray("Date")[1]);
        assertEquals("12-05-00", alarms.getStringArray("Time")[1]);
        assertTrue(alarms.getStringArray("Description")[1].contains("Antenna fault"));
        IStringMessage log = sim.request("GetEventData", "GetEventDataMessage", "EventDataMessage", "Type", "Event", "Count", "20");
        assertEquals("SPAN-A", log.getStringArray("AID")[1]);
        assertEquals("OK", log.getStringArray("NotificationCode")[1]);
        assertEquals("11-58-00", log.getStringArray("Time")[1]);
        assertTrue(log.getStringArray("Description")[1].contains("Loss of signal cleared"));
    }

    @Test
    public void usersAreListedAndAdded() throws Exception {
        IStringMessage users = sim.request("ListUsers", "TL1CommandMessage", "UserListMessage");
        assertEquals("oper", users.getStringArray("Users")[1]);
        assertEquals("USER", users.getStringArray("Levels")[1]);
        assertEquals("admin", users.getString("CurrentUser"));
        // Only the reply name Success is checked; the returned message itself is not inspected.
        sim.request("AddUser", "UserMessage", "Success", "UserName", "bob", "UserPassword", "secret1!", "UserLevel", "1");
    }

    /**
     * The timeout stops a retrieve that never completes from stalling the run for more than a
     * minute.
     */
    @Test(timeout = 60000)
    public void gpsAndLedAlarmDataComeOnceTheAlarmListIsAnswered() throws Exception {
        // The GPS and MEM alarm data are read only after this retrieve returns.
        new CommonUtils(sim.router).issueRtrvCommand("RTRV-ALM-ALL", "ALL");
        assertNotNull(sim.router.getNetworkElement().returnAlarmData("GPS"));
        assertEquals("MEM", sim.router.getNetworkElement().returnAlarmData("MEM").getString("AID"));
    }

    @Test
    public void inputAlarmLinesAreReadByTheirPlace() {
        // %<s reuses the previous argument, so all three lines carry the one AID passed to
        // String.format. The first line holds the span settings, and the next two are input
        // alarms.
        String lines = "   \"%s:EQPT:IS:NR:ENSEMBLE=ENABLE,MONITOR=ENABLE,SSM=DISABLE,SIGNAL=ANALOG,SSMCHAN=4\"\r\n"
                + "   \"%<s:EQPT:IS:NR:ALARM=LOS,TIME=10,SEV=MJ,SEV=MN,AFF=Y,AFF=N\"\r\n"
                + "   \"%<s:EQPT:IS:NR:ALARM=AIS,TIME=10,SEV=MJ,SEV=MN,AFF=Y,AFF=N\"\r\n";
        CommonData span = new CommonData();
        new ParseTL1Rtrv("SPAN-A", span, sim.router).parseRtrv_Eqpt_IOCSPAN(SimConnectionFixture.response(String.format(lines, "SPAN-A")));
        assertEquals("4", span.getIOCSPAN_SSMCHANNEL());
        // On SPAN-A the two alarm lines fill slots 1 and 2 in order. On RO-A the test expects the
        // AIS line in slot 3.
        assertEquals("LOS", span.getINPALM1_ALARM());
        assertEquals("AIS", span.getINPALM2_ALARM());
        CommonData ro = new CommonData();
        new ParseTL1Rtrv("RO-A", ro, sim.router).parseRtrv_Eqpt_IOCSPAN(SimConnectionFixture.response(String.format(lines, "RO-A")));
        assertEquals("AIS", ro.getINPALM3_ALARM());
    }

    @Test
    public void gpsAltitudeIsTurnedToMetresWithoutAModeOnA3100() {
        CommonData cd = new CommonData();
        // The line has no MODE field, and satellite 4's values must land at index 4 of the
        // per-satellite arrays.
        new ParseTL1Rtrv("GPS", cd, sim.router).parseRtrv_GPS_Stat(SimConnectionFixture.response("   \"GPS:LAT=N1,LON=W2,ALT=100,UTC=4,"
                + "SAT-04,INUSE=T,CNO=30.5,ELEV=65,AZ=265,LOCK=Q,SUCCESS=YES\"\r\n"));
        assertEquals("30.5", cd.getGPS_ALTITUDE());
        assertEquals("30.5", cd.getGPS_CNO()[4]);
    }

    @Test
    public void ledBytesWithFiveBitsStillGiveTheLeds() {
        CommonData cd = new CommonData();
        // The values after MEM: are the LED bytes the parser reads. Span A must come out YELLOW
        // and the bypass OFF.
        new ParseTL1Rtrv("MEM", cd, sim.router).parseLED_Attr(SimConnectionFixture.response("   \"MEM:A5,10,80,C0,80,10\"\r\n"));
        assertEquals("YELLOW", cd.getSPANA_LED());
        assertEquals("OFF", cd.getRtByp());
    }
}
