/*
 * Shows a node's events-and-alarms data in a renderer panel with a Refresh button beneath it. draw
 * looks up the node's "EventsAndAlarmsMessage" wrapper and hands off to the base panel only when
 * one exists. initialize casts that stored wrapper, adds a ViewSystemEventsPanel and then the
 * refresh row. Pressing Refresh mails a "RefreshAlarmCommand" envelope through the view manager's
 * router, with a pooled "TL1CommandMessage" inside and the view's address as return address.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemEventsPanel;
import com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SystemEventsRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {

	/**
	 * Refers to the same object as currentMessage once initialize has cast it, and stays null
	 * before that.
	 */
	private IEventsAndAlarmsWrapper messageData	= null;  			      // Wrapper interface to data
	private IMessageEnvelope  initialMessageEnvelope = null;	  // Envelope passed in at construction
	
    //**************************************************************************************************************
    //!
    /// 	
    /// \brief Public: constructor
    /// 
    ///*************************************************************************************************************	
	public SystemEventsRenderer(IMessageEnvelope aMessageEnvelope) {
		initialMessageEnvelope = aMessageEnvelope;
	}

	 
	//***************************************************************************************************************************
	//  PUBLIC INTERFACE METHODS
	//***************************************************************************************************************************

	

	
	@Override
	public void draw(INodeView aNodeView) {
		// The lookup result goes into the inherited currentMessage field, which initialize casts
		// later.
		currentMessage = aNodeView.getMessageWrapperByMessageID("EventsAndAlarmsMessage");
		
		// When the node has no such wrapper, the panel is left as it is, so nothing is built from
		// missing data.
		if ( currentMessage != null) {

			super.draw( aNodeView );
		
		}
	}


	@Override
	protected void initialize() {
		// The cast throws ClassCastException if the stored wrapper does not implement
		// IEventsAndAlarmsWrapper.
		messageData =  (IEventsAndAlarmsWrapper)currentMessage;
		super.add( new ViewSystemEventsPanel(nodeView, messageData) );
		Addrefresh();
	
	}
	private void Addrefresh() {
		JPanel refreshPanel = new JPanel();
		// A fixed 206 by 30 pixel preferred size; the enclosing layout manager may still size the
		// row differently.
		refreshPanel.setPreferredSize(new Dimension( 206,30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref= new JButton("Refresh");
		// The renderer itself receives the click through its actionPerformed.
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
	}
	@Override
	public  void actionPerformed(ActionEvent e){
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshAlarmCommand");
	
		String returnAddress = nodeView.getAddress(); // To pass a message a model, we need to set return address 
		
		// The inner message is taken from MessagePool by name rather than built here, unlike the
		// envelope.
		IStringMessage lalarm_msg = MessagePool.getStringMessage("TL1CommandMessage");
		lEnvelope.addMessage(lalarm_msg);
		lEnvelope.setReturnAddress(returnAddress);

	    nodeView.getManager().getRouter().mailEnvelope(lEnvelope);	

	}
		
}
