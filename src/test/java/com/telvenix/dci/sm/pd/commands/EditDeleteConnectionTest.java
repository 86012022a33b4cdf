/*
 * Tests EditConnection and DeleteConnection against a real folder of .conprops files.
 * saveConnection writes one saved connection, Old1, before each test, and removeFolder empties and
 * deletes the folder afterwards. The run helper wraps a connection message in a request envelope
 * and hands the command an AppMessage carrying a proxy PDRouter. It then reads CommandReturnCode
 * from the first message of the envelope the command passed to the router's update. The reply
 * array is the state shared between the proxy and run.
 */
package com.telvenix.dci.sm.pd.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.ObjectMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.Conprops;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EditDeleteConnectionTest
{
    /**
     * Relative to the working directory and named after this class, so the files of other tests
     * are not touched.
     */
    private final File dir = new File("connections" + File.separator + "EditDeleteConnectionTest");
    private final IMessageEnvelope[] reply = new IMessageEnvelope[1];

    @Before
    public void saveConnection() throws Exception
    {
        dir.mkdirs();
        FileWriter lOut = new FileWriter(new File(dir, "Old1.conprops"));
        lOut.write("ConnectionName=Old1\nConnectionType=TCP/IP\nPort=3083\n");
        lOut.close();
    }

    @After
    public void removeFolder()
    {
        // listFiles does not recurse, and deleting the folder only succeeds once it is empty.
        for (File lFile : dir.listFiles())
            lFile.delete();
        dir.delete();
    }

    private String run(ICommand aCommand, IStringMessage aConnection) throws Exception
    {
        IPDRouter lRouter = (IPDRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IPDRouter.class}, (proxy, method, args) -> {
                if (method.getName().equals("update"))
                    reply[0] = (IMessageEnvelope) args[0];
                return null;
            });
        IMessageEnvelope lRequest = new MessageEnvelope("Connection");
        lRequest.setReturnAddress("EditDeleteConnectionTest");
        lRequest.addMessage(aConnection);
        ObjectMessage lApp = new ObjectMessage("AppMessage");
        lApp.setObject("PDRouter", lRouter);
        aCommand.execute(lRequest, lApp);
        // Throws NullPointerException if the command never called update, since reply[0] is then
        // still null.
        return ((IStringMessage) reply[0].getMessages().next()).getString("CommandReturnCode");
    }

    @Test
    public void editUnderANewNameMovesTheSavedFields() throws Exception
    {
        StringMessage lEdit = new StringMessage("ConnectionInfoMessage");
        lEdit.setString("OriginalConnectionName", "Old1");
        lEdit.setString("ConnectionName", "New1");
        // ConnectionPath tells the command which folder holds the saved files.
        lEdit.setString("ConnectionPath", dir.getPath());
        lEdit.setString("Port", "4000");

        // Renaming must write New1.conprops with the edited Port and remove Old1.conprops.
        assertEquals("Success", run(new EditConnection(), lEdit));
        assertFalse(new File(dir, "Old1.conprops").exists());
        Conprops lSaved = new Conprops();
        FileInputStream lIn = new FileInputStream(new File(dir, "New1.conprops"));
        lSaved.load(lIn);
        lIn.close();
        assertEquals("4000", lSaved.getProperty("Port"));
    }

    @Test
    public void editUnderANewNameThatCannotBeWrittenKeepsTheSavedFile() throws Exception
    {
        StringMessage lEdit = new StringMessage("ConnectionInfoMessage");
        lEdit.setString("OriginalConnectionName", "Old1");
        lEdit.setString("ConnectionName", "Rack 2/New1");
        // A name with a slash gives a target the command cannot write; it must report Failure and
        // leave Old1.conprops in place.
        lEdit.setString("ConnectionPath", dir.getPath());
        lEdit.setString("Port", "4000");

        assertEquals("Failure", run(new EditConnection(), lEdit));
        assertTrue(new File(dir, "Old1.conprops").exists());
    }

    @Test
    public void deleteRemovesTheFileAndRefusesANameOutsideTheFolder() throws Exception
    {
        StringMessage lDelete = new StringMessage("ConnectionInfoMessage");
        // A relative name that climbs out of ConnectionPath must be refused before anything is
        // deleted, so the next step still finds Old1.
        lDelete.setString("ConnectionName", "../Old1");
        lDelete.setString("ConnectionPath", dir.getPath());
        assertEquals("Failure", run(new DeleteConnection(), lDelete));

        lDelete.setString("ConnectionName", "Old1");
        assertEquals("Success", run(new DeleteConnection(), lDelete));
        // An empty folder shows that Old1 was deleted now and that the refused call removed
        // nothing.
        assertTrue(dir.list().length == 0);
    }
}
