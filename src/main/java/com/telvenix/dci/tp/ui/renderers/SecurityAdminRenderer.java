/*
 * Shows the user list panel for a node carrying a UserListMessage. The sub-panel and its Swing
 * panel are built once, in the constructor. Each initialize only feeds the current wrapper into
 * that sub-panel and adds the same Swing panel again.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.tp.ui.wrappers.IUserlistWrapper;

import javax.swing.JPanel;

/**
*  The SecurityAdminRenderer class draws the user list config panel
*/
public class SecurityAdminRenderer extends AbstractRendererPanel implements IRenderer  {

	private IUserlistWrapper messageData = null;

	/**
	 * Built once in prePanelSetup; initialize refreshes its data instead of making a new one.
	 */
	private UserlistSubPanel  userlistPanel = null;

	private JPanel  userlistJPanel =  null;


	/**
	 * Constructor for SecurityAdminRenderer.
	 */
	public SecurityAdminRenderer() {
		super();
		// Must run before any initialize, since initialize uses both panels without checking for
		// null.
		prePanelSetup();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("UserListMessage");
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	protected void initialize() {
		messageData = (IUserlistWrapper) currentMessage;

		// load up pre-loaded panel data
		userlistPanel.updatePanel(nodeView, messageData);
		// The same JPanel instance is re-added on every draw; Swing moves it from any earlier
		// parent.
		super.add(userlistJPanel);	   

	}

	/**
	 * Perform pre panel setup
	 */
	private void prePanelSetup() {
		userlistPanel = new UserlistSubPanel();
		userlistJPanel =   userlistPanel.createNewPanel();
	}
}
