/*
 * Handles a new-connection request by passing the envelope and object message unchanged to a fresh
 * instance of the shared com.telvenix.dci.sm.pd.commands.NewConnection command.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class NewConnection implements ICommand, IDCI {
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;
	
    public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    	(new com.telvenix.dci.sm.pd.commands.NewConnection()).execute(ame,aom);	
    }

}
