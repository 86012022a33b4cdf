/*
 * Shows GPS engine parameters and antenna position from the node's GPSModuleConfigMessage wrapper,
 * followed by a refresh control; draw returns early and nothing is built when that message is
 * absent.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSAntennaPositionPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSEngineParametersPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSModuleConfig;

public class GPSInputPortConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSModuleConfigMessage");
		
		if (currentMessage == null) {
			return;
		}
		
		super.draw(aNodeView);
	}	
	
	protected void initialize() {
		// The wrapper must implement IGPSModuleConfig or this cast throws a ClassCastException;
		// both data panels share it.
		IGPSModuleConfig GPSMessage = (IGPSModuleConfig)currentMessage;
		
		super.add(new GPSEngineParametersPanel(nodeView, GPSMessage).getPanel());
		super.add(new GPSAntennaPositionPanel(nodeView, GPSMessage).getPanel());
		
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshGPSInputPortConfig"));
	}
	

}
