/*
 * Click command that mails an empty PTPClientList envelope, with the clicked node's address as its
 * return address, and then hides the manager's dialog.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class PTPPortClientListClickCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy)  {
		IMessageEnvelope lEnvelope = new MessageEnvelope("PTPClientList");
		lEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		aProxy.getManager().getDialog().hideDialog();
	}
}
