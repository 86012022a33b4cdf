/*
 * Shows the input port status message of one node in a single ViewInputPortStatusPanel. The edit
 * panel name passed to it depends on the port's AID. draw stores the InputPortStatusMessage
 * wrapper in currentMessage and calls the base draw only when that wrapper is present.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewInputPortStatusPanel;
import com.telvenix.dci.timesource.ui.wrappers.IInputPortStatusWrapper;

/**
 * MessagePanel to show the contents of the InputPortStatusMessage.
 * 
 */
public class InputPortStatusRenderer extends AbstractRendererPanel
		implements IRenderer {

	private IInputPortStatusWrapper messageData;

	public InputPortStatusRenderer() {
		super();
	}

	/**
	 * Draw the view.
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortStatusMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Setup the panel.
	 */
	protected void initialize() { 
		messageData = (IInputPortStatusWrapper) currentMessage;
		// An AID starting with RO gets EditInputPortStatusPanel, and any other AID, such as
		// SPAN-2, gets EditSpanInputPortStatusPanel. In both cases exactly one panel is added.
		if (messageData.getAid().startsWith("RO")) {
			super.add(new ViewInputPortStatusPanel(
					nodeView, messageData, "EditInputPortStatusPanel"));
		}
		else {
			super.add(new ViewInputPortStatusPanel(
					nodeView, messageData, "EditSpanInputPortStatusPanel"));
		}
	}

}
