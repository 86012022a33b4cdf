/*
 * Shows the user list of a node. The constructor builds one UserlistSubPanel and its JPanel before
 * any draw. draw records the view and fetches the "UserListMessage" wrapper, calling the base draw
 * only when it exists. initialize feeds that wrapper to the prebuilt subpanel and adds its panel.
 * When the configuration check is true, it also adds an SSH user panel.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IUserlistWrapper;

import javax.swing.JPanel;

public class SecurityAdminRenderer extends AbstractRendererPanel implements IRenderer {

	private IUserlistWrapper messageData = null;
	private UserlistSubPanel userlistPanel = null;
	private JPanel userlistJPanel = null;
	private INodeView view;
	private JPanel sshUserlistJPanel = null;
	
	public SecurityAdminRenderer() {
		super();
		prePanelSetup();
	}

	public void draw(INodeView currentNodeView) {
		view = currentNodeView;
		currentMessage = currentNodeView.getMessageWrapperByMessageID("UserListMessage");
		// A node without a user list message skips the base draw.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	protected void initialize() {
			messageData = (IUserlistWrapper) currentMessage;
			// The subpanel and JPanel from the constructor are reused rather than recreated;
			// updatePanel gives them the current wrapper before the panel is added.
			userlistPanel.updatePanel(nodeView,messageData);
			super.add(userlistJPanel);
			if (SynCraftConfig.isEPRTCVersion()) {
			    // Unlike the user list panel, the SSH panel is created anew on each initialize
			    // when the check passes.
			    sshUserlistJPanel = userlistPanel.createSSHUserPanel();
			    super.add(sshUserlistJPanel);
			}
	}

	/**
	 * Runs from the constructor, so userlistPanel and userlistJPanel exist before initialize uses
	 * them.
	 */
	private void prePanelSetup() {
		userlistPanel = new UserlistSubPanel();
		userlistJPanel = userlistPanel.createNewPanel();
	}
}
