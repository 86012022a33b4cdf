/*
 * Same flow as the principal commit but for users: on a good password check, setUserContents
 * copies the user panel into the transport command and mailNewUser is called. After a half-second
 * pause, mailRefresh is called and the dialog is hidden.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Commits the new user dialog: mails the new user, refreshes
 * and closes the dialog.
 */
public class CommitNewUserDialogAction extends AbstractAction {

    private IUserMessageTransportCommand transportCommand = null;
    private NEUserInfoPanel userInfoPanel = null;
    private IEditPanel           panelToClose  = null;

    public CommitNewUserDialogAction(String         aCommandName,
                                 NEUserInfoPanel aPanel,
                                 IUserMessageTransportCommand aCommand,
                                 IEditPanel           aPanelToClose) {
        super(aCommandName);
        userInfoPanel = aPanel;
        transportCommand = aCommand;
        panelToClose = aPanelToClose;
    }

    public void actionPerformed(ActionEvent ae) {
    	// Nothing is mailed and the dialog stays open when the check fails.
    	if (!userInfoPanel.isPasswordCheckGood()) 
           return;
        transportCommand.setUserContents(userInfoPanel);
        transportCommand.mailNewUser();
        // short pause before requesting the refresh
        try { Thread.sleep(500);
        } catch (InterruptedException ie) {}
        // Still reached if the sleep is interrupted, since the exception is dropped.
        transportCommand.mailRefresh();
        panelToClose.hideDialog();
    }
}
