/*
 * Shows input port configuration for a node. draw() looks up the "InputPortConfigMessage" wrapper
 * and calls the base draw only when it is found. initialize() adds four panels, all reading the
 * same wrapper: configuration status, frequency, MTIE and error count, in that order.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortConfigStatusPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortErrorCountPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortFreqPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputPortMTIEPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

public class InputPortConfigRenderer extends AbstractRendererPanel implements IRenderer {

	
	private IInputPortConfigWrapper messageData;

	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IInputPortConfigWrapper) currentMessage;
		
		// No shelf card is linked here, unlike the status renderers; the panels are appended in
		// the order shown.
		super.add(new ViewInputPortConfigStatusPanel(nodeView, messageData));
		super.add(new ViewInputPortFreqPanel(nodeView, messageData));
		super.add(new ViewInputPortMTIEPanel(nodeView, messageData));
		super.add(new ViewInputPortErrorCountPanel(nodeView, messageData));
	}
	
}
