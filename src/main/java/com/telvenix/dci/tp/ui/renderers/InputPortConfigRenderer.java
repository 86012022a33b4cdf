/*
 * Tracks the node's input port config message. draw proceeds to the base draw only when that
 * message is found, and initialize keeps it in messageData as the config wrapper type.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.wrappers.IInputPortConfigWrapper;

public class InputPortConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputPortConfigWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortConfigMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IInputPortConfigWrapper)currentMessage;
	}

}
