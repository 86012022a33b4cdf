package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpMD5AuthPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

/**
 * This renderer will display the auth data from a NtpOutputModuleConfigWrapper
 */

public class NtpOutputMD5AuthRenderer extends AbstractRendererPanel implements
		IRenderer, ISSU2000 {
	/**
	 * Set from currentMessage each time initialize runs.
	 */
	private INtpOutputModuleConfigWrapper messageData;

	/**
	 * The draw method used to draw the ViewNtpMD5AuthPanel to the JPanel
	 * @param aNodeView
	 *            is an instance of NodeView
	 */

	public void draw(INodeView aNodeView) {
		// Looked up by message ID rather than by interface; without an
		// NtpOutputModuleConfigMessage nothing is drawn.
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("NtpOutputModuleConfigMessage");

		if (currentMessage == null){
			return;
	}
		else   
			super.draw(aNodeView);
	}

	/**
	 * method to create the ViewNtpMD5AuthPanel and add that panel to the JPanel
	 */
	protected void initialize() {
		messageData = (INtpOutputModuleConfigWrapper) currentMessage;
		// The MD5 auth panel is the only content; this renderer adds no refresh panel.
		super.add(new ViewNtpMD5AuthPanel(nodeView, messageData));
	}
}
