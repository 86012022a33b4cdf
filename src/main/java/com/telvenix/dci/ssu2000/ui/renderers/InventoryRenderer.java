/*
 * Shows a node's inventory and lets the user request it again. draw finds the inventory wrapper
 * and remembers its AID. initialize adds the inventory panel and then a Refresh button strip, with
 * this renderer as the button's listener. A click mails a RefreshInventory envelope through the
 * node's router, holding a TL1CommandMessage with that AID.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.InventoryPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class InventoryRenderer extends AbstractRendererPanel implements
		IRenderer, ActionListener {
	private IInventoryMessageWrapper messageData;
	/**
	 * Holds the AID of the last wrapper found by draw. It stays empty until a wrapper is found and
	 * is not cleared when a later draw finds none.
	 */
	String aidVal = "";

	/**
	 * Constructor for InventoryRenderer.
	 */
	public InventoryRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * 
	 * @param aNodeView
	 * @see IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("IInventoryMessageWrapper");

		if (currentMessage != null) {
			aidVal = currentMessage.getAID();

		}

		if (currentMessage == null)
			return;

		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {

		// Expects currentMessage to hold the inventory wrapper assigned in draw, and the cast
		// fails for any other type.
		messageData = (IInventoryMessageWrapper) currentMessage;

		super.add(new InventoryPanel(nodeView, messageData).createPanel());
		Addrefresh();
	}

	// Adds a panel with a button that requests the inventory again
	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
		// A fixed 206 by 30 white strip that holds the single button.
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);

		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);

	}

	public void actionPerformed(ActionEvent ev) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshInventory");
		// The node view's own address is set as the envelope's return address.
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);

		IStringMessage linv_msg = MessagePool
				.getStringMessage("TL1CommandMessage");

		linv_msg.setString("AID", aidVal);
		lEnvelope.addMessage(linv_msg);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}

}
