/*
 * Shows a summary of the node's ports plus a Refresh button that asks for fresh data. draw
 * proceeds only when the summary message exists. initialize adds the summary panel, keeps the
 * message's AID array and appends the button row. Clicking the button mails a refresh command
 * carrying those AIDs, with the node's address as the return address.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewE422PortsSummaryPanel;
import com.telvenix.dci.tp.ui.wrappers.IE422PortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class E422StatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener{
private IE422PortsSummaryWrapper messageData;
/**
 * Captured once in initialize, so a click sends the AIDs of the summary that was shown when the
 * panel was built.
 */
private String[] aidArr;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("E422PortsSummary");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}		
	}
	protected void initialize() {
		messageData = (IE422PortsSummaryWrapper)currentMessage;
		super.add(new ViewE422PortsSummaryPanel(nodeView, messageData));
		aidArr = messageData.getAid();
		Addrefresh();		
	}
	
	private void Addrefresh(){
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
	}
	public void actionPerformed(ActionEvent e) {
	
		// A new envelope is built on every click, so each press sends its own request.
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshE422Command");
		String returnAddress = nodeView.getAddress();
		IStringMessage le422_msg = MessagePool.getStringMessage("TL1CommandMessage");
		le422_msg.setStringArray("AID", aidArr);
		lEnvelope.addMessage(le422_msg);				
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}
}
