package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * The Delete Connection command does exactly as it says: it deletes a
 * connection between the application server and the location that the
 * connection is being made to.
 * 
 * The command results in a connection object being identified from the PD
 * Router. The connection type of the connection object is read. This
 * information is then used to execute a polymorphic command, appropriate to
 * that connection type, generating the actual response.
 * <P>
 * <B>Pre-Conditions</B>
 * <DL>
 * <DD>1) Connection with the given connection name in the given Message
 * Envelope does not exists.
 * <DD>2) The PD Router object in the Object Message contains the
 * corresponding connection information object including all data from the
 * user.
 * </DL>
 * <P>
 * <B>Post-Conditions</B>
 * <DL>
 * <DD>1) Connection indicated by the connection name parameter in the Message
 * Envelope has been deleted.
 * </DL>
 */
public class DeleteConnection implements ICommand, IDCI
{

    private IPDRouter router = null;

    /**
     * Delegates to the shared sm.pd DeleteConnection with the same arguments. The class comment
     * describes what that command does.
     */
    public void execute( IMessageEnvelope ame, IObjectMessage aom )
    {
    	
		new com.telvenix.dci.sm.pd.commands.DeleteConnection().execute(ame, aom);
    }

}
