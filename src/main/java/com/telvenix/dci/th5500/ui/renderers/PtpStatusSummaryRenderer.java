/*
 * Shows the PTP ports summary panel with a Refresh button beneath it. draw proceeds only when a
 * PtpPortsSummary wrapper exists, and initialize builds the summary panel and then the refresh
 * row. A refresh click comes to actionPerformed, which uses the AIDs of the wrapper stored in
 * initialize.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PtpStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {

	private PtpPortsSummaryWrapper messageData;
	
	

	public void draw(INodeView aNodeView) {
		// With no PtpPortsSummary wrapper, nothing is built.
		currentMessage = aNodeView.getMessageWrapperByMessageID("PtpPortsSummary");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	
	protected void initialize() {
		// Stored so that actionPerformed can read the port AIDs later.
		messageData = (PtpPortsSummaryWrapper) currentMessage;
		super.add(new ViewPtpPortsSummaryPanel(nodeView, messageData));
		this.addRefresh();

	}

	/**
	 * Adds a white row holding a Refresh button, with this renderer as the button's listener.
	 */
	private void addRefresh(){
		JPanel refreshPanel = WidgetFactory.createNormalPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		  ref.addActionListener(this);
		  refreshPanel.add(ref);
		  super.add(refreshPanel);
	}


	/**
	 * Sends the PTP refresh command.
	 */
	public void actionPerformed(ActionEvent ev) {
		// Sets the wrapper's AID array on a pooled TL1CommandMessage and mails a RefreshPtpCommand
		// envelope addressed back to this node view.
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshPtpCommand");
		 IStringMessage ptp_msg = MessagePool
			.getStringMessage("TL1CommandMessage");
		 ptp_msg.setStringArray("AID", messageData.getAidArr());
		 String returnAddress = nodeView.getAddress();
		 lEnvelope.setReturnAddress(returnAddress);
		 nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}


	

}
