package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * The Edit Connection command is used when the GUI wishes to indicate that
 * changes to an existing connection are to take place. The affected
 * connection is indicated by connection id and name contained in the
 * connection information object embedded in the PD Router object in the Object
 * Message.
 * 
 * The command results in a connection object being identified from the PD
 * Router Object in the Object Message. The type of device in the connection
 * object is read and then used in a polymorphic command type to actually
 * generate the result.
 * <P>
 * <B>Pre-Conditions</B>
 * <DL>
 * <DD>1) Connection with the given connection name in the given Message
 * Envelope exists.
 * <DD>2) The PD Router object in the Object Message contains the
 * corresponding connection information object including all data from the
 * user.
 * </DL>
 * <P>
 * <B>Post-Conditions</B>
 * <DL>
 * <DD>1) Connection indicated by the connection name parameter in the Message
 * Envelope has been edited.
 * </DL>
 */
public class EditConnection implements ICommand, IDCI
{

    private IPDRouter router = null;

    /**
     * Passes the same arguments to the shared sm.pd EditConnection. The behaviour in the class
     * comment comes from that command.
     */
    public void execute( IMessageEnvelope ame, IObjectMessage aom )
    {
    	
		new com.telvenix.dci.sm.pd.commands.EditConnection().execute(ame, aom);
    }

}
