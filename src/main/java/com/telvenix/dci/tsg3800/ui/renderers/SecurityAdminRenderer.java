/*
 * Displays the user list and a single security toggle button. The constructor builds the user list
 * sub-panel once. draw stores the node view and fetches the "UserListMessage" wrapper; when the
 * wrapper is present, it runs the base draw and then picks the button. initialize fills the user
 * list from the wrapper and adds the list panel and the button panel. Each button sends an
 * "EnableDisableAid" envelope with AID TL1_SECU and an Enable or Disable action through the
 * manager's router.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.messagepanels.UserlistSubPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IUserlistWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SecurityAdminRenderer extends AbstractRendererPanel implements IRenderer
{
	private IUserlistWrapper messageData = null;
	private UserlistSubPanel userlistPanel = null;

	private JPanel userlistJPanel = null;

	/**
	 * Set by every draw; both button handlers read it for the return address and the router, so
	 * draw must run before a click can send anything.
	 */
	private INodeView parentView;
	/**
	 * Both buttons are built once per renderer and reused; setSecurityButton only swaps which one
	 * sits in securityPanel.
	 */
	private JButton enableButton = new SecurityEnableButton();
	private JButton disableButton = new SecurityDisableButton();
	private JPanel securityPanel = WidgetFactory.createNormalPanel();

/**
*
* Constructor
*/

public SecurityAdminRenderer()
{
	super();
	// Creates the user list sub-panel and its Swing panel before any draw, so initialize can
	// update and add them.
	prePanelSetup();
}
	
/* (non-Javadoc)
 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
 */
public void draw(INodeView aNodeView)
{
	currentMessage = aNodeView.getMessageWrapperByMessageID("UserListMessage");
	// Stored before the null check, so the view is kept even when no user list message exists.
	parentView = aNodeView;
	if (currentMessage != null)
	{
		super.draw(aNodeView);
		// The button is chosen again after the base draw, so it follows the security value in the
		// latest message.
		setSecurityButton((IUserlistWrapper) currentMessage);
	}
}
/**
*  Sets the appropriate security button based on the message passed
* 
* @param message - the incoming message
*/
private void setSecurityButton(IUserlistWrapper message)
{
		// Clearing first leaves exactly one button in the panel; without it each redraw would add
		// another button.
		securityPanel.removeAll();
// Only the exact string "NO" offers the enable button; any other value, such as "YES" or "no",
// shows the disable button. A null security value throws here.
if (message.getSecurity().equals("NO"))
{
		securityPanel.add(enableButton);
}
else
{
		//disable button
		securityPanel.add(disableButton);
	}
}
/* (non-Javadoc)
 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#initialize()
 */
protected void initialize()
{

	messageData = (IUserlistWrapper) currentMessage;
	// updatePanel gets the view and the wrapper; the userlistJPanel added below is the panel built
	// in prePanelSetup.
	userlistPanel.updatePanel(nodeView, messageData);	

	super.add(userlistJPanel);
	super.add(securityPanel);
	// Called here as well as in draw, so a button is in place as soon as the panels are added.
	setSecurityButton(messageData);
}

/**
*
* Initalizes preliminary information for the ui panel
*/


private void prePanelSetup()
{
	
	// The sub-panel must exist before createNewPanel is called on it, so these two steps keep this
	// order.
	userlistPanel = new UserlistSubPanel();
	userlistJPanel = userlistPanel.createNewPanel();	
}

/***********************************************************************
 * 
 * Inner class used by button to send request to enable the security layer
 *
 */
private class SecurityEnableButton extends JButton implements ActionListener
{
	public SecurityEnableButton()
	{
		super.setText("Enable Security");
		addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		IStringMessage msg = MessagePool
			.getStringMessage("EnableDisableAidMessage");
		// The request targets the security AID, and the action value "Enable" selects the
		// operation.
		msg.setString("AID", "TL1_SECU");
		msg.setString("Action", "Enable");
		
		MessageEnvelope anEnvelope = new MessageEnvelope(
			"EnableDisableAid");
		// parentView comes from the last draw; it supplies the return address here and the router
		// used below.
		anEnvelope.setReturnAddress(parentView.getAddress());
		anEnvelope.addMessage(msg);

		// Send message
		parentView.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}

/***********************************************************************
 * 
 * Inner class used by button to send request to disable the security layer
 *
 */
private class SecurityDisableButton extends JButton implements ActionListener
{
	public SecurityDisableButton()
	{
		super.setText("Disable Security");
		addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		IStringMessage msg = MessagePool
			.getStringMessage("EnableDisableAidMessage");
		// Identical to the enable request except that the action value is "Disable".
		msg.setString("AID", "TL1_SECU");
		msg.setString("Action", "Disable");
		
		MessageEnvelope anEnvelope = new MessageEnvelope(
			"EnableDisableAid");
		anEnvelope.setReturnAddress(parentView.getAddress());
		anEnvelope.addMessage(msg);

		// Send message
		parentView.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
};
