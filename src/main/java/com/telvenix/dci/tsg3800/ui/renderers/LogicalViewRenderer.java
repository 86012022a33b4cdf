package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewBuilder;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewErrorHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.uicommands.AlarmStatusClickCommand;
import com.telvenix.dci.tsg3800.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.LogicalViewMessageWrapper;

import java.io.InputStream;

import javax.swing.JPanel;

/**
*
* The logical view renderer loads and strings together the relevent ui elements
* and displays them on screen
*/

public class LogicalViewRenderer extends AbstractRendererPanel
implements IRenderer, IComponent
{

	/***
	 * The file path and name to the xml file that defines the logical view
	 */
	private final static String TSG3800FileLocation = "com.telvenix.dci.tsg3800.ui.widgets.logicalview.tsg3800logicalview.xml";
	
	/** The <code>JPanel</code> that contains the logical view panel */
	private JPanel logicalViewPanel = null;
	
	/** The <code>IMesageEnvelope</code> that contains the logical view data */
	private IMessageEnvelope envelope = null;

	/** The <code>IMesageEnvelope</code> that contains the next logical view data */
	private IMessageEnvelope nextEnvelope = null;

	/** The <code>INodeProxy</code> that is used to communicate with the hardware */
	private INodeProxy proxy = null;
	
	/***
	 * Constructor - stores the proxy and the initial envelope
	 * @param aProxy the <code>INodeProxy</code> used to reach the node
	 * @param anEnvelope the <code>IMessageEnvelope</code> that is used for initial seed data
	 */
	public LogicalViewRenderer(final INodeProxy aProxy, final IMessageEnvelope anEnvelope)
	{
		super();
		
		this.envelope = anEnvelope;
		this.proxy = aProxy;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(final INodeView aNodeView)
	{
		// getMessage may return null, either with no envelope or when the next envelope is already
		// current; unlike the other renderers, super.draw is called anyway.
		currentMessage = getMessage();
		super.draw(aNodeView);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
	 */
	protected void initialize()
	{
		// Read file, populate JPanel
		createLogicalView();	
	}

	/***
	 * Returns the stub data for the logical view, or null if there is
	 * no envelope or the next envelope is already current
	 * @return <code>ILogicalViewWrapper  </code>
	 */
	private ILogicalViewWrapper getMessage()
	{

		if ( this.envelope == null )
		{
			return null;
		}
		
		// After nextEnvelope has been adopted, further draws return null until a bus event
		// supplies a different envelope object.
		if ( nextEnvelope == this.envelope )
		{
			return null;
		}
		
		// nextEnvelope is set by notifyOfLogicalViewInitialBusEvent; when present it replaces the
		// current envelope before wrapping.
		if ( nextEnvelope != null )
		{
			this.envelope = nextEnvelope;
		}

		StringMessage lMessage;
		ILogicalViewWrapper lReturnWrapper;
		
		// The message is wrapped in a wrapper interface chosen for the
		// page that displays it

		lMessage = new StringMessage("LogicalViewStub");

        // Wrap it
        lReturnWrapper = new LogicalViewMessageWrapper();
        // The wrapper always carries the fixed "LogicalViewStub" message; nothing from the
        // envelope is put into it.
        lReturnWrapper.setWrapperMessage(lMessage);
        
		return lReturnWrapper;
	}

	/***
	 * Populates the logical view
	 */
	private void createLogicalView()
	{
		// Stream represents the file containing THIS logical view

	    try
	    {
			// Any exception from here to the end of the block skips the catch-free path, so the
			// panel is never added to this renderer.
			InputStream file = FileUtility.getInputStream(LogicalViewRenderer.TSG3800FileLocation);
			
			// A JPanel parsed which will be added to THIS renderer panel
			JPanel lPanel;
			
			// The ILogicalViewHandler will handle the xml events
			LogicalViewHandler handler = new LogicalViewHandler(proxy);
			
			// The ILogicalViewErrorHandler will handle the xm errors
			LogicalViewErrorHandler errorHandler = new LogicalViewErrorHandler();
						
			// Attempt to load the logical view
			// it either succeeds or fails
			boolean success = LogicalViewBuilder.parsePanel(proxy, file, handler, errorHandler);
	
			// A failed parse still adds an empty panel and still sends the initial bus event.
			if (success)
			{
				// It worked - get the panel
				lPanel = handler.getPanel();
			}
			else
			{
				// It failed - fall back to an empty panel
				lPanel = new JPanel();
			}

			// Set up the logical view so it links to the alarm
			LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(this.envelope);
			// The event carries this.envelope, which getMessage may already have replaced with
			// nextEnvelope.
			event.initialize();
			proxy.getManager().getBus().notify(event);
			
			// Add these components to our logical view
			super.add(lPanel);
			
		}
		catch (Exception exc)
		{
			// Only a debug line is logged; the exception itself is dropped.
			DCILog.debug("LogicalViewRenderer:createLogicalView() - could not get xml file");
		}
	    
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IComponent#notifyOfLogicalViewInitialBusEvent(com.telvenix.dci.sm.ui.widgets.IBusEvent)
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		// The cast requires every event delivered here to be a LogicalViewInitialBusEvent.
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
		// The next draw adopts this envelope; if it is the same object as the current one,
		// getMessage returns null instead.
		nextEnvelope = initialEvent.getCurrentMessage();
		
		// Without a proxy the envelope is still stored, but the alarm status command is not run.
		if (this.proxy != null)
		{
			AlarmStatusClickCommand command = new AlarmStatusClickCommand();
			command.execute(this.proxy);	
		}

	}
	
}
