package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/** Refresh - Sends *all* info back to presentation layer
* <p>
* Builds the data tree of the network element and passes it to the return address
*/
public class Refresh
	implements ICommand, ITIMEPROVIDER {
  private IConnectionContext connectionContext = null; 

  private IPDRouter router = null;

	/** Performs a command execution.
	* @param envelope IMessageEnvelope Requires envelope object - contains messages
	* @param objectMessage IObjectMessage Requires IObjectMessage - PDRouter and NetworkElement objects
	*/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        // A request with no return address is logged and dropped before the data tree is built,
        // because the reply would have nowhere to go.
        if(protocolViolation(envelope)) return;

		router = (IPDRouter)objectMessage.getObject("PDRouter");
		INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
		// A null tree means there is nothing to report, and no update is sent.
		IMessageEnvelope lme = ne.buildDataTree();
        if(lme!=null){
			// The tree is readdressed to the requester before it is routed.
			lme.setAddress(envelope.getReturnAddress());
			router.update(lme);
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean returnValue = false;

		//check for null return address on Envelope
		if (envelope.getReturnAddress() == null) {
			returnValue = true;
		}

		if(returnValue) {
			DCILog.error("Refresh::protocolViolation", "ProtocolViolation",
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return returnValue;
	}
}
