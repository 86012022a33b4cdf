/*
 * Shows the threshold settings held in the node's MonitoringConfigMessage, with a Refresh button
 * that asks the device for its sync settings again. draw keeps the node view it was given and
 * hands on to the base class only when the wrapper exists. initialize adds the threshold panel and
 * the refresh row. Pressing Refresh sends a TL1 RTRV-SYNC command through the router of that kept
 * view.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdSPRDPanel;
import com.telvenix.dci.th5500.ui.wrappers.IMonitoringConfigMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MonitoringConfigurationRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {
	
	private IMonitoringConfigMessageWrapper messageData;
	/**
	 * Set on every draw call, even when no wrapper is found, and read by actionPerformed for the
	 * return address and the router.
	 */
	private INodeView view = null;

	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView) {
		
		this.view = aNodeView;
		currentMessage = aNodeView.getMessageWrapperByMessageID("MonitoringConfigMessage");
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
		
	}
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
	 */
	protected void initialize() {
		messageData = (IMonitoringConfigMessageWrapper)currentMessage;
		
		super.add(new ViewThresholdSPRDPanel(nodeView, messageData));
		Addrefresh();
	}
	
private void Addrefresh() {
		
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
		
	}
	public void actionPerformed(ActionEvent e) {

		view.getPathAsString();
		String returnAddress = view.getAddress();
		
			IStringMessage monitor_msg = MessagePool.getStringMessage("TL1CommandMessage");
			// The TL1 command message carries the command RTRV-SYNC with AID CLK and a blank TID.
			// It is packed into a MonitoringConfig envelope stamped with this view's address as
			// its return address.
			IMessageEnvelope lEnvelope = new MessageEnvelope("MonitoringConfig");
			lEnvelope.setReturnAddress(returnAddress);
			monitor_msg.setString("Command", "RTRV-SYNC");
			monitor_msg.setString("TID", "");
			monitor_msg.setString("AID", "CLK");
			lEnvelope.addMessage(monitor_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}

}
