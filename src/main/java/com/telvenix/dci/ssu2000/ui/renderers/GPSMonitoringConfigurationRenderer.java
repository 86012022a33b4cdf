/*
 * Shows GPS monitoring configuration from the node's GPSMonitoringConfigurationMessage wrapper and
 * skips drawing when that message is absent. initialize adds MTIE and alarm-limit configuration
 * panels over the typed wrapper and a historical data panel over the same message, with no refresh
 * control.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicHistoricalDataPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSInputPortMonitorAlarmLimitsConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSInputPortMonitorMTIEConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSMonitoringConfigurationMessageWrapper;

public class GPSMonitoringConfigurationRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSMonitoringConfigurationMessage");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		IGPSMonitoringConfigurationMessageWrapper GPSMessage = (IGPSMonitoringConfigurationMessageWrapper)currentMessage;
		
		super.add(new GPSInputPortMonitorMTIEConfigPanel(nodeView, GPSMessage).getPanel());
		super.add(new GPSInputPortMonitorAlarmLimitsConfigPanel(nodeView, GPSMessage).getPanel());
		// The historical data panel receives the untyped currentMessage, which is the same object
		// cast above.
		super.add(new BasicHistoricalDataPanel(nodeView, currentMessage));

	}
	

}
