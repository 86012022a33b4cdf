package com.telvenix.dci.prs50;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tsg3800.SimConnectionFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class PRS50ConnectionTest {

    private SimConnectionFixture sim;

    @Before
    public void setUp() throws Exception {
        sim = new SimConnectionFixture("/prs50/PRS1src.txt", "PRS1", "PRS50");
    }

    @After
    public void tearDown() throws Exception {
        sim.close();
    }

    @Test
    public void openConnectionAddressesTheUnitBySerialAndBuildsTheTree() throws Exception {
        // the stand-in answers only commands addressed to serial 1234
        sim.info().setString("PRS50Serial", "1234");
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        assertEquals("1234", sim.router.getPRS50Serial());
        IStringMessage status = sim.router.getNetworkElement().returnStatusData("SYS", false);
        assertEquals("1890", status.getString("MassSpecVoltage"));
        assertEquals("MN", sim.router.getNetworkElement().getAlarm(""));
    }
}
