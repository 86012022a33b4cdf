/*
 * Shows the NTP ping configuration for a node. draw looks up the ping message and, if one exists,
 * calls initialize directly, which casts it and builds a ViewNtpConfigurationPanel from the stored
 * node view.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPingWrapper;

public class NtpAdvancedFunctionsRenderer extends AbstractRendererPanel
		implements IRenderer {
	private INtpOutputPingWrapper messageData;

	private INodeView nodeview;

	/**
	 * Method to draw the ViewConfiguration panel
	 * 
	 * @param aNodeView
	 *            a valid NodeView
	 */

	public void draw(INodeView aNodeView) {
		// Kept in a field so initialize can pass the same view to the panel.
		nodeview = aNodeView;
		currentMessage = aNodeView
				.getMessageWrapperByInterface("INtpOutputPingWrapper");

		currentMessage = aNodeView
				.getMessageWrapperByMessageID("NtpOutputPingMessage");

		// currentMessage now holds the message-ID lookup result, which alone decides whether
		// anything is built.
		if (currentMessage == null){
			return;
		}
		else
		{
			initialize();
		}
	
	}

	/**
	 * Method to do the actual drawing of the ViewConfiguration panel
	 **/

	protected void initialize() {
		// Throws ClassCastException if the found message does not implement INtpOutputPingWrapper.
		messageData = (INtpOutputPingWrapper) currentMessage;
		new ViewNtpConfigurationPanel(nodeview, messageData);
	}
}
