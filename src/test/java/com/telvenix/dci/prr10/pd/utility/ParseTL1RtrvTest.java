/*
 * Checks which lines of a TL1 response each ParseTL1Rtrv parse method keeps: every test builds a
 * response message whose Data field holds quoted lines, hands it to one parse method, and reads
 * the result back from the shared CommonData or from the network element the router knows. The AID
 * given to the constructor decides which lines count.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.prr10.pd.datatree.CommonData;
import com.telvenix.dci.prr10.pd.datatree.NetworkElement;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ParseTL1RtrvTest {

    /**
     * Formats each line the way the parser expects a TL1 body: three spaces, the line in double
     * quotes, then CRLF.
     */
    private static IStringMessage response(String... lines) {
        StringBuilder data = new StringBuilder();
        for (String l : lines) data.append("   \"").append(l).append("\"\r\n");
        IStringMessage m = MessagePool.getStringMessage("TL1ResponseMessage");
        m.setString("Data", data.toString());
        return m;
    }

    private final CommonData data = new CommonData();
    private final PDRouter router = new PDRouter(null);

    @Test
    public void confTakesTheModulesLocationWithItsServiceAndRevisionLines() {
        // Only the 1-02 line's values are expected, so the first module line is not the one kept
        // for "CTL-A". The service line's escaped quotes are stripped to give USERDAT.
        new ParseTL1Rtrv("CTL-A", data, router).parseRtrv_Conf(response(
                "1-01:OK,RUB OSC,23412895-001,0,RB1001",
                "1-02:OK,GPS REF CONTROLLER,23412887-007,3,GC1002",
                "SVC:05-01-10,08-00-00,04-11-02,\\\"GPS A\\\"",
                "REV:0,FW 2.10"));
        assertEquals("GPS REF CONTROLLER", data.getDESCRIPTION());
        assertEquals("GC1002", data.getSERIAL());
        assertEquals("GPS A", data.getUSERDAT());
        // Only the first of the four revision slots is filled, from the REV line's second field.
        assertArrayEquals(new String[] {"FW 2.10", null, null, null}, data.getREVSTR());
    }

    @Test
    public void loopStatusAndOscillatorLinesAreTakenForTheAidOnly() {
        ParseTL1Rtrv p = new ParseTL1Rtrv("CTL-B", data, router);
        // Both loop lines are offered, but only the CTL-B line, which matches the parser's AID,
        // may set the loop status.
        p.parseRtrv_Prmtr_Loop(response("CTL-A:LOCK", "CTL-B:UHLT"));
        assertEquals("UHLT", data.getLOOPSTATUS());
        p.parseRtrv_Prmtr_Osc(response("CTL-A:ON,ON,A,A,10,RB,10,XTAL", "CTL-B:OFF,ON,B,A,5,XTAL,10,RB"));
        assertEquals("B", data.getPRIMARY());
        // PRIMARY comes from the third field and TYPEA from the sixth field of the CTL-B line.
        assertEquals("XTAL", data.getTYPEA());
    }

    @Test
    public void allAlarmLinesRaiseTheAlarmOfTheirOwnAid() {
        // The element is created with the router before parsing, so the alarm raised by the parse
        // has an element to land on.
        NetworkElement ne = new NetworkElement("PRR1", router);
        new ParseTL1Rtrv("SYS", data, router).parseRtrv_All_Alarm(response(
                "OSC-A:MN,12,NSA,5,\\\"OSC A HOLDOVER\\\""));
        // The alarm is keyed by the line's own AID, not by the parser's "SYS", and its severity is
        // the first field.
        assertEquals("MN", ne.getAlarm("OSC-A"));
    }
}
