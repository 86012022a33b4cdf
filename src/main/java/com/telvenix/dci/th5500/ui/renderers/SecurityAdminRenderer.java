package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewCurrentUsersPanel;
import com.telvenix.dci.th5500.ui.wrappers.IUserlistWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Renders the user list and the logged on users of a node.
 */
public class SecurityAdminRenderer extends AbstractRendererPanel implements
		IRenderer, ActionListener {

	private IUserlistWrapper messageData = null;
	private UserlistSubPanel userlistPanel = null;
	private JPanel userlistJPanel = null;
	private INodeView view;

	/**
	 * Constructor
	 */
	public SecurityAdminRenderer() {

		// The user list panel is built once here, so it exists before initialize. Later draws
		// reuse it rather than building a new one.
		prePanelSetup();
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(INodeView).
	 */
	public void draw(INodeView aNodeView) {
		
		// Kept for actionPerformed, which sends its request through this view.
		view = aNodeView;
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("UserListMessage");

		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize().
	 */
	@Override
	protected void initialize() {

		messageData = (IUserlistWrapper) currentMessage;

		// The reused panel is updated with the current message before it is added again.
		userlistPanel.updatePanel(nodeView, messageData);
		// Add the user list to the top of the renderer.
		super.add(userlistJPanel);

		// Add the logged on users to the end of the renderer.
		super.add(new ViewCurrentUsersPanel(nodeView, messageData));
		// Added last, so the Refresh button sits below the logged-on users.
		this.Addrefresh();
	}
	
	  private void Addrefresh()
	  {
		  JPanel refreshPanel = new JPanel();
		  refreshPanel.setPreferredSize(new Dimension(206, 30));
		  refreshPanel.setBackground(Color.WHITE);
		  JButton ref = new JButton("Refresh");
		  ref.addActionListener(this);
		  refreshPanel.add(ref);
		  super.add(refreshPanel);
		  
	  }
	  
	
	/**
	 * Requests the user list again.
	 */
	public void actionPerformed(ActionEvent e) {
			
		 // The "ListUsers" envelope carries no message. The user list comes back as a message to
		 // this view's address.
		 String returnAddress = view.getAddress();
		 IMessageEnvelope lEnvelope = new MessageEnvelope(
				 "ListUsers");
		 lEnvelope.setReturnAddress(returnAddress);
		 view.getManager().getRouter().mailEnvelope(lEnvelope);
		
	}

	/**
	 * Method to create the sub panels in the renderer.
	 */
	private void prePanelSetup() {

		userlistPanel = new UserlistSubPanel();
		userlistJPanel = userlistPanel.createNewPanel();
	}
}
