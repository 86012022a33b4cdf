package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Implementation of {@link ChangeDataCommand#execute(INodeProxy) }
 * <p>
 * The basic command that sends the modified message of an edit panel to the
 * NodeProxy in a "ChangeData" envelope.
 * 
 * 
 */
public class ChangeDataCommand extends AbstractCommand implements IClickCommand {

	/**
	 * The edit panel is read on every execute, so each send uses the panel's latest edits.
	 */
	IEditPanel editPanel;
	/**
	 * The base constructor.
	 * 
	 * @param aPanel
	 *            the edit panel providing the modified message
	 */
	public ChangeDataCommand(IEditPanel aPanel) {
		editPanel = aPanel;
	}

	/**
	 * Builds a "ChangeData" envelope from the panel's current modified message, with the proxy's
	 * address as the return address.
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
		String returnAddress = aProxy.getAddress();
		anEnvelope.setReturnAddress(returnAddress);
		IMessageWrapper messageWrapper = editPanel.getModifiedMessage();
		IStringMessage message=messageWrapper.getWrapperMessage();
		anEnvelope.addMessage(message);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
