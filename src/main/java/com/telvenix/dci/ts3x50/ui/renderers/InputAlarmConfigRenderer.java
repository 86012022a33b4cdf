/*
 * Shows the input alarm configuration message of a node. draw looks up the wrapper under
 * "InputAlarmConfigMessage" and calls the base draw only when it exists. initialize casts
 * currentMessage and adds a ViewInputAlarmConfigPanel built from it.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewInputAlarmConfigPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

public class InputAlarmConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputAlarmConfigWrapper messageData;
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(INodeView)
	 */
	public void draw(INodeView currentNodeView) {
		currentMessage = currentNodeView.getMessageWrapperByMessageID("InputAlarmConfigMessage");
		// When the node has no wrapper under that ID, the base draw is skipped entirely.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	@Override
	protected void initialize() {
		// The cast needs an IInputAlarmConfigWrapper; another wrapper type under the same ID
		// throws ClassCastException.
		messageData = (IInputAlarmConfigWrapper) currentMessage;
		super.add(new ViewInputAlarmConfigPanel(nodeView,messageData));
	}
}
