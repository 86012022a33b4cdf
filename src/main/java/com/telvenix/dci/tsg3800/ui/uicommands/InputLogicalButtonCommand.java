package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.tsg3800.ui.renderers.InputLogicalViewRenderer;
import com.telvenix.dci.tsg3800.ui.uitypes.LogicialViewType;

/**
 * This command is responsible for bring up the input logical view.
 *
 */
public class InputLogicalButtonCommand implements IExecuteCommand
{
	private INodeProxy proxy = null;
	private String aid;
	private IMessageEnvelope envelope = null;
	private InputLogicalViewRenderer renderer = null;
	private INodeView logicalView = null;
	
	/**
	 * This constructor will take all the required parameters to properly create a view.
	 * @param proxy
	 * @param name
	 * @param envelope
	 */
	public InputLogicalButtonCommand(INodeProxy proxy, String name, IMessageEnvelope envelope)
	{
		super();
		this.proxy = proxy;
		this.aid = name;
		this.envelope = envelope;
	}
	
	/**
	 * If the parameters used for construction are valid, then create the view
	 * and the renderer.
	 */
	public void initialize()
	{
		// initialize must run before execute; with a null proxy no view or renderer is made, and
		// execute then does nothing.
		if (proxy != null)
		{
			//Create a view for the request.  This is to insure that the renderer
			//received a view.
			this.logicalView = new NodeView(proxy);
			logicalView.setComponentHandler( new DestroyNodeViewHandler(logicalView, proxy) );
			logicalView.setName("Input Logical View");
			logicalView.setType( new LogicialViewType() );
		
			//Create the logical view renderer.
			renderer = new InputLogicalViewRenderer( proxy, aid, envelope );
			// Besides rendering, the renderer is also given to the view as a component handler.
			// This happens after the destroy handler above.
			logicalView.setComponentHandler( renderer );
			logicalView.setRenderer(renderer);
		}
	}
	
	/**
	 * Render the view if the view and renderer are valid.
	 */
	public synchronized void execute()
	{
		// Both fields stay null until initialize succeeds. Because this method is synchronized,
		// two calls on the same command never draw at the same time.
		if (renderer != null &&
			logicalView != null)
		{
			renderer.draw( logicalView );
		}	
	}
}
