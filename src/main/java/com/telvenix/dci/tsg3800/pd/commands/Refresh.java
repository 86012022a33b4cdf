/*
 * Answers a refresh request by asking the network element to build its data tree, readdressing the
 * resulting envelope to the requester's return address and forwarding it through the router. Only
 * the presence of a return address is checked; message IDs are not.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class Refresh implements ICommand, ITSG3800
{
private IConnectionContext	connectionContext		= null;
private IPDRouter		    router              	= null;

public Refresh()
{
}

public void execute(IMessageEnvelope me, IObjectMessage commandMessage)
{
    if (protocolViolation(me) == false)    
    {    
        router = (IPDRouter)commandMessage.getObject("PDRouter");
	    INetworkElement ne = (INetworkElement)commandMessage.getObject("NetworkElement");

		// A null result means no reply is sent at all.
		IMessageEnvelope responseEnvelope = ne.buildDataTree();
		if (responseEnvelope != null)
		{
            // The envelope from buildDataTree is readdressed in place before it is passed to the
            // router.
            responseEnvelope.setAddress(me.getReturnAddress());
            router.update(responseEnvelope);
        }
    }
}

    
private boolean protocolViolation(IMessageEnvelope me)
{
    boolean protocolViolation = false;

	if (me.getReturnAddress() == null)
		protocolViolation = true;
		
	if (protocolViolation == true)
	{
		DCILog.error("Refresh::protocolViolation","ProtocolViolation", me.getAddress(),null,null);
		DCILog.debug(me.showEnvelopeContents());		
	}

	return protocolViolation;
}
}
