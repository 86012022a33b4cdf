/*
 * Shows input port alarm configuration from the node's IInputPortAlarmConfigurationWrapper message
 * as one configuration panel followed by a refresh control; draw returns without drawing when the
 * node has no such message.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortAlarmConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmConfigurationWrapper;

public class InputPortAlarmConfigurationRenderer extends AbstractRendererPanel implements IRenderer {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IInputPortAlarmConfigurationWrapper");
	
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		// The wrapper found by interface name is cast to that interface so the panel gets typed
		// access.
		IInputPortAlarmConfigurationWrapper alarmConfigMessage = (IInputPortAlarmConfigurationWrapper)currentMessage;
		
		super.add(new InputPortAlarmConfigurationPanel(nodeView, alarmConfigMessage));

		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshAlarmConfig"));

	}

}
