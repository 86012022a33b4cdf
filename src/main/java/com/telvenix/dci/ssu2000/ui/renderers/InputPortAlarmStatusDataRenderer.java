/*
 * Shows input port alarm status as one InputPortAlarmStatusPanel over the node's
 * IInputPortAlarmStatusWrapper message. draw records the node view and its manager before checking
 * for the message, so those fields change even when nothing is drawn.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputPortAlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmStatusWrapper;

public class InputPortAlarmStatusDataRenderer extends AbstractRendererPanel
	implements IRenderer {

	private INodeView nodeView;
	private IInterfaceManager manager;
	private boolean isInitialized = false;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByInterface("IInputPortAlarmStatusWrapper");
		nodeView =aNodeView;
		manager = aNodeView.getManager();
		if (currentMessage == null) {
			return;
		}
		super.draw(aNodeView);
	}

	
	protected void initialize() {
		IInputPortAlarmStatusWrapper messageData = (IInputPortAlarmStatusWrapper) currentMessage;
		if (messageData == null) {
			return;
		}
		// nodeView here is this class's own field, set by draw, not the inherited one.
		super.add(new InputPortAlarmStatusPanel(nodeView, messageData));
	}

}
