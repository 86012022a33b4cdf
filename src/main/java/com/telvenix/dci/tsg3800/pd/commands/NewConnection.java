package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Command that hands a new connection request on to the shared
 * NewConnection command and executes it.
 */
public class NewConnection implements ICommand, IDCI
{
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;

    public NewConnection ()
    {
    }

    /**
     * Each call builds a new shared-package NewConnection and passes the envelope and object
     * message to it unchanged.
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        new com.telvenix.dci.sm.pd.commands.NewConnection().execute(ame, aom);
    }
}
