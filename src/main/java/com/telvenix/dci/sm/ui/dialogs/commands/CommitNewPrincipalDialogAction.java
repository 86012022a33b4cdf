/*
 * When the password check on the principal panel passes, this copies that panel into the TP
 * transport command and calls mailNewUser. It then waits half a second, calls mailRefresh and
 * hides the dialog. The three fields are set by the constructor and reused on every click.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEPrincipalInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Commits the new principal dialog: mails the new principal, refreshes
 * and closes the dialog.
 */
public class CommitNewPrincipalDialogAction extends AbstractAction {

    private IUserMessageTransportCommandTP transportCommand = null;
    private NEPrincipalInfoPanel userInfoPanel = null;
    private IEditPanel           panelToClose  = null;

    public CommitNewPrincipalDialogAction(String         aCommandName,
                                 NEPrincipalInfoPanel aPanel,
                                 IUserMessageTransportCommandTP aCommand,
                                 IEditPanel           aPanelToClose) {
        super(aCommandName);
        userInfoPanel = aPanel;
        transportCommand = aCommand;
        panelToClose = aPanelToClose;
    }

    public void actionPerformed(ActionEvent ae) {
    	// A failed check returns before any mail call, so the dialog stays open for correction.
    	if (!userInfoPanel.isPasswordCheckGood()) 
           return;
        transportCommand.setPrincipalContents(userInfoPanel);
        transportCommand.mailNewUser();
        // short pause before requesting the refresh
        try { Thread.sleep(500);
        } catch (InterruptedException ie) {}
        // Still runs if the pause is interrupted, because the InterruptedException is ignored.
        transportCommand.mailRefresh();
        panelToClose.hideDialog();
    }
}
