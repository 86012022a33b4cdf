package com.telvenix.dci.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.datatree.CommonData;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a TimeProvider SimulationDevice connection through the PD router, which answers from
 * src/test/resources/tp/TPTESTsrc.txt, and checks the data tree and the parse rules it rests on.
 */
public class TimeProviderConnectionTest {

    private static final File MAP = new File("connections/TPTESTsrc.txt");
    private static final List<IMessageEnvelope> TO_UI = new Vector<IMessageEnvelope>();
    private static IPDRouter router;

    @BeforeClass
    public static void openConnection() throws Exception {
        MAP.getParentFile().mkdirs();
        try (InputStream in = TimeProviderConnectionTest.class.getResourceAsStream("/tp/TPTESTsrc.txt")) {
            Files.copy(in, MAP.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        router = new PDRouter(new IApplicationContext() {
            public void mailEnvelope(IMessageEnvelope anEnvelope) {}
            public void notifyUIRouter(IMessageEnvelope anEnvelope) { TO_UI.add(anEnvelope); }
            public IPDRouter getPDRouter() { return router; }
        });
        IStringMessage info = MessagePool.getStringMessage("ConnectionInfoMessage");
        info.setString("ConnectionName", "TPTEST");
        info.setString("ConnectionType", "SimulationDevice");
        info.setString("NetworkElementType", "TIMEPROVIDER");
        info.setString("SID", "TPTEST");
        info.setString("UserName", "admin");
        info.setString("Password", "secret");
        IMessageEnvelope open = MessagePool.getMessageEnvelope("OpenConnection");
        open.setReturnAddress("TPTEST");
        open.addMessage(info);
        router.processCommand(open);
    }

    @AfterClass
    public static void removeMap() {
        MAP.delete();
    }

    private static IMessageEnvelope awaitConfig() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Object o : TO_UI.toArray()) {
                IMessageEnvelope me = (IMessageEnvelope) o;
                if (me.getStringMessage("InitialConfigInfoMessage") != null
                        || me.getStringMessage("OpenConnectinFailure") != null) {
                    return me;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void openingLogsOnAndBuildsTheTreeFromTheElement() throws Exception {
        IMessageEnvelope config = awaitConfig();
        assertNotNull("no answer to OpenConnection", config);
        assertEquals(null, config.getStringMessage("OpenConnectinFailure"));
        assertEquals("TPTEST", router.getTid());
        StringBuilder nodes = new StringBuilder();
        for (Iterator it = config.getMessages(); it.hasNext();) {
            IStringMessage m = (IStringMessage) it.next();
            if ("OK".equals(m.getString("Status"))) {
                nodes.append(m.getString("AID")).append(' ');
            }
            assertEquals("TimeProvider", m.getString("NetworkElementType"));
        }
        assertEquals("IOC1 IMC IOC2 GPS INP1 INP2 OUTA OUTB OUTC OUTD PRS ", nodes.toString());
        IStringMessage inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        // The circuit id arrives with a later retrieve than the initial configuration.
        for (int i = 0; i < 100 && "".equals(inp1.getString("IocCktid")); i++) {
            Thread.sleep(100);
            inp1 = router.getNetworkElement().returnStatusData("INP1", false);
        }
        assertEquals("1", inp1.getString("IocInpPriority"));
        assertEquals("T1", inp1.getString("IocInpSpanType"));
        assertEquals("CKT-INP1", inp1.getString("IocCktid"));
    }

    @Test
    public void inputSpanTypeFollowsTheFrameType() throws Exception {
        assertNotNull(awaitConfig());
        String[][] cases = { { "CCS", "E1" }, { "ESF", "T1" }, { "XYZ", "J1" } };
        for (String[] c : cases) {
            CommonData data = new CommonData();
            IStringMessage rsp = MessagePool.getStringMessage("TL1CommandResponseMessage");
            rsp.setString("Data", "   \"INP2:OK,ENABLED,2,1," + c[0] + ",T1,3,Y,Y,4\"\r\n");
            new ParseTL1Rtrv("INP2", data, router).parseRtrv_Craft_IOCINP(rsp);
            assertEquals(c[0], c[1], data.getIOCINP_SPANTYPE());
        }
    }
}
