/*
 * Renders the Advanced Functions node from a fixed wrapper rather than a received message. The
 * constructor creates one AdvancedFunctionsMessageWrapper, draw makes it the current message on
 * every call, and initialize builds an AdvancedFunctionsPanel on it.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.AdvancedFunctionsPanel;
import com.telvenix.dci.ot21.ui.wrappers.AdvancedFunctionsMessageWrapper;
import com.telvenix.dci.ot21.ui.wrappers.IEmptyWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer 
{

	private IEmptyWrapper emptyWrapper = null;
	

	/**
	 * Create the renderer
	 *
	 */
	public AdvancedFunctionsRenderer() 
	{

		emptyWrapper = new AdvancedFunctionsMessageWrapper();
		
	}
	
	@Override
	public void draw(INodeView aNodeView) 
	{
		// No lookup or null check is needed, since the wrapper is created in the constructor.
		currentMessage = emptyWrapper;
		super.draw(aNodeView);
	}
	
	@Override
	protected void initialize()
	{
		super.add(new AdvancedFunctionsPanel(nodeView, emptyWrapper));
		
	}
}
