/*
 * Shows the retimer ports summary panel with a Refresh button beneath it, when the node carries a
 * RetimerPortsSummary message. initialize builds the summary panel, keeps the wrapper's AID array
 * and adds the button. Pressing the button mails a RefreshRetimersCommand envelope to the node's
 * router. The envelope holds a TL1CommandMessage carrying those AIDs. The click handler relies on
 * initialize having already set aidArr and on nodeView being set.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewRetimerPortsSummaryPanel;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RetimerStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener{

	private IRetimerPortsSummaryWrapper messageData;
	/**
	 * AIDs captured in initialize and sent with each refresh; null until initialize runs.
	 */
	private String [] aidArr;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("RetimerPortsSummary");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IRetimerPortsSummaryWrapper) currentMessage;
		super.add(new ViewRetimerPortsSummaryPanel(nodeView,messageData));
		// Captured here, so a refresh sends the AIDs of the message present when the panel was
		// built.
		aidArr= messageData.getAid();

		Addrefresh();
	}

	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
		// A white strip of 206 by 30 pixels that holds the single button.
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		// The renderer itself handles the click, in actionPerformed.
		ref.addActionListener(this);
		refreshPanel.add(ref);

		super.add(refreshPanel);
	}

	public void actionPerformed(ActionEvent e) {

		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshRetimersCommand");
		// The node's address becomes the envelope's return address.
		String   returnAddress = nodeView.getAddress();
		IStringMessage  lrtm_msg = MessagePool.getStringMessage("TL1CommandMessage");
		// The AID array is stored under the key AID.
		lrtm_msg.setStringArray("AID",aidArr);
		lEnvelope.addMessage(lrtm_msg);
		lEnvelope.setReturnAddress(returnAddress);

		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
}
