/*
 * Shows basic module status for an LRU node and adds a refresh panel that sends
 * RefreshLRUModuleConfig. The alarm elevation wrapper serves as the message source.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

public class LRUModuleConfigRenderer extends AbstractRendererPanel implements
		IRenderer {
	IAlarmElevation alarmMessage;
	IModuleStatus moduleStatusMessage;

	/**
	 * Constructor for LRUModuleConfigRenderer.
	 */
	public LRUModuleConfigRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("IAlarmElevation");
		// Nothing is drawn when the node has no alarm elevation wrapper.
		if (currentMessage == null)
			return;
		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {
		alarmMessage = (IAlarmElevation) currentMessage;
		// The same wrapper is cast to both interfaces, so the object found under IAlarmElevation
		// must also implement IModuleStatus or this cast throws.
		moduleStatusMessage = (IModuleStatus) currentMessage;

		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshLRUModuleConfig"));
	}
}
