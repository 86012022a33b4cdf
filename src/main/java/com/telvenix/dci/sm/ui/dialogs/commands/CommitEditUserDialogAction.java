/*
 * Swing action that commits an edited user. It validates the panel, loads it into the transport
 * command, mails the edit and then a refresh with no pause, and closes the dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CommitEditUserDialogAction extends AbstractAction
{
	private IUserMessageTransportCommand transportCommand = null;
	private NEUserInfoPanel userInfoPanel = null;
        private IEditPanel panelToClose = null;



	public CommitEditUserDialogAction(
		String commandName,
		NEUserInfoPanel aPanel,
		IUserMessageTransportCommand aCommand,
                IEditPanel aPanelToClose)
	{
		super(commandName);
		userInfoPanel = aPanel;
		transportCommand = aCommand;
                panelToClose = aPanelToClose;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// A failed password check returns without sending, leaving the dialog open.
		if(!userInfoPanel.isPasswordCheckGood())
		{
			return;
		}
		// Loading must come before mailEdit, which sends whatever fields the command currently
		// holds.
		transportCommand.setUserContents(userInfoPanel);
		transportCommand.mailEdit();
		transportCommand.mailRefresh();
		panelToClose.hideDialog();
	}
}
