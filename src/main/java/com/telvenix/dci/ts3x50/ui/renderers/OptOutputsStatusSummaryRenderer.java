/*
 * Shows the optional output ports summary and adds a Refresh button below it. draw fetches the
 * "OptOutputPortsSummary" wrapper and calls the base draw only when it exists. initialize adds the
 * summary panel first, then the button strip. A click mails a "RefreshAdditionOutputCommand"
 * envelope addressed back to this node view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewOptionalOutputPortsSummaryPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IOptOutputPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OptOutputsStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {

	private IOptOutputPortsSummaryWrapper messageData;
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(INodeView)
	 */
	public void draw(INodeView currentNodeView) {
		currentMessage = currentNodeView.getMessageWrapperByMessageID("OptOutputPortsSummary");
		// Without the summary wrapper nothing further is drawn.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	@Override
	protected void initialize() {
		messageData = (IOptOutputPortsSummaryWrapper) currentMessage;
		super.add(new ViewOptionalOutputPortsSummaryPanel(nodeView,messageData));
		// The refresh strip is added after the summary, so it comes after it in this container.
		Addrefresh();
	}
	/**
	 * Builds a white 206 by 30 panel holding one Refresh button. The renderer listens to it, so
	 * each click reaches actionPerformed.
	 */
	private void Addrefresh() {

		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		JButton  ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
	}
	/**
	 * The envelope carries only its command name and the node view's address as return address. It
	 * goes to the router of the node view's manager, and no message body is added.
	 */
	public void actionPerformed(ActionEvent e) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshAdditionOutputCommand");
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
	
}
