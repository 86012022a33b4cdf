/*
 * Replies to the sender with the current status bar for a network element, built by
 * ScreenMessages. The only check made is that the envelope has a return address; message IDs and
 * contents are not inspected.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.utility.ScreenMessages;

public class GetStatusBar implements ICommand, ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	
	String[] inputAids = new String[36];
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if(!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			// The reply goes to the return address that protocolViolation confirmed is present.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());

			//Return the result back to the user
			ScreenMessages sm = new ScreenMessages(ne,"", router, true);
			// statusBar() supplies the single message in the reply, built from the element, an
			// empty string, the router and true as passed to ScreenMessages.
			lme.addMessage(sm.statusBar());
			router.update(lme);
		}
	}
	
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// Test for valid message content
		if(ame.getReturnAddress()==null) {
			invalid = true;
		}
		
		// A missing return address is logged as an error and the whole envelope is dumped at debug
		// level; execute then does nothing further.
		if (invalid) {
			DCILog.error("GetStatusBar::protocolViolation",
                    "ProtocolViolation",ame.getAddress(), null, null);
            DCILog.debug( ame.showEnvelopeContents() );
		}
		
		return invalid;
	}
	
}
