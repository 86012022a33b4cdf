package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetConnections implements ICommand, IDCI {
		
	private IPDRouter router = null;
	Properties conn_props = null;

	/**
     * Creates new GetConnections
     */
    
    public GetConnections() {
    }//constructor
    
    
    
    /*
     *@param       envelope           the message envelope for communication purposes.
     *@param       objectMessage      the data objects to perform the operation on
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

       // Handles the request by passing the same envelope and object message unchanged to a new
       // shared GetConnections command from com.telvenix.dci.sm.pd.commands on every call.
       new com.telvenix.dci.sm.pd.commands.GetConnections().execute(envelope, objectMessage);
    }

}
