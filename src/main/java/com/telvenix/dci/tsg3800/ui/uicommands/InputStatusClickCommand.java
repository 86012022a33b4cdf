/*
 * On a click, requests input status for the clicked node, then requests status for that node's
 * ports if its initial configuration is already held by the proxy. Port addresses are the node
 * address plus a suffix: "-1" for one port, and also "-2" and "-3" when the configuration type
 * starts with "3". Port requests do not use sendMessage; requestMessage builds and mails a GetData
 * envelope itself.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

public class InputStatusClickCommand extends AbstractCommand implements IClickCommand {

	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();

		// request the input status.
		super.sendMessage(aProxy, "InputStatusMessage", theAID);
		IInitialConfigWrapper aMessageWrapper = (IInitialConfigWrapper)aProxy.getMessageWrapperByMessageID("InitialConfigInfoMessage");
		// Without the InitialConfigInfoMessage wrapper the port count is unknown, so only the
		// input status request goes out.
		if (aMessageWrapper == null) {
			return;
		}
		
		// For a node address such as "X", the port addresses are "X-1", "X-2" and "X-3".
		String lPortAid = theAID + "-1";
		this.requestMessage(aProxy, "InputPortStatusMessage", lPortAid);
		
		if (is3Port(aMessageWrapper))	{
			lPortAid = theAID + "-2";
			this.requestMessage(aProxy, "InputPortStatusMessage", lPortAid);
			lPortAid = theAID + "-3";
			this.requestMessage(aProxy, "InputPortStatusMessage", lPortAid);
		}
	}
	
	protected boolean is3Port(IInitialConfigWrapper wrapper){
		String portType = wrapper.getType();
		// Any type that begins with "3" counts as three-port; every other type, including an empty
		// one, gets the single-port path.
		if (portType.startsWith("3")){
			return true;
		}
		return false;
	}
	
	/**
	 * Wraps one GetDataMessage, carrying the requested message type and address, in a GetData
	 * envelope and mails it through the proxy manager's router.
	 */
	protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID){
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		// The reply returns to the port address, not to the clicked node's address.
		anEnvelope.setReturnAddress(anAID);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
