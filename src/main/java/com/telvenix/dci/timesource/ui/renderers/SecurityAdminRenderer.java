/*
 * Shows the user list of a node using a single, long-lived UserlistSubPanel. The constructor
 * builds the sub-panel and its JPanel once. Each draw fetches the UserListMessage wrapper and,
 * only when it is present, calls the base draw. initialize then refreshes the sub-panel with that
 * wrapper and adds the same JPanel again.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.timesource.ui.wrappers.IUserlistWrapper;

import javax.swing.JPanel;

public class SecurityAdminRenderer
extends AbstractRendererPanel
implements IRenderer {

	//-------------------------------------------------------------------
	// Members
	//-------------------------------------------------------------------
	private IUserlistWrapper messageData = null;
	private UserlistSubPanel userlistPanel = null;
	private JPanel userlistJPanel = null;
	private INodeView view;
	

	//-------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------
	public SecurityAdminRenderer() {
		super();
		// This must run before any draw, because initialize dereferences both userlistPanel and
		// userlistJPanel.
		prePanelSetup();
	}

	//-------------------------------------------------------------------
	// Render Implementation
	//-------------------------------------------------------------------

	public void draw(INodeView aNodeView) {
		view = aNodeView;
		// The wrapper is stored in the inherited currentMessage field, where initialize reads and
		// casts it.
		currentMessage = aNodeView.getMessageWrapperByMessageID("UserListMessage");
		// Without a UserListMessage, the base draw is skipped and the panel is not refreshed.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		// The cast assumes that the wrapper stored under UserListMessage implements
		// IUserlistWrapper. Any other type throws ClassCastException.
		messageData = (IUserlistWrapper) currentMessage;
		// The same sub-panel instance is reused on every draw and refreshed through updatePanel
		// instead of being created again.
		userlistPanel.updatePanel(nodeView, messageData);
		// Every initialize adds the one JPanel built in prePanelSetup. Swing removes a component
		// from any earlier parent when it is added, so it is never shown twice.
		super.add(userlistJPanel);
	}

	//------------------------------------------------------------------------
	// Private methods
	//------------------------------------------------------------------------
	//The panel is created once here with createNewPanel(); updatePanel()
	//is then called every time the data is drawn
	//
	private void prePanelSetup() {

		userlistPanel = new UserlistSubPanel();
		// userlistJPanel must come from this same userlistPanel, so that updatePanel changes what
		// initialize adds.
		userlistJPanel = userlistPanel.createNewPanel();
	}
}
