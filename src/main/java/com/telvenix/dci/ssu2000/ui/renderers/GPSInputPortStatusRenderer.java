/*
 * Shows a GPS input port's alarm status as one AlarmStatusPanel over the node's
 * IAlarmStatusWrapper message, which draw stores before delegating to the base class's draw.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;

public class GPSInputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IAlarmStatusWrapper");
		super.draw(aNodeView);
	}
	
	protected void initialize() {
		super.add(new AlarmStatusPanel(nodeView, currentMessage));
	}
}
