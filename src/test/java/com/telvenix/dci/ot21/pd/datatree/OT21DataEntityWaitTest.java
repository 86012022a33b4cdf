package com.telvenix.dci.ot21.pd.datatree;

import static org.junit.Assert.assertFalse;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.SimConnectionFixture;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A module's readers wait on different flags; the response that sets one flag must free its
 * reader even when a reader of another flag started waiting first.
 */
public class OT21DataEntityWaitTest {

    /** A closed connection: the entity sends nothing, and only the responses fed here arrive. */
    private final IPDRouter router = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IPDRouter.class }, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);

    private static IStringMessage response(String command, String parm) {
        IStringMessage msg = new StringMessage("ResponseMessage");
        msg.setString("Command", command);
        msg.setString("Parm1", parm);
        msg.setString("Data", "");
        return msg;
    }

    /** The first reader waits on another flag; the second must return once its response arrives. */
    private static void readerReturns(IDataEntity entity, Runnable other, Runnable read, IStringMessage rsp)
            throws InterruptedException {
        SimConnectionFixture.waiting(other);
        Thread reader = SimConnectionFixture.waiting(read);
        entity.setDataFromRtrvCmd(rsp);
        reader.join(5000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void ipResponseFreesTheCommParameterReaderWhileAnAlarmReaderWaits() throws Exception {
        COMM3142000B00 comm = new COMM3142000B00();
        comm.initializeData("COMM", router);
        comm.setDataFromRtrvCmd(response("RTRV-PRMTR", "COMM"));
        readerReturns(comm, () -> comm.returnAlarmData("COMM"), () -> comm.returnParmData("COMM"),
                response("RTRV-PRMTR", "IP"));
    }

    @Test
    public void statusResponseFreesTheOutputStatusReaderWhileAParameterReaderWaits() throws Exception {
        OUTJCC13142000B00 out = new OUTJCC13142000B00();
        out.initializeData("OUT1", router);
        readerReturns(out, () -> out.returnParmData("OUT1"), () -> out.returnStatusData("OUT1", false),
                response("RTRV-DATA", "OUT"));
    }
}
