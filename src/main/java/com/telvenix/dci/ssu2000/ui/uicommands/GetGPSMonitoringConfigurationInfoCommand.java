/*
 * Mails a GetData request for GPS monitoring configuration about the clicked node. The message
 * type is fixed, and the node's address is used as both the AID and the return address.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Creates a message to send off to the server to retrieve GPS
 * Monitoring Configuration Information.
 * 
 *
 */
public class GetGPSMonitoringConfigurationInfoCommand extends AbstractCommand implements IClickCommand {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.AbstractCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetData");
        IStringMessage lMessage = new StringMessage("GetDataMessage");
        lMessage.setString("AID",aProxy.getAddress());
        // This fixed string selects which data the request asks for, and it is the only value that
        // differs from the satellite tracking command.
        lMessage.setString("MessageType","GPSMonitoringConfigurationMessage");
        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(aProxy.getAddress());
        // The envelope is handed to the router obtained through the proxy's manager; no reply is
        // handled here.
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);        
	}
}
