/*
 * Returns LED information for one AID or, when the AID is "ALL", for every AID in the network
 * element's initial configuration. execute validates the envelope and collects one LED message per
 * AID from the network element. It places these in an envelope addressed to "LEDInfo" and passes
 * that envelope to the router.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

public class GetLEDInfo implements ICommand, ISSU2000
{
	private IPDRouter router = null;
	INetworkElement ne = null;
	
	String[] inputAids = new String[36];
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if(!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			ne = (INetworkElement) aom.getObject("NetworkElement");
			IMessageEnvelope lme = MessagePool.getMessageEnvelope("LEDInfo");

			Iterator it = ame.getMessages();
			// Only the first message in the envelope is read, although protocolViolation checks
			// every message.
			IStringMessage msg = (IStringMessage) it.next();
			String aid = msg.getString("AID");
			
			// handle request for ALL AIDs
			if(aid.equals("ALL")) {
				// "ALL" fans out to one LED message per configured AID, all placed in the same
				// envelope.
				getAllAids(lme);
			} else {
				lme.addMessage(ne.returnLEDInfo(aid));
			}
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
		
		// Test for valid message id and data
		if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("GetLEDInfoMessage")) {
					invalid = true;
				}
			}
		}
		
		
		if (invalid) {
			DCILog.error("GetLEDInfo::protocolViolation",
                    "ProtocolViolation",ame.getAddress(), null, null);
            DCILog.debug( ame.showEnvelopeContents() );
		}
		
		return invalid;
	}
	
	/**
	 * The parameter is the reply envelope. Null slots in the AID array are skipped, so an array of
	 * ten with three nulls adds seven messages.
	 */
	private void getAllAids(IMessageEnvelope ame) {
		IStringMessage initconfig = ne.getInitialConfigInfo();
		String[] aids = initconfig.getStringArray("AID");
		for(int i=0; i<aids.length; i++) {
			if(aids[i]!=null) {
				ame.addMessage(ne.returnLEDInfo(aids[i]));
			}
		}
	}
	
}
