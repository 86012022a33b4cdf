package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.E1LRUPortConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

/**
 * Class that draws the E1 LRU port configuration messages
 *
 */
public class E1LRUPortConfigurationRenderer extends AbstractRendererPanel implements IRenderer {

	/**
	 * The same object as currentMessage, kept under its interface type.
	 */
	private ILRUPortConfigurationWrapper messageData;

	/**
	 * This method will be called by the owner of the renderer to inform the renderer
	 * that the data has changed. The renderer should then alter it's internal state
	 * and update the GUI.
	 *
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {
		// Simple impl for renderers that draw one message per screen. OVERRIDE for more.
		currentMessage = aNodeView.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
		// The wrapper is found by interface; when none implements it, nothing is drawn.
		if (currentMessage == null) {
			return;
		}

		super.draw(aNodeView);
	}

	/**
	 * The method responsible for instantiating and laying out all components within
	 * the renderer, it will be called only once during the lifetime of the renderer;
	 * typically from the constructor.
	 */
	protected void initialize() {
		messageData = (ILRUPortConfigurationWrapper) currentMessage;

		// The LRU port panel comes first and the refresh control below it.
		super.add(new E1LRUPortConfigPanel(nodeView, messageData));
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshLRUPortConfig"));
	}

}
