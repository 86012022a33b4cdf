package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * The Close Connection command is used when the GUI wishes to indicate that a
 * connection is to be terminated. The connection terminated is indicated by
 * the connection name parameter in the message envelope.
 * <P>
 * <B>Pre-Conditions</B>
 * <DL>
 * <DD>1) Connection with the given connection name in the given Message
 * Envelope has been established.
 * <DD>2) The PD Router object in the Object Message contains the corresponding
 * connection information object.
 * </DL>
 * <P>
 * <B>Post-Conditions</B>
 * <DL>
 * <DD>1) Connection indicated by the connection name parameter in the Message
 * Envelope has been closed.
 * </DL>
 */
public class CloseConnection implements ICommand, IDCI
{

    private IConnectionContext connectionContext = null;

    private IPDRouter router = null;

    /**
     * Hands the same envelope and object message to the shared sm.pd CloseConnection. This class
     * adds no time-source handling of its own.
     */
    public void execute( IMessageEnvelope ame, IObjectMessage aom )
    {
    		new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(ame, aom);
    }

}
