package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.SystemEventsQuerySubPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewSystemEventsPanel;
import com.telvenix.dci.prr10.ui.uicommands.GetSystemEventsClickCommand;
import com.telvenix.dci.prr10.ui.wrappers.SystemEventsMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JPanel;

/**
 * This panel renders the PRR-10 system events messages.
 *
 */
public class SystemEventsRenderer
	extends AbstractRendererPanel implements IRenderer
{

	/** the messaging data */
	private SystemEventsMessageWrapper messageData = null;
	
	/** the user request form panel */
	private SystemEventsQuerySubPanel queryPanel=null;
	/** a Jpanel version of the query form */
	private JPanel queryJPanel=null;
	
	/** User requests a message be sent */
	private IExecuteCommand userSubmittal=null;
	
	/** optional initial message to populate query form with */
	private IMessageEnvelope initialMessageEnvelope=null;
	
	/**
	 * Initialize with a message.
	 * @param aMessageEnvelope
	 */
	public SystemEventsRenderer(IMessageEnvelope aMessageEnvelope)
	{        
		super();
		initialMessageEnvelope=aMessageEnvelope;
		// The query form is built in the constructor, before any draw, so queryJPanel already
		// exists when initialize adds it.
		prePanelSetup();
	}


	@Override
	public void draw(INodeView aNodeView)
	{
		// There is no null check here, so initialize may run with a null message and pass null to
		// the events panel.
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemEventsMessage");		
		super.draw(aNodeView);
	}

	@Override
	protected void initialize()
	{
		// Convert to concrete type
		this.messageData = (SystemEventsMessageWrapper)currentMessage;
		super.add(queryJPanel);        
		super.add(new ViewSystemEventsPanel(nodeView, messageData));
	}
	/**
	 * This renders the form panel for the user
	 * 
	 * it needs to be called before initialize, which adds the form panel
	 *
	 */
	private void prePanelSetup(){
		queryPanel=new SystemEventsQuerySubPanel();
		queryPanel.setByMessage(initialMessageEnvelope);
		// Submitting the form runs this command, which calls sendRequest on this renderer.
		userSubmittal= new PackageAndSendRequestCommand(this);
		queryPanel.setCommand(userSubmittal);
		queryJPanel=queryPanel.createPanel(); 
		super.add(queryJPanel);
	}
	
	/**
	 * The user has requested a message be sent, send the message
	 */
	protected void sendRequest()
	{
		// The request takes the query type and AID from the form as it stands when submitted, not
		// from the initial message.
		GetSystemEventsClickCommand eventsRequest;
		eventsRequest = new GetSystemEventsClickCommand();
		eventsRequest.setDataType(queryPanel.getQueryType());
		eventsRequest.setAID(queryPanel.getAID());
		nodeView.fireCommand(eventsRequest);

	}
	/**
	 *  Sends a request
	 */
	private class PackageAndSendRequestCommand
	implements IExecuteCommand
	{

	
		SystemEventsRenderer thisRenderer;

		/**
		 * 
		 * @param aRenderer
		 */
		public PackageAndSendRequestCommand( SystemEventsRenderer aRenderer )
		{
			thisRenderer = aRenderer;
		}		

		/**
		 * Asks the renderer to send the request
		 */
		public void execute()
		{
			thisRenderer.sendRequest();
		}
	}		
}
