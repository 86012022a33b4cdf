/*
 * Renders GPS port status from the node's "GPSPortStatusMessage" wrapper and adds a Refresh button
 * after the status panel. The renderer is also the button's listener. A click mails a
 * "RefreshGpsCommand" envelope through the node manager's router, with this node's address set as
 * the return address.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewGpsPortStatusPanel;
import com.telvenix.dci.timesource.ui.wrappers.IGpsPortStatusWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GpsPortStatusRenderer extends AbstractRendererPanel implements IRenderer,ActionListener
{

	private IGpsPortStatusWrapper messageData;

	public GpsPortStatusRenderer()
	{
		super();
	}

	@Override
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSPortStatusMessage");
		//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}

	@Override
	protected  void initialize()
	{
		messageData = (IGpsPortStatusWrapper)currentMessage;
		super.add(new ViewGpsPortStatusPanel(nodeView,messageData));
		// The refresh row is added only after the status panel, so it follows that panel in the
		// container.
		Addrefresh();
	}
	private void Addrefresh()
	{
		JPanel refreshPanel = new JPanel();
		// A fixed 206 by 30 pixel white strip holds the button.
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);

	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Each click builds and sends a new envelope; the button itself does not redraw any panel.
		IMessageEnvelope lEnvelope =  new MessageEnvelope("RefreshGpsCommand");
		String returnAddress =  nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

	}
}
