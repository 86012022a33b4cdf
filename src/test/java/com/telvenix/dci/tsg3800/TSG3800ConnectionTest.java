package com.telvenix.dci.tsg3800;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tsg3800.pd.utility.ClassName;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class TSG3800ConnectionTest {

    private SimConnectionFixture sim;

    @Before
    public void setUp() throws Exception {
        sim = new SimConnectionFixture("/tsg3800/TSG1src.txt", "TSG1", "AUSTRON TSG");
    }

    @After
    public void tearDown() throws Exception {
        sim.close();
    }

    @Test
    public void openConnectionLogsOnAndBuildsTheModuleTree() throws Exception {
        sim.send("OpenConnection", sim.info());
        IMessageEnvelope tree = sim.await("InitialConfigInfoMessage", 30);
        assertNotNull("no tree of nodes", tree);
        Map<String, String> types = new HashMap<>();
        for (Iterator it = tree.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            types.put(m.getString("AID"), m.getString("Type"));
            assertEquals("AUSTRON TSG", m.getString("NetworkElementType"));
        }
        assertEquals("ST2", types.get("CLKA"));
        assertEquals("3PORTT1", types.get("INP1"));
        assertEquals("1PORTT1", types.get("INP2"));
        assertEquals("OUTPUT", types.get("OTP"));
        // frame generators reported NOT INSTALLED get no node
        assertFalse(types.containsKey("FGA"));
        assertEquals("TSG1", sim.router.getTid());
    }

    @Test
    public void moduleClassFollowsTheAidAndPortCount() {
        ClassName names = new ClassName("p.");
        assertEquals("p.Input3", names.getClassName("INP1", "3PORTT1", ""));
        assertEquals("p.Input1", names.getClassName("INP2", "1PORTT1", ""));
        assertEquals("p.Clock", names.getClassName("CLKA", "ST2", ""));
        assertEquals("p.Output", names.getClassName("OTP", "OUTPUT", ""));
    }
}
