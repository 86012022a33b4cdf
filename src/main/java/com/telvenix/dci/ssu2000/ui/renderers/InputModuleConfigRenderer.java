/*
 * Shows input module configuration from the node wrapper found by the IAlarmElevation interface
 * and draws nothing when there is none. initialize keeps that wrapper under two interface types
 * and adds alarm elevation and module status panels. It adds MTIE calculation and phase S1 port
 * panels only when the message has values for them, and ends with a refresh control.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicMTIECalcPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicPhaseS1PortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

public class InputModuleConfigRenderer extends AbstractRendererPanel implements IRenderer {

	IAlarmElevation alarmMessage;
	IModuleStatus moduleStatusMessage;
	
	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IAlarmElevation");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		alarmMessage = (IAlarmElevation)currentMessage;
		// Both fields reference the same wrapper and are reassigned on every initialize; it must
		// also implement IModuleStatus or this cast throws.
		moduleStatusMessage = (IModuleStatus)currentMessage;
		
		super.add(new AlarmElevationPanel(nodeView, alarmMessage));
		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));
		
		IMessageWrapper messageWrapper = currentMessage;
		String mtieCalc = messageWrapper.getString("MtieCalc");
		// A null or empty MtieCalc string leaves the MTIE panel out.
		if (null != mtieCalc && 0 < mtieCalc.length()) {
			super.add(new BasicMTIECalcPanel(nodeView, moduleStatusMessage));
		}
		
		String[] phaseS1PortArray = messageWrapper.getStringArray("PhaseS1Port");
		// Only the first PhaseS1Port entry is checked; a null or empty entry omits the phase S1
		// panel.
		if (null != phaseS1PortArray && null != phaseS1PortArray[0] && 0 < phaseS1PortArray[0].length()) {
			super.add(new BasicPhaseS1PortPanel(nodeView, moduleStatusMessage));
		}
		
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshInputModuleConfig"));
	}

}
