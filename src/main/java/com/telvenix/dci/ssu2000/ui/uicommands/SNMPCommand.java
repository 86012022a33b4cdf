/*
 * Requests SNMP configuration data for the clicked node by mailing a "GetData" envelope,
 * return-addressed to the proxy, through the manager's router. The envelope's one message names
 * "SNMPConfigMessage" as the data type wanted.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SNMPCommand extends AbstractCommand implements IClickCommand, ISSU2000 {

	@Override
	public void execute(INodeProxy aProxy) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetData");
		lEnvelope.setReturnAddress(aProxy.getAddress());
		IStringMessage lMessage = new StringMessage("GetDataMessage");
		// The AID field is left empty; the proxy's address goes only on the envelope as its return
		// address.
		lMessage.setString("AID", "");
		lMessage.setString("MessageType", "SNMPConfigMessage");
		lEnvelope.addMessage(lMessage);
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);

	}

}
