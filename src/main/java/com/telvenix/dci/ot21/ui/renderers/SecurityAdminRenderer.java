/*
 * Shows a node's UserListMessage in a user list sub-panel that is created once in the constructor
 * and refreshed on each initialize. Draw looks up the wrapper by ID and calls the base draw only
 * when the message exists.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.ot21.ui.wrappers.IUserlistWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

import javax.swing.JPanel;

public class SecurityAdminRenderer extends AbstractRendererPanel implements IRenderer {
	private IUserlistWrapper messageData = null;
	private UserlistSubPanel userlistPanel = null;
	private JPanel userlistJPanel = null;

	public SecurityAdminRenderer() {
		super();
		// Must run here, before any initialize call, or userlistPanel and userlistJPanel are still
		// null.
		this.prePanelSetup();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage = aNodeView.getMessageWrapperByMessageID( "UserListMessage" );

		// A null lookup means there is no user list, so the base draw is skipped.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		this.messageData = (IUserlistWrapper)currentMessage;
		// Refreshes the existing sub-panel with the current wrapper instead of building a new one.
		this.userlistPanel.updatePanel( this.nodeView, this.messageData);
		// The same JPanel instance is added on every initialize.
		super.add( this.userlistJPanel);

	}

	private void prePanelSetup() {
		this.userlistPanel = new UserlistSubPanel();
		this.userlistJPanel = this.userlistPanel.createNewPanel();
	}
}
