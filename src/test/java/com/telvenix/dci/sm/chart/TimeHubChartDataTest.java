/*
 * Sends the TimeHub MRTIE chart query through the fixture's PD router and checks that the reply's
 * Data array carries the element's two answer lines in order. The added RTRV-PM entry is appended
 * to the file in the connections folder after the fixture is built, and the connection is opened
 * afterwards.
 */
package com.telvenix.dci.sm.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.io.FileWriter;
import java.io.Writer;

import org.junit.After;
import org.junit.Test;

/**
 * The TimeHub MRTIE chart's request goes through the PD router to the element (a SimulationDevice
 * answering from src/test/resources/th5500/THTESTsrc.txt plus one RTRV-PM entry), and the reply
 * carries each line of the element's answer as the chart reads it.
 */
public class TimeHubChartDataTest {

    private SimConnectionFixture sim;

    @After
    public void tearDown() throws Exception {
        sim.close();
    }

    @Test
    public void mrtieRequestReturnsTheElementsLines() throws Exception {
        sim = new SimConnectionFixture("/th5500/THTESTsrc.txt", "THTEST", "TIMEHUB");
        // Opening in append mode keeps the fixture's copied entries, and the new entry follows the
        // same pattern: command, quoted lines, then a line holding ";".
        try (Writer w = new FileWriter("connections/THTESTsrc.txt", true)) {
            w.write("RTRV-PM:THTEST:CLK-1:::MRTIE;\r\n   \"CLK-1:MRTIE-1S,2.5n,NEND,RCV,15-MIN\"\r\n"
                    + "   \"CLK-1:MRTIE-4S,3.5n,NEND,RCV,15-MIN\"\r\n;\r\n");
        }
        sim.send("OpenConnection", sim.info());
        // Up to 150 s is allowed for the tree to build before the query is sent.
        assertNotNull("no tree of nodes", sim.await("InitialConfigInfoMessage", 150));
        String[] data = sim.request("QueryMRTIE", "QueryMRTIEMessage", "QueryMRTIEMessage", "AID", "CLK-1")
                .getStringArray("Data");
        // The reply array has eight slots, and only the first two, in the element's order, are
        // filled.
        assertArrayEquals(new String[] { "CLK-1:MRTIE-1S,2.5n,NEND,RCV,15-MIN",
                "CLK-1:MRTIE-4S,3.5n,NEND,RCV,15-MIN", null, null, null, null, null, null }, data);
    }
}
