/*
 * Shows the alarm status of an LRU port by adding one status panel built from the node's port
 * alarm status wrapper.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.LRUPortAlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmStatusWrapper;

public class LRUPortAlarmStatusDataRenderer extends AbstractRendererPanel implements IRenderer {
	private boolean isInitialized = false;
	private INodeView nodeView;
	private IInterfaceManager manager;
	/**
	 * Constructor for LRUPortAlarmStatusDataRenderer.
	 */
	public LRUPortAlarmStatusDataRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByInterface("ILRUPortAlarmStatusWrapper");
		// The node view and its manager are stored on every call, even when no wrapper is found
		// and drawing stops.
		nodeView = aNodeView;
		manager = aNodeView.getManager();
		if(currentMessage==null)
			return;
		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {
		ILRUPortAlarmStatusWrapper messageData = (ILRUPortAlarmStatusWrapper)currentMessage;
		// A missing wrapper leaves the renderer empty instead of building a panel.
		if(messageData==null)
			return;
		super.add(new LRUPortAlarmStatusPanel(nodeView, messageData));
	}

}
