package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.DS1OutputPortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

/**
 * Class that draws the DS1 output port status, taken from whichever message wrapper implements IOutputPort.
 */
public class DS1OutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	/**
	 * This method will be called by the owner of the renderer to inform the renderer that the data has changed. The renderer should then alter it's internal state and update the
	 * GUI.
	 *
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {
		// Looked up by interface rather than message ID, so any wrapper implementing IOutputPort
		// is drawn here.
		currentMessage = aNodeView.getMessageWrapperByInterface("IOutputPort");
		// With no such wrapper, return before the base draw.
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}

	/**
	 * The method responsible for instantiating and laying out all components within the renderer, it will be called only once during the lifetime of the renderer; typically from
	 * the constructor.
	 */
	protected void initialize() {
		IOutputPort moduleConfigMessage = (IOutputPort) currentMessage;
		super.add(new DS1OutputPortPanel(nodeView, moduleConfigMessage));
		// Refresh is added after the port panel.
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshOutputPortConfig"));
	}
}
