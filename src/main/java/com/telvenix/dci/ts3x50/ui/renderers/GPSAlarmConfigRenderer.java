/*
 * Shows the GPS alarm configuration panel for a node once a GPSAlarmConfigMessage wrapper has been
 * attached to its view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewAlarmGPSConfigPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper;

public class GPSAlarmConfigRenderer extends AbstractRendererPanel implements
		IRenderer {

	private IGPSAlarmConfigWrapper messageData;

	public GPSAlarmConfigRenderer() {
	}

	@Override
	public void draw(INodeView aNodeView) {
		// A null lookup skips drawing, so the panel only appears after that message arrives.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSAlarmConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	@Override
	protected void initialize() {
		// The wrapper under that ID must implement IGPSAlarmConfigWrapper, or the cast throws
		// ClassCastException.
		messageData = (IGPSAlarmConfigWrapper) currentMessage;
		super.add(new ViewAlarmGPSConfigPanel(nodeView, messageData));
	}

}
