/*
 * Shows a GPS port status panel with a Refresh button below it; pressing the button mails a
 * refresh request for the node through the view manager's router.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewGpsPortStatusPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsPortStatusWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GpsPortStatusRenderer extends AbstractRendererPanel implements
		IRenderer, ActionListener {

	private IGpsPortStatusWrapper messageData;

	public GpsPortStatusRenderer() {

	}

	@Override
	public void draw(INodeView aNodeView) {
		// With no GPSPortStatusMessage wrapper attached, nothing is drawn, and so no button exists
		// to click.
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("GPSPortStatusMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	@Override
	protected void initialize() {

		messageData = (IGpsPortStatusWrapper) currentMessage;
		super.add(new ViewGpsPortStatusPanel(nodeView, messageData));
		// The refresh panel is added after the status panel, so it comes second in the renderer.
		Addrefresh();
	}

	private void Addrefresh() {

		JPanel refreshPanel = new JPanel();
		// A fixed 206 by 30 white strip holding only the button; this renderer is its action
		// listener.
		refreshPanel.setPreferredSize(new Dimension( 206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
	    ref.addActionListener(this);
	    refreshPanel.add(ref);
	    super.add(refreshPanel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The envelope carries only the command name "RefreshGpsCommand" and no payload.
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshGpsCommand");
        // The node's address is the return address, so any reply is routed back to this node view.
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}
	
}
