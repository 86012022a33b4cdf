/*
 * Shows a summary of all output ports and adds a Refresh button that asks for new data. draw
 * stores the node's "OutputPortsSummary" wrapper and calls the superclass draw only when it
 * exists. initialize adds the summary panel, keeps the wrapper's AID array and appends the button
 * panel. A click builds a "RefreshOutputsCommand" envelope that carries those AIDs in a TL1
 * command message, with the node's address as the return address, and mails it through the node
 * manager's router.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewOutputPortsSummaryPanel;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortsSummaryWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OutputsStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {

	private IOutputPortsSummaryWrapper messageData;
	
    /**
     * AID array kept from the summary in initialize and sent with every refresh request; it stays
     * null until initialize runs.
     */
    private String[] aidArr;
    
	public OutputsStatusSummaryRenderer() {
	}

	/**
	 * Override draw method from AbstractRendererPanel.
	 * 
	 * @param aNodeView
	 */
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("OutputPortsSummary");

		if (currentMessage != null)
			super.draw(aNodeView);
	}

	/**
	 * Override initialize from AbstractRendererPanel
	 * 
	 */
	@Override
	protected void initialize() {

		messageData = (IOutputPortsSummaryWrapper) currentMessage;
		super.add(new ViewOutputPortsSummaryPanel(nodeView, messageData));
		aidArr =  messageData.getAid();
		Addrefresh();
	}
    /**
     * Builds a white 206 by 30 panel holding one Refresh button and adds it after the summary
     * panel; this renderer is registered as the button's listener.
     */
    private void Addrefresh()
    {
    	JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new java.awt.Dimension(206, 30));
		refreshPanel.setBackground(java.awt.Color.white);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
    }


	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the envelope name differs from the input summary's refresh; the message and
		// addressing steps are the same.
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshOutputsCommand");
		String returnAddress = nodeView.getAddress();
		
		IStringMessage tl1Message = MessagePool.getStringMessage("TL1CommandMessage");
		// The "AID" entry gets the kept array, which is null if initialize never ran.
		tl1Message.setStringArray("AID", aidArr);
		lEnvelope.addMessage(tl1Message);
		lEnvelope.setReturnAddress(returnAddress);

		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);	
	}
}
