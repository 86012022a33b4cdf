package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * Give back a viewable TL1 transaction log
 */
public class GetTL1Log implements ICommand, IDCI{

    private IConnectionContext connectionContext = null;

// Keep a reference to the PDRouter for updates
    private IPDRouter router = null;

    Properties conn_props = null;

/**
 * Pass off the incoming message to the PD layer
 * @param ame IMessageEnvelope
 * @param aom IObjectMessage
 */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom){
        // All handling is passed on to the class of the same simple name in the sm.pd package, so
        // the fully qualified name is needed; a new instance is made on each call.
        com.telvenix.dci.sm.pd.commands.GetTL1Log remoteCommand = new com.telvenix.dci.sm.pd.commands.GetTL1Log();
        remoteCommand.execute(ame, aom);
    }
}
