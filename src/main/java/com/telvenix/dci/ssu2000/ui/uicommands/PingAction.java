/*
 * Swing action that, when fired, sends a ping request for the address entered in a CommsPingPanel,
 * or shows a format hint if the panel rejects that address. The panel supplies both the address
 * check and the address itself, and the node view supplies the return address and the router that
 * mails the envelope.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.CommsPingPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class PingAction extends AbstractAction {

	private CommsPingPanel panel = null;

	private INodeView nodeView = null;

	private static final String BAD_ADDRESS = "The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a '.' character\n";

	public PingAction(String commandName, CommsPingPanel panel,
			INodeView nodeView) {
		super(commandName);

		this.panel = panel;
		this.nodeView = nodeView;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		if (panel.verifyAddress()) {

			MessageEnvelope anEnvelope = new MessageEnvelope("PingCommand");
			String returnAddress = nodeView.getAddress();
			// The node view's address goes on the envelope as its return address.
			anEnvelope.setReturnAddress(returnAddress);

			IStringMessage message = new StringMessage("PingCommand");

			message.setString("MessageType", "PingCommand");

			message.setString("PingAddress", panel.getAddress());

			anEnvelope.addMessage(message);

			nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

		} else {

			// With a null parent, Swing centres the dialog on the screen instead of on the
			// application frame.
			JOptionPane.showMessageDialog(null, BAD_ADDRESS);

		}

	}
}
