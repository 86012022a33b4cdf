/*
 * Shows and refreshes an input port's configuration. draw stops unless the node has a JCC input
 * port configuration wrapper. initialize lays out general, signal and quality panels built on that
 * wrapper, followed by a refresh panel that sends RefreshInputPortConfig.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.JCCInputPortGeneralConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.JCCInputPortQualityConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.JCCInputPortSignalConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

public class JCCInputPortConfigurationRenderer extends AbstractRendererPanel
		implements IRenderer {
	private IJCCInputPortConfigurationWrapper messageData;

	/**
	 * Constructor for JCCInputPortConfigurationRenderer.
	 */
	public JCCInputPortConfigurationRenderer() {
		super();
	}

	/**
	 * Method draw.
	 * 
	 * @param aNodeView
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByInterface("IJCCInputPortConfigurationWrapper");

		if (currentMessage == null)
			return;

		super.draw(aNodeView);
	}

	/**
	 * Method initialize.
	 */
	protected void initialize() {

		// Relies on draw having stored a wrapper of this interface in currentMessage, because any
		// other type fails the cast.
		messageData = (IJCCInputPortConfigurationWrapper) currentMessage;

		// The three panels share one wrapper instance and appear in the order they are added.
		super.add(new JCCInputPortGeneralConfigPanel(nodeView, messageData));
		super.add(new JCCInputPortSignalConfigPanel(nodeView, messageData));
		super.add(new JCCInputPortQualityConfigPanel(nodeView, messageData));

		super.add(new RefreshPanel(nodeView, currentMessage,
				"RefreshInputPortConfig"));
	}
}
