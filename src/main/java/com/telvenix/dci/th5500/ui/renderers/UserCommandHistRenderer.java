/*
 * Shows a node's user command history only after the user agrees, once per renderer, to a slow
 * operation, then adds a Refresh button that asks the node for the history again. draw stores the
 * view and asks for confirmation. After Yes it installs the history click command and looks up the
 * "UserCommandHistoryMessage" wrapper. It passes on to the base draw only when that wrapper
 * exists. The initialize override builds the history panel from the wrapper. The button's click
 * handler uses the view that draw stored.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewUserCommandHistoryPanel;
import com.telvenix.dci.th5500.ui.uicommands.UserCommandHistoryClickCommand;
import com.telvenix.dci.th5500.ui.wrappers.IUserCommandHistoryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class UserCommandHistRenderer extends AbstractRendererPanel implements
		IRenderer, ActionListener {

	private IUserCommandHistoryWrapper messageData;
	private INodeView view = null;
	/**
	 * Once true, every later draw call skips the dialog and goes straight to the wrapper lookup.
	 */
	private boolean isConfirmed = false;
	private static final String confirmTitle = "Processing response will take time. Do you wish to continue?";

	public void draw(INodeView aNodeView) {

		view = aNodeView;
		int cont;
		if (!isConfirmed) {
			cont = JOptionPane.showConfirmDialog(null, confirmTitle,
					"", JOptionPane.YES_NO_OPTION);
			// No or closing the dialog leaves the view undrawn.
			if (cont == JOptionPane.YES_OPTION) { // Yes is Selected
				isConfirmed = true;
				view.setClickCommand(new UserCommandHistoryClickCommand());
			}
		}

		if (isConfirmed) {
			currentMessage = aNodeView
					.getMessageWrapperByMessageID("UserCommandHistoryMessage");
			// Until the node has supplied the history message nothing is drawn, and each later
			// draw call tries the lookup again.
			if (currentMessage != null) {
				super.draw(aNodeView);
			}
		}
	}

	@Override
	protected void initialize() {
		// The wrapper stored under "UserCommandHistoryMessage" must implement
		// IUserCommandHistoryWrapper, or this cast throws ClassCastException.
		messageData = (IUserCommandHistoryWrapper) currentMessage;
		super.add(new ViewUserCommandHistoryPanel(nodeView, messageData));
		Addrefresh();
	}
	
	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
	}

	
	public void actionPerformed(ActionEvent e) {
		// view is set only in draw, so a click before draw has run would fail here; the return
		// address sends the reply to this node's view.
		String returnAddress = view.getAddress();
		IMessageEnvelope lEnvelope = new MessageEnvelope("UserCommandHistory");
		lEnvelope.setReturnAddress(returnAddress);
		view.getManager().getRouter().mailEnvelope(lEnvelope);
	
	}


}
