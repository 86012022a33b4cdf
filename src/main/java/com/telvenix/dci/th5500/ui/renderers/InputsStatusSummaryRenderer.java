/*
 * Shows the summary of all input ports, a Refresh button and the system settings, all fed from the
 * node's InputPortsSummary wrapper. draw hands on to the base class only when that wrapper exists,
 * and pressing Refresh mails a RefreshInputsCommand envelope through the manager's router.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewInputPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewSystemSettingsPanel;
import com.telvenix.dci.th5500.ui.wrappers.IInputPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class InputsStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {
	private IInputPortsSummaryWrapper messageData;

	public void draw(INodeView aNodeView) {

		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortsSummary");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IInputPortsSummaryWrapper) currentMessage;

		super.add(new ViewInputPortsSummaryPanel(nodeView, messageData));
		// The order of adds sets the layout: summary panel, then the refresh row, then the
		// settings panel, which is built from the same wrapper.
		Addrefresh();
		super.add(new ViewSystemSettingsPanel(nodeView, messageData));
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

	@Override
	public void actionPerformed(ActionEvent ev) {
		
		
		// Unlike the shelf and NTP refreshes, this envelope holds no message; the command name and
		// the return address are all it carries.
		IMessageEnvelope lEnvelope = new MessageEnvelope(
				"RefreshInputsCommand");
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
}
