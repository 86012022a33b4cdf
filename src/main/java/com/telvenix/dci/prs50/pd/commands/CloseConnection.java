/*
 * Each close-connection request is handed, envelope and object message unchanged, to a newly built
 * CloseConnection from the shared commands package; this class adds no checks or replies of its
 * own.
 */
package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Delegates to the shared CloseConnection in com.telvenix.dci.sm.pd.commands.
 */
public class CloseConnection implements ICommand, IDCI {

    private IConnectionContext connectionContext = null;
    private IPDRouter          router            = null;

    public CloseConnection() {
    }

    public void execute(IMessageEnvelope ame,IObjectMessage aom) {
        new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(ame,aom);
    }
}
