/*
 * Swing action that commits an edited principal. It validates the panel, loads it into the
 * transport command, mails the edit, pauses, mails a refresh, and then closes the dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEPrincipalInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CommitEditPrincipalDialogAction extends AbstractAction
{
	private IUserMessageTransportCommandTP transportCommand = null;
	private NEPrincipalInfoPanel userInfoPanel = null;
	private IEditPanel panelToClose = null;

	public CommitEditPrincipalDialogAction(
		String commandName,
		NEPrincipalInfoPanel aPanel,
		IUserMessageTransportCommandTP aCommand,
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
	public void actionPerformed(ActionEvent arg0)
	{
		// A failed check returns without sending, leaving the dialog open.
		if(!userInfoPanel.isPasswordCheckGood())
		{
			return;
		}
		transportCommand.setPrincipalContents(userInfoPanel);
		transportCommand.mailEdit();
		try
		{
			// Waits 500 ms between the edit and the refresh. An interruption only cuts the wait
			// short, and the refresh still follows.
			Thread.sleep(500l);
		}
		catch(InterruptedException ie)
		{
			// don't care
		}
		transportCommand.mailRefresh();
		panelToClose.hideDialog();
	}
}
