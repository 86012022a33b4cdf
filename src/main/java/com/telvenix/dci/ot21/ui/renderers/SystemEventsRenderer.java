/*
 * Shows a node's SystemEventsMessage beneath a query sub-panel and sends event requests built from
 * that panel's inputs. The constructor seeds the query panel from an envelope and wires its
 * command to sendRequest through PackageAndSendRequestCommand. Draw looks the message up by ID and
 * defers to the base panel only when present, and initialize adds the query panel, then the events
 * view. A single GetSystemEventsClickCommand is reused: sendRequest overwrites its row count, type
 * and AID from the panel before firing it.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.SystemEventsQuerySubPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewSystemEventsPanel;
import com.telvenix.dci.ot21.ui.uicommands.GetSystemEventsClickCommand;
import com.telvenix.dci.ot21.ui.wrappers.SystemEventsMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JPanel;

public class SystemEventsRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemEventsMessageWrapper messageData = null;
	private SystemEventsQuerySubPanel queryPanel = null;
	private JPanel queryJPanel = null;
	private GetSystemEventsClickCommand eventsRequest = null;
	private IExecuteCommand userSubmittal = null;
	private IMessageEnvelope initialMessageEnvelope = null;

	public SystemEventsRenderer(
		IMessageEnvelope aMessageEnvelope)
	{
		super();

		// Stored before prePanelSetup because setByMessage reads it there.
		initialMessageEnvelope = aMessageEnvelope;

		this.prePanelSetup();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "SystemEventsMessage" );

		// With no SystemEventsMessage nothing is drawn, including the query panel.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		this.messageData = (SystemEventsMessageWrapper)currentMessage;

		super.add( queryJPanel );

		// Copying the query type before the view panel is built lets ViewSystemEventsPanel see it;
		// a null type leaves the wrapper's value as it was.
		if ( queryPanel.getQueryType() != null ) {
			this.messageData.setString( "QueryType", queryPanel.getQueryType() );
		}

		super.add(new ViewSystemEventsPanel( this.nodeView, this.messageData));

	}

	private void prePanelSetup() {
	    this.queryPanel = new SystemEventsQuerySubPanel();

	    // Fills the query fields from the envelope given to the constructor.
	    this.queryPanel.setByMessage( initialMessageEnvelope );

	    this.eventsRequest = new GetSystemEventsClickCommand();

	    this.userSubmittal = new PackageAndSendRequestCommand( this );
		// connect the panel's command to the send request.
		this.queryPanel.setCommand( this.userSubmittal );

		// The panel is built after its command is set, so the submit action is already in place.
		this.queryJPanel = this.queryPanel.createPanel();
	}

	/**
	 * Called by PackageAndSendRequestCommand when the user submits; the same command object is
	 * updated and resent each time.
	 */
	protected void sendRequest() {

		this.eventsRequest.setRowCount( this.queryPanel.getRowCount() );
		this.eventsRequest.setDataType( this.queryPanel.getQueryType() );
		this.eventsRequest.setAID( this.queryPanel.getAID() );

		// If no node view has been set, the request is prepared but never fired.
		if ( this.nodeView != null ) {
			this.nodeView.fireCommand( this.eventsRequest );
		}
	}

	/**
	 * Bridges the query panel's submit action to sendRequest on the renderer it was given.
	 */
	private class PackageAndSendRequestCommand implements IExecuteCommand {

		SystemEventsRenderer thisRenderer;

		public PackageAndSendRequestCommand(
			final SystemEventsRenderer aRenderer) {
			this.thisRenderer = aRenderer;
		}

		@Override
		public void execute() {
			this.thisRenderer.sendRequest();
		}

	}

}
