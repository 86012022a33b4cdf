/*
 * Shows GPS input module configuration from the node's GPSModuleConfigMessage wrapper and draws
 * nothing when the node has none. initialize treats that single wrapper through three interfaces
 * and adds alarm elevation, module status and GPS parameter panels. It adds the GNSS C-mode and
 * phase S1 port panels only when the message carries values for them, and ends with a refresh
 * control.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicPhaseS1PortPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSInputParametersPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GpsGnssCModePanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

public class GPSInputModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSModuleConfigMessage");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		// The same object is cast three times, so the wrapper must implement IAlarmElevation,
		// IModuleStatus and IGPSModuleConfig, or a ClassCastException is thrown.
		IAlarmElevation alarmMessage = (IAlarmElevation)currentMessage;
		IModuleStatus moduleStatusMessage = (IModuleStatus)currentMessage;
		IGPSModuleConfig GPSMessage = (IGPSModuleConfig)currentMessage;
		
		super.add(new AlarmElevationPanel(nodeView, alarmMessage).getPanel());
		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage).getPanel());
		super.add(new GPSInputParametersPanel(nodeView, GPSMessage).getPanel());

		IMessageWrapper messageWrapper = currentMessage;
		
		String gnssCMode = messageWrapper.getString("gpsGnssCMode");
		// A null or empty gpsGnssCMode, e.g. "", leaves the C-mode panel out.
		if (null != gnssCMode && 0 < gnssCMode.length()) {
			super.add(new GpsGnssCModePanel(nodeView, moduleStatusMessage));
		}
		
		String[] phaseS1PortArray = messageWrapper.getStringArray("PhaseS1Port");
		// Only the first element of PhaseS1Port decides; if that entry is null or empty, the phase
		// S1 panel is omitted.
		if (null != phaseS1PortArray && null != phaseS1PortArray[0] && 0 < phaseS1PortArray[0].length()) {
			super.add(new BasicPhaseS1PortPanel(nodeView, moduleStatusMessage));
		}
		
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshGPSInputModuleConfig"));
	}
	

}
