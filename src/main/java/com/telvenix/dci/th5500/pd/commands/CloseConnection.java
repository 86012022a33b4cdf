/*
 * Hands close-connection requests to the shared CloseConnection command in the sm.pd.commands
 * package, passing the envelope and object message through unchanged.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class CloseConnection implements ICommand, IDCI {

    /** The connection context. */
    private IConnectionContext connectionContext = null;

    /** The router. */
    private IPDRouter router = null;
            
    /**
     * CloseConnection.
     */
    public CloseConnection() {
    }

    /**
     * Delegates to the common CloseConnection command.
     */
    public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) {
    	// A new common command is created on each call, so no state is carried between calls here.
    	new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(theEnvelope, theMessage);
    }

}
