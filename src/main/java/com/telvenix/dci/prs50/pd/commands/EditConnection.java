/*
 * Passes each edit-connection request, envelope and object message as received, to a fresh
 * EditConnection from the shared commands package.
 */
package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Delegates to the shared EditConnection in com.telvenix.dci.sm.pd.commands.
 */
public class EditConnection implements ICommand, IDCI {

    private IPDRouter          router            = null;

    public EditConnection() {
    }

    public void execute(IMessageEnvelope ame,IObjectMessage aom) {
        new com.telvenix.dci.sm.pd.commands.EditConnection().execute(ame,aom);
    }
}
