package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.LRUPortConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

/**
 * This class is responsible for rendering the view when the user clicks on the
 * leaf node representing 'PORT Configuration'. LRUPortConfigurationRenderer
 * will draw the panel.
 */

public class LRUPortConfigurationRenderer extends AbstractRendererPanel
		implements IRenderer {
	/**
	 * Set from currentMessage each time initialize runs; draw only reaches initialize through
	 * super.draw once the wrapper lookup has returned one.
	 */
	private ILRUPortConfigurationWrapper messageData;

	/**
	 * LRUPortConfigurationRenderer Constructor
	 */
	public LRUPortConfigurationRenderer() {
		super();
	}

	/**
	 * method to draw the panel
	 * 
	 * @param aNodeView
	 *            is an instance of NodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");

		// Until the port configuration message has arrived nothing is drawn and super.draw is
		// skipped.
		if (currentMessage == null)
			return;

		super.draw(aNodeView);
	}

	/**
	 * method to create LRUPortConfigPanel and add LRUPortConfigPanel to the
	 * JPanel
	 */

	protected void initialize() {

		messageData = (ILRUPortConfigurationWrapper) currentMessage;

		super.add(new LRUPortConfigPanel(nodeView, messageData));

		// The configuration panel is added before the refresh panel, so it comes first in the
		// layout order.
		super.add(new RefreshPanel(nodeView, currentMessage,
				"RefreshLRUPortConfig"));

	}
}
