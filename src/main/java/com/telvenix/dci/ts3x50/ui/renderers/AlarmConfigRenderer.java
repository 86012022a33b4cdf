/*
 * Shows the alarm configuration panel for a node once an AlarmConfigMessage wrapper has been
 * attached to its view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper;

public class AlarmConfigRenderer extends AbstractRendererPanel implements
		IRenderer {

	private IAlarmConfigWrapper messageData;

	public AlarmConfigRenderer() {
	}

	@Override
	public void draw(INodeView aNodeView) {
		// Without that wrapper draw does nothing, so the parent's drawing is skipped entirely.
		currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	@Override
	protected void initialize() {
		// The cast expects the wrapper stored under that ID to implement IAlarmConfigWrapper; any
		// other type throws ClassCastException.
		messageData = (IAlarmConfigWrapper) currentMessage;
		super.add(new ViewAlarmConfigPanel(nodeView, messageData));
	}

}
