/*
 * Button command that shows an output's logical view. Call initialize before execute: it builds a
 * NodeView for the proxy, attaches a DestroyNodeViewHandler, and creates an
 * OutputMainLogicalViewRenderer for the stored AID and envelope. Execute then asks that renderer
 * to draw the view.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.prr10.ui.renderers.OutputMainLogicalViewRenderer;
import com.telvenix.dci.prr10.ui.uitypes.LogicialViewType;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class OutputLogicalButtonCommand implements IExecuteCommand{

	private INodeProxy proxy = null;
	private String aid;
	private IMessageEnvelope envelope = null;
	private INodeView logicalView = null;
	private OutputMainLogicalViewRenderer renderer = null;
	
	/**
	 * Parameterized. 
	 * 
	 * @param proxy     a node proxy.
	 * @param name      the AID of the output
	 * @param envelope  the message envelope to render
	 */
	public OutputLogicalButtonCommand(INodeProxy proxy, String name, IMessageEnvelope envelope) 
	{
		super();
		this.proxy = proxy;
		this.aid = name;
		this.envelope = envelope;
	}

		/**
	 * Initializes this component
	 */
	public void initialize() 
	{
		// With a null proxy, the view and renderer stay null, so execute draws nothing.
		if (proxy != null)
		{
			logicalView = new NodeView(proxy) ;
			logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView, proxy)) ;
			logicalView.setName("Output Logical View");
			logicalView.setType(new LogicialViewType());
			renderer = new OutputMainLogicalViewRenderer(proxy, aid, envelope);
			logicalView.setRenderer(renderer);
		}
	}
	
	/*
	 * Draws the logical view once initialized.
	 */
	@Override
	public synchronized void execute()
	{
		// Both fields are set together in initialize, so this guard turns execute into a no-op
		// before initialization instead of a failure.
		if(renderer != null && logicalView!=null)
			renderer.draw(logicalView);
	
	}
	
	
}
