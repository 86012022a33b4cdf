package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.SystemEventsPanel;
import com.telvenix.dci.th5500.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.th5500.ui.wrappers.EventsAndAlarmsMessageWrapper;

/**
 *
 * Renders the system events in a table depending if the available messages
 * Extends AbstractRenderPanel which allows a particular behavior to be displayed
 *
 */

public class SystemEventRenderer extends AbstractRendererPanel implements IRenderer
{
	/**
	 * EventsAndAlarmsMessageWrapper wrapper class
	 */
	private EventsAndAlarmsMessageWrapper messageData=null;

	private EventsAndAlarmsClickCommand myCommand=new EventsAndAlarmsClickCommand();
	private IMessageEnvelope initialMessageEnvelope=null;
	
	public SystemEventRenderer(IMessageEnvelope aMessageEnvelope)
	{
		initialMessageEnvelope = aMessageEnvelope;
	}
	



	/**
	 * Draws a particular system events wrapper
	 */

	public void draw(INodeView aNodeView)
	{
		// Drawing is skipped until the node holds an "EventsAndAlarmsMessage" wrapper.
		currentMessage=aNodeView.getMessageWrapperByMessageID("EventsAndAlarmsMessage");
		if (currentMessage!=null)
		{
			super.draw(aNodeView);
		}
	}

	/**
	 * Used to populate the information associated with this particular message envelope with a particular node
	 * @param aProxy
	 */

	public void execute(INodeProxy aProxy)
	{
		// Requests event data with a single "EventsAndAlarmsMessage". The reply goes back to the
		// proxy's own address, which is the message ID that draw looks for.
		MessageEnvelope anEnvelope=new MessageEnvelope("GetEventData");
		String returnAddress=aProxy.getAddress();
		IStringMessage message=new StringMessage("EventsAndAlarmsMessage");
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

	/**
	 * Used to initialize this particular system events render
	 */

	protected void initialize()
	{
		// The wrapper found in draw must be an EventsAndAlarmsMessageWrapper, or this cast fails.
		messageData=(EventsAndAlarmsMessageWrapper)currentMessage;
		super.add(new SystemEventsPanel(nodeView, messageData));
	}

}
