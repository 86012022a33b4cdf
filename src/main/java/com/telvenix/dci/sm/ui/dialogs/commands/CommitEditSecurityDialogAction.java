/*
 * Swing action that commits security settings. It validates the panel, copies threshold, recovery
 * and aging into the transport command, mails the edit followed by a refresh, and closes the
 * dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.SecurityInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CommitEditSecurityDialogAction extends AbstractAction
{
	private IUserMessageTransportCommandSSU transportCommand = null;
	private SecurityInfoPanel userInfoPanel = null;
        private IEditPanel panelToClose = null;



	public CommitEditSecurityDialogAction(
		String commandName,
		SecurityInfoPanel aPanel,
		IUserMessageTransportCommandSSU aCommand,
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
       	        // Invalid inputs return without sending, and the dialog stays open.
       	        if(!userInfoPanel.areInputsValid())
		{
			return;
		}
                transportCommand.setThreshold(userInfoPanel.getThreshold());
                transportCommand.setRecovery(userInfoPanel.getRecovery());
                transportCommand.setAging(userInfoPanel.getAging());
                // The edit records EDIT-SECU, so the refresh right after it retrieves security
                // settings instead of users; this order is required.
                transportCommand.mailEditSecurity();
                transportCommand.mailRefresh();
                panelToClose.hideDialog();
	}
}
