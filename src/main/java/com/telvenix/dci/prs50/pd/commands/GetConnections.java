/*
 * Answers connection-list requests by giving the envelope and object message, unchanged, to a new
 * GetConnections from the shared commands package; nothing else happens here.
 */
package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * Delegates to the shared GetConnections in com.telvenix.dci.sm.pd.commands.
 */
public class GetConnections implements ICommand, IDCI {

    private IPDRouter          router            = null;
   
  Properties conn_props = null;

    public GetConnections() {
    }

    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
        new com.telvenix.dci.sm.pd.commands.GetConnections().execute(ame, aom);
    }
}
