package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.tsg3800.ui.messagepanels.SystemEventsQuerySubPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewSystemEventsPanel;
import com.telvenix.dci.tsg3800.ui.uicommands.GetSystemEventsClickCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.SystemEventsMessageWrapper;

import javax.swing.JPanel;

public class SystemEventsRenderer extends AbstractRendererPanel implements IRenderer
{
	private SystemEventsMessageWrapper messageData = null;
	private SystemEventsQuerySubPanel queryPanel = null;
	// This is the top half of the screen where the user sets up their query
	private JPanel queryJPanel = null;
	// Instance of the interface responding to events (enter press, etc) on the top panel
	private IExecuteCommand userSubmittal = null;
	private IMessageEnvelope initialMessageEnvelope = null;

	public SystemEventsRenderer(IMessageEnvelope aMessageEnvelope)
	{
		initialMessageEnvelope = aMessageEnvelope;
		// The query panel is built and added here, before any draw.
		this.prePanelSetup();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		// Fetch the system events message from the view
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemEventsMessage");
		// super.draw is called even when the view holds no system events message.
		super.draw(aNodeView);
	}
	
	/**
	 * Adds the query panel on top and the system events panel below it
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#initialize()
	 */
	protected void initialize()
	{
		messageData = (SystemEventsMessageWrapper) currentMessage;
		// The query panel is the same instance added in prePanelSetup and is added before the
		// events panel.
		super.add(queryJPanel);
		super.add(new ViewSystemEventsPanel((nodeView), messageData));
	}
	
	/*****
	 * The pre panel setup initializes the user configurable query panel
	 * and displays it
	 */
	private void prePanelSetup()
	{
		// Build and display the top (user input) panel
		queryPanel = new SystemEventsQuerySubPanel();
		// The query panel is seeded from the envelope given to the constructor.
		queryPanel.setByMessage(this.initialMessageEnvelope);
		
		// When the user wants to send the query, this command is fired
		userSubmittal = new PackageAndSendRequestCommand(this);			
		// Submitting the query calls sendRequest through this command.
		queryPanel.setCommand(userSubmittal);
		// Build the panel
		this.queryJPanel = queryPanel.createPanel();
		// Put it up on screen
		super.add(this.queryJPanel);
	}

	/*****
	 * Sends the request for new data
	 */
	protected void sendRequest()
	{	
		GetSystemEventsClickCommand eventsRequest = 
			new GetSystemEventsClickCommand();
		// Tell it which aid and what type of query we are running
		eventsRequest.setDataType(queryPanel.getQueryType());
		// Query type and AID are read from the panel when the user submits, not at setup.
		eventsRequest.setAID(queryPanel.getAID());
		
		nodeView.fireCommand(eventsRequest);
	}


	/*****
	 * Calls back to the renderer when the user is ready
	 */
	private class PackageAndSendRequestCommand implements IExecuteCommand
	{
		// Renderer
		SystemEventsRenderer thisRenderer;
		
		public PackageAndSendRequestCommand(SystemEventsRenderer aRenderer)
		{
			thisRenderer = aRenderer;
		}
		
		/* (non-Javadoc)
		 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
		 */
		public void execute() {
			thisRenderer.sendRequest();
		}
	}
}
