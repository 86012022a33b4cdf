/*
 * Hands the whole request to a new instance of the GetConnections command from the sm.pd.commands
 * package on every call; execute reads and sets neither field of this class.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetConnections implements ICommand, IDCI {
    private IPDRouter router = null;
    Properties conn_props = null;


    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
       new com.telvenix.dci.sm.pd.commands.GetConnections().execute(envelope, objectMessage);


    }
}
