/*
 * Draws GPS configuration when the node view holds a GPSConfigMessage wrapper. initialize adds the
 * engine parameters panel and then the antenna position panel. For each, it adds the component
 * returned by getPanel() rather than the panel object itself. The antenna panel becomes read-only
 * when getSearching() reports Yes.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewGPSAntennaPositionPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewGPSEngineParametersPanel;
import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class GPSConfigRenderer extends AbstractRendererPanel implements IRenderer {

	public GPSConfigRenderer() {
		
	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSConfigMessage");
		
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected void initialize()
	{
		IGPSConfigWrapper GPSMessage = (IGPSConfigWrapper)currentMessage;
		
		super.add(new ViewGPSEngineParametersPanel(nodeView, GPSMessage).getPanel());
		
		// The comparison ignores case, so "Yes" or "YES" selects the ReadOnly variant, while "No"
		// or any other value gives the editable one.
		if(GPSMessage.getSearching().equalsIgnoreCase("Yes"))
			super.add(new ViewGPSAntennaPositionPanel(nodeView, GPSMessage, "ReadOnly").getPanel());
		else
			super.add(new ViewGPSAntennaPositionPanel(nodeView, GPSMessage).getPanel());
	}
}
