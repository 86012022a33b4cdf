/*
 * Shows an input port status message. draw fetches the wrapper under "InputPortStatusMessage" and
 * calls the base draw only when one exists. initialize then picks one of two panel names for the
 * ViewInputPortStatusPanel, based on the wrapper's aid.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewInputPortStatusPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputPortStatusWrapper;

public class InputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputPortStatusWrapper messageData;
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(INodeView)
	 */
	public void draw(INodeView currentNodeView) {
		currentMessage = currentNodeView.getMessageWrapperByMessageID("InputPortStatusMessage");
		// A null lookup skips the base draw, so nothing is built for that node.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	@Override
	protected void initialize() {
		messageData = (IInputPortStatusWrapper) currentMessage;

		// The test is case-sensitive and checks only the prefix. For example, an aid of "RO-1"
		// gets "EditInputPortStatusPanel", while "ro-1" or "SPAN-1" gets
		// "EditSpanInputPortStatusPanel".
		if(messageData.getAid().startsWith("RO")){
			super.add(new ViewInputPortStatusPanel(nodeView,messageData,"EditInputPortStatusPanel"));
		}else{
			super.add(new ViewInputPortStatusPanel(nodeView,messageData,"EditSpanInputPortStatusPanel"));
		}
	}
}
