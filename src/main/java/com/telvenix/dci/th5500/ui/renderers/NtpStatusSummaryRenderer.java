package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NtpStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {

	// The message data - instructed to cast as INtpPortsSummaryWrapper
	// object.
	private INtpPortsSummaryWrapper messageData;
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Overridden here to ensure that there are related messages available.
	 * <p>
	 * Do not do anything if idle.
	 */
	public void draw(INodeView aNodeView) {

		// Get the given message wrapper
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("NtpPortsSummary");

		// Without an NtpPortsSummary wrapper the panel is not redrawn.
		if (currentMessage != null)
			super.draw(aNodeView);

	}

	/**
	 * DCI Population this renderer with the panels suitable to display the NTP
	 * ports summary data contained in the given message.
	 */
	protected void initialize() {

		// Cast to proper message type
		messageData = (INtpPortsSummaryWrapper) currentMessage;
		
		// Main panel: management panel
		super.add(new ViewNtpPortsSummaryPanel(nodeView, messageData));
		// Added after the summary panel so the Refresh button appears below it.
		Addrefresh();
	}
	
	/**
	 * Adds a panel containing a "Refresh" button.
	 * <br>
	 */


	private void Addrefresh(){
		
		
		JPanel refreshPanel = new JPanel();
    	refreshPanel.setPreferredSize(new Dimension(206,30));
    	refreshPanel.setBackground(Color.WHITE);
    	
    	JButton ref = new JButton("Refresh");
       
    	ref.addActionListener(this);	
    	
    	refreshPanel.add(ref);
    			
    	super.add(refreshPanel);	
    	
	}
	
	
	public void actionPerformed( ActionEvent ev )
	  {
		// This request carries no message, only the RefreshNtpCommand name and a return address,
		// so it does not depend on the summary data.
		IMessageEnvelope lEnvelope = new MessageEnvelope(	"RefreshNtpCommand");
		
		String  returnAddress = nodeView.getAddress();
		
		// Replies are routed back to this node view.
		lEnvelope.setReturnAddress(returnAddress);
		
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

		  }
}
