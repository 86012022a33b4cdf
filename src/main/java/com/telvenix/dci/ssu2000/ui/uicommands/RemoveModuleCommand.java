/*
 * Requests removal of a module by mailing a "RemoveModule" envelope that holds one message with
 * the module's AID. Both execute methods feed one private sender, taking the address and manager
 * either from a passed proxy or from a stored node view.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class RemoveModuleCommand extends AbstractCommand implements IExecuteCommand, IClickCommand {

	public RemoveModuleCommand() {

	}

	/**
	 * Needed by the no-argument execute(); with the default constructor nodeView stays null and
	 * that method cannot be used.
	 */
	public RemoveModuleCommand(INodeView aNodeView) {
		nodeView = aNodeView;
	}

	@Override
	public void execute(INodeProxy aProxy) {
		sendRemoveModule(aProxy.getAddress(), aProxy.getManager());
	}

	/**
	 * Sends the remove request for the node view given at construction.
	 */
	@Override
	public void execute() {
		sendRemoveModule(nodeView.getAddress(), nodeView.getManager());
	}

	/**
	 * The same address fills both the message's AID field and the envelope's return address, and
	 * the manager is used only to reach the router that mails the envelope.
	 */
	private void sendRemoveModule(String anAddress, IInterfaceManager aUtility) {
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("AID", anAddress);
		MessageEnvelope anEnvelope = new MessageEnvelope(ENVELOPE_ID);
		anEnvelope.addMessage(lMessage);
		anEnvelope.setReturnAddress(anAddress);
		aUtility.getRouter().mailEnvelope(anEnvelope);
	}

	INodeView nodeView;
	private final static String ENVELOPE_ID = "RemoveModule";
	private final static String MESSAGE_ID = "RemoveModuleMessage";

}
