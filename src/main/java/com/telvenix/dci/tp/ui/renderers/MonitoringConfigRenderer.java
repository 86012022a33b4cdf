/*
 * Shows the monitoring configuration panel for a node. draw stores the node's
 * "MonitoringConfigMessage" wrapper in the inherited currentMessage and calls the superclass draw
 * only when it exists. initialize casts that field to IMonitoringConfigWrapper and adds a
 * ViewMonitoringConfigPanel built from it and the inherited nodeView.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewMonitoringConfigPanel;
import com.telvenix.dci.tp.ui.wrappers.IMonitoringConfigWrapper;

/**
* This class module is to represent,
* Renderer for Monitoring configuration
*/
public class MonitoringConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private IMonitoringConfigWrapper messageData;

	public MonitoringConfigRenderer() {
	}

	/**
	 * Renderer method for monitoring configuration
	 */
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("MonitoringConfigMessage");

		// With no such message the superclass draw is skipped entirely.
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	/**
	 * Override access to AbstractRenderPanel.
	 */
	@Override
	protected void initialize() {
		messageData = (IMonitoringConfigWrapper) currentMessage;
		super.add(new ViewMonitoringConfigPanel(nodeView, messageData));
	}

}
