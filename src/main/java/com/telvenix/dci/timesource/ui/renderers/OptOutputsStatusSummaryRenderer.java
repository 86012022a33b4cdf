/*
 * Shows a summary of the optional output ports, with a Refresh button after it. draw fetches the
 * OptOutputPortsSummary wrapper and calls the base draw only when it exists. initialize casts the
 * wrapper, adds ViewOptionalOutputPortsSummaryPanel and then the button row. Clicking Refresh
 * mails a RefreshAdditionOutputCommand envelope through the node view's router, with this view's
 * address set as the return address.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewOptionalOutputPortsSummaryPanel;
import com.telvenix.dci.timesource.ui.wrappers.IOptOutputPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * MessagePanel to show a summary of the outputs status.
 * 
 */

public class OptOutputsStatusSummaryRenderer extends AbstractRendererPanel
		implements IRenderer, ActionListener  {

	private IOptOutputPortsSummaryWrapper messageData;
	
	public OptOutputsStatusSummaryRenderer() {
		super();
	}

	/**
	 * Draw the view.
	 */
	public void draw(INodeView aNodeView) {
		// The lookup result goes into the inherited currentMessage field, which initialize reads
		// and casts.
		currentMessage = aNodeView.getMessageWrapperByMessageID("OptOutputPortsSummary");
		// A node without this message gets no panel at all, because the base draw is never called.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Setup the panel.
	 */
	protected void initialize() { 
		
		// The cast assumes the wrapper stored under OptOutputPortsSummary implements
		// IOptOutputPortsSummaryWrapper. Any other type throws ClassCastException.
		messageData = (IOptOutputPortsSummaryWrapper) currentMessage;
	
			super.add(new ViewOptionalOutputPortsSummaryPanel(nodeView, messageData));

			// The button row is added after the summary, so it comes after the summary in the
			// container's add order.
			Addrefresh();
	}

	//------------------------------------------------------------------------
	// Private methods
	//------------------------------------------------------------------------
	
	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
    	// The row asks for 206 by 30 pixels, the same size used by the other summary renderers.
    	refreshPanel.setPreferredSize(new Dimension (206,30));
    		
    	refreshPanel.setBackground(Color.WHITE);
    	JButton ref = new JButton("Refresh");
    	// This renderer handles its own button, so the click arrives at actionPerformed.
    	ref.addActionListener(this);  
    	refreshPanel.add(ref);
    	super.add(refreshPanel);
	}

	//------------------------------------------------------------------------
	// ActionListener implementation
	//------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e) {
		//Create a new Message to completely redraw the panel
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshAdditionOutputCommand");
		// The return address comes from the inherited nodeView, the same view initialize gave to
		// the summary panel.
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		// The envelope is sent with no message added here, only its command name and return
		// address.
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	
	}
	
}
