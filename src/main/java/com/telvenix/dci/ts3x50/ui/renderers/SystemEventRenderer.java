package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.PerformanceMessagePanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.SystemEventsPanel;
import com.telvenix.dci.ts3x50.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.ts3x50.ui.wrappers.EventsAndAlarmsMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.PerformanceMessageWrapper;

/**
 * This class provides the view of a Node's EventsAndAlarmsMessage and PerformanceMessage.
 */
public class SystemEventRenderer extends AbstractRendererPanel implements IRenderer
{
  	private EventsAndAlarmsMessageWrapper messageData          = null;
	/**
	 * Both previous wrappers are compared by reference, not by content, to tell which message
	 * changed since the last draw.
	 */
	private EventsAndAlarmsMessageWrapper prevEventAndAlarmsData    = null;
  	private PerformanceMessageWrapper preformanceMessageData   = null;
  	private PerformanceMessageWrapper prevPreformanceMessageData   = null;
  	private EventsAndAlarmsClickCommand myCommand              = new EventsAndAlarmsClickCommand();
  	private IMessageEnvelope initialMessageEnvelope        = null;

    /**
     * When constructed, this renderer needs the initial set
     * of messages that provided to initialize it.
     * 
     * @param aMessageEnvelope - the IMessageEnvelope.
     */
    public SystemEventRenderer(IMessageEnvelope aMessageEnvelope)
    {
      super();

      initialMessageEnvelope = aMessageEnvelope;
    }
    
	/**
	 * 
	 * @see IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		//
		// Get the current messages from the nodeView.
		//
	    messageData = (EventsAndAlarmsMessageWrapper)aNodeView.getMessageWrapperByMessageID("EventsAndAlarmsMessage");
		preformanceMessageData = (PerformanceMessageWrapper)aNodeView.getMessageWrapperByMessageID("PerformanceMessage");

		// The most recently changed message becomes the current one.
		if (messageData != prevEventAndAlarmsData)
		{
			prevEventAndAlarmsData = messageData;
			currentMessage = messageData;
		}
		// Checked after the events message, so if both changed in the same call, the performance
		// message becomes current.
		if (preformanceMessageData != prevPreformanceMessageData)
		{
			prevPreformanceMessageData = preformanceMessageData;
			currentMessage = preformanceMessageData;
		}

		// If neither wrapper changed, currentMessage keeps its last value and the view is drawn
		// again. It stays null only until one of the two messages first arrives.
		if(currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	/**
	 * If the currentMessage is not null, then super.draw(...) will invoke this method.
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel
	 */
	protected void initialize()
	{
		// Either wrapper may be null here, because drawing needs only one of them. Each panel is
		// added only for a message that exists.
		if (messageData != null)
		{
			super.add(new SystemEventsPanel(nodeView, messageData));
		}
		
		if (preformanceMessageData != null)
		{
			super.add(new PerformanceMessagePanel(nodeView, preformanceMessageData));
		}
	}
	
	/** 
	 * Execute this command on a subject
	 */
	public void execute(INodeProxy aProxy)
	{
	  // This request carries no Type or Count fields, unlike the one built by
	  // EventsAndAlarmsClickCommand.
	  MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
	  String returnAddress       = aProxy.getAddress();
	  IStringMessage message     = new StringMessage("EventsAndAlarmsMessage");

	  anEnvelope.addMessage(message);
	  anEnvelope.setReturnAddress(returnAddress);
	  aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
