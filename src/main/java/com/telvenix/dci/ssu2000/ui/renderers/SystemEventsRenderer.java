/*
 * Renders the events and alarms list as a single SystemEventsPanel built from the node's
 * EventsAndAlarmsMessage. draw skips the base draw when no such message is present, so nothing is
 * drawn without one.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemEventsPanel;
import com.telvenix.dci.ssu2000.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.EventsAndAlarmsMessageWrapper;

public class SystemEventsRenderer extends AbstractRendererPanel implements IRenderer {

	private EventsAndAlarmsMessageWrapper messageData = null;
	private EventsAndAlarmsClickCommand myCommand = new EventsAndAlarmsClickCommand();
	private IMessageEnvelope initialMessageEnvelope = null;
	
	/**
	 * The envelope is only stored in a field; the rendering path here reads its message from the
	 * node view instead.
	 */
	public SystemEventsRenderer( IMessageEnvelope aMessageEnvelope ) {
		initialMessageEnvelope = aMessageEnvelope;
	}
	
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("EventsAndAlarmsMessage");
		if( currentMessage != null )
			super.draw( aNodeView );
	}

	@Override
	protected void initialize() {
		messageData = (EventsAndAlarmsMessageWrapper) currentMessage;		
		super.add( new SystemEventsPanel( nodeView, messageData ) );
	}

}
