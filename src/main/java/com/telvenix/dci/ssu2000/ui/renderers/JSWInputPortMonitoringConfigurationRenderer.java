/*
 * Shows the monitoring configuration for an input port. draw stops unless the node has an input
 * port monitoring configuration wrapper. initialize adds MTIE, alarm limits and historical data
 * panels, all built on that wrapper. Unlike the port configuration renderers, it adds no refresh
 * panel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicHistoricalDataPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortMonitorAlarmLimitsConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortMonitorMTIEConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

public class JSWInputPortMonitoringConfigurationRenderer extends AbstractRendererPanel
		implements IRenderer {
	private IInputPortMonitoringConfigWrapper messageData;

	/**
	 * Constructor for JSWInputPortMonitoringConfigurationRenderer.
	 */
	public JSWInputPortMonitoringConfigurationRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * 
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("IInputPortMonitoringConfigWrapper");

		if (currentMessage == null)
			return;

		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {

		// Expects currentMessage to already hold the wrapper found by draw, and any other type
		// makes the cast fail.
		messageData = (IInputPortMonitoringConfigWrapper) currentMessage;

		super.add(new InputPortMonitorMTIEConfigPanel(nodeView, messageData));
		super.add(new InputPortMonitorAlarmLimitsConfigPanel(nodeView, messageData));
		super.add(new BasicHistoricalDataPanel(nodeView, messageData));
	}
}
