/*
 * Shows GPS port status with a Refresh button. draw continues only when the node has the GPS port
 * status message. initialize adds a note panel when the system mode is PRR, then the status panel,
 * stores the port AID and appends the button row. A click mails a refresh command for that single
 * AID, with the node's address as the return address.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.messagepanels.ViewGpsPortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GpsPortStatusRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {
	private IGpsPortStatusWrapper messageData;
	/**
	 * A single AID string taken from the status message in initialize; on refresh it is sent as a
	 * plain string field rather than an array.
	 */
	private String aidArr;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("GpsPortStatusMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IGpsPortStatusWrapper)currentMessage;
		// The note is added ahead of the status panel and only in PRR mode; every other mode gets
		// no note.
		if(messageData.getString("GpsSysMode").equals("PRR"))
			super.add(msgPanel());
		super.add(new ViewGpsPortStatusPanel(nodeView, messageData));
		aidArr = messageData.getAid();
		Addrefresh();
	}

	private JPanel msgPanel(){
		JPanel pResult = WidgetFactory.createTitlePanel("");
		// HTML text lets the label render the bold, sized NOTE prefix.
		String lbText = "<html> <FONT SIZE= 3> <B>NOTE :</B> GPS is always ENABLED in PRR Mode.";
		JLabel lb = new JLabel(lbText);
		pResult.add(lb);
		return pResult;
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
	
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshGPSCommand");
		String returnAddress = nodeView.getAddress();
		IStringMessage lgps_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lgps_msg.setString("AID", aidArr);
		lEnvelope.addMessage(lgps_msg);				
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}
	
}
