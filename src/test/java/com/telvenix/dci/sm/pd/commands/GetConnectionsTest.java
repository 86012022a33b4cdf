/*
 * Checks that GetConnections finds a connection saved as a .conprops file under the connections
 * folder and reports it, with the folder it came from, through the PDRouter's update. The test
 * writes Saved1 into its own subfolder and runs the command with a proxy router that captures the
 * reply envelope. It then searches all returned messages for Saved1, because other saved
 * connections may be listed too. The finally block removes the file and folder whether or not the
 * assertions pass.
 */
package com.telvenix.dci.sm.pd.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.ObjectMessage;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.Iterator;

import org.junit.Test;

public class GetConnectionsTest
{
    @Test
    public void listsSavedConnectionsWithTheirFolder() throws Exception
    {
        // This subfolder is what GetConnections must report back as ConnectionPath.
        File lDir = new File("connections" + File.separator + "GetConnectionsTest");
        lDir.mkdirs();
        File lFile = new File(lDir, "Saved1.conprops");
        FileWriter lOut = new FileWriter(lFile);
        lOut.write("ConnectionName=Saved1\nConnectionType=TCP/IP\nNetworkElementType=SSU2000\n");
        lOut.close();
        final IMessageEnvelope[] lReply = new IMessageEnvelope[1];
        IPDRouter lRouter = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IPDRouter.class}, (proxy, method, args) -> {
                if (method.getName().equals("update"))
                    lReply[0] = (IMessageEnvelope) args[0];
                return null;
            });
        try
        {
            IMessageEnvelope lRequest = new MessageEnvelope("GetConnections");
            lRequest.setReturnAddress("GetConnectionsTest");
            ObjectMessage lApp = new ObjectMessage("AppMessage");
            lApp.setObject("PDRouter", lRouter);
            new GetConnections().execute(lRequest, lApp);

            assertNotNull(lReply[0]);
            IStringMessage lFound = null;
            // Raw Iterator, so each element is cast to IStringMessage; the last message named
            // Saved1 wins.
            for (Iterator lIt = lReply[0].getMessages(); lIt.hasNext();)
            {
                IStringMessage lMessage = (IStringMessage) lIt.next();
                if ("Saved1".equals(lMessage.getString("ConnectionName")))
                    lFound = lMessage;
            }
            assertNotNull(lFound);
            assertEquals(lDir.getPath(), lFound.getString("ConnectionPath"));
            assertEquals("TCP/IP", lFound.getString("ConnectionType"));
        }
        finally
        {
            lFile.delete();
            // Deleting the folder only succeeds because its one file was removed first.
            lDir.delete();
        }
    }
}
