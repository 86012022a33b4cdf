/*
 * Shows a node's system inventory in a renderer panel followed by a Refresh button. draw looks up
 * the "SystemInventoryMessage" wrapper and defers to the base draw only when it is present.
 * initialize casts that wrapper and adds a ViewSystemInventoryPanel plus the button row. A click
 * mails a "RefreshInventoryCommand" envelope through the manager's router, with the view's address
 * as return address.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {
	private ISystemInventoryWrapper messageData;
	 
	//***************************************************************************************************************************
	//  PUBLIC INTERFACE METHODS
	//***************************************************************************************************************************

	

	
	@Override
	public void draw(INodeView aNodeView) {
		// Stored in the inherited currentMessage so that initialize can cast it later.
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
		
		// A null lookup leaves the panel untouched.
		if ( currentMessage != null) {

			super.draw( aNodeView );
		
		}
	}


	@Override
	protected void initialize() {
		// The cast fails with ClassCastException if the wrapper is not an ISystemInventoryWrapper.
		messageData =  (ISystemInventoryWrapper) currentMessage;
		super.add( new ViewSystemInventoryPanel(nodeView, messageData) );
		Addrefresh();
	
	}
	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension( 206,30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref= new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
	}
	@Override
	public  void actionPerformed(ActionEvent e){
		// Unlike the events refresh, no message is added to this envelope; it carries only its
		// type and return address.
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshInventoryCommand");
	
		String returnAddress = nodeView.getAddress(); // To pass a message a model, we need to set return address 
		
	
		lEnvelope.setReturnAddress(returnAddress);

	    nodeView.getManager().getRouter().mailEnvelope(lEnvelope);	

	}
		
}
