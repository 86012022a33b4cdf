/*
 * Shows the port alarm configuration for an LRU node. draw stops unless the node has its alarm
 * configuration wrapper. initialize adds the configuration panel and a refresh panel that sends
 * RefreshAlarmConfig.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.LRUPortAlarmConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmConfigurationWrapper;

public class LRUPortAlarmConfigurationRenderer extends AbstractRendererPanel implements IRenderer {
	/**
	 * Constructor for LRUPortAlarmConfigurationRenderer.
	 */
	public LRUPortAlarmConfigurationRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByInterface("ILRUPortAlarmConfigurationWrapper");
		if(currentMessage==null)
			return;
		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {
		// The wrapper is read from currentMessage, so this needs draw to have set it first. The
		// typed reference is kept only as a local.
		ILRUPortAlarmConfigurationWrapper alarmConfigMessage = (ILRUPortAlarmConfigurationWrapper)currentMessage;

		super.add(new LRUPortAlarmConfigurationPanel(nodeView, alarmConfigMessage));
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshAlarmConfig"));
	}

}
