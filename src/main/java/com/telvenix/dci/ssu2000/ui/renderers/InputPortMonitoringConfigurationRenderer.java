/*
 * Shows input port monitoring configuration from the node's IInputPortMonitoringConfigWrapper
 * message, stacking MTIE, alarm-limit and error-count configuration panels and a historical data
 * panel. It draws nothing when that message is absent and adds no refresh control.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicHistoricalDataPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortMonitorAlarmLimitsConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortMonitorErrorCountsConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortMonitorMTIEConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

public class InputPortMonitoringConfigurationRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputPortMonitoringConfigWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IInputPortMonitoringConfigWrapper");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		messageData = (IInputPortMonitoringConfigWrapper) currentMessage;

		super.add(new InputPortMonitorMTIEConfigPanel(nodeView, messageData));
		super.add(new InputPortMonitorAlarmLimitsConfigPanel(nodeView, messageData));
		super.add(new InputPortMonitorErrorCountsConfigPanel(nodeView, messageData));
		
		// The historical panel gets the typed messageData rather than currentMessage, though both
		// are the same object.
		super.add(new BasicHistoricalDataPanel(nodeView, messageData));
	}
	
}
