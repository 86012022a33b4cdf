/*
 * On a good password check, copies the user panel into the SSU transport command, calls
 * mailSetTempPwd and then mailRefresh, and hides the dialog.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Commits the set temporary password dialog: mails the request, refreshes
 * and closes the dialog.
 */
public class CommitSetTempPwdDialogAction extends AbstractAction {

    private IUserMessageTransportCommandSSU transportCommand = null;
    private NEUserInfoPanel userInfoPanel = null;
    private IEditPanel           panelToClose  = null;
   
    public CommitSetTempPwdDialogAction(String         aCommandName,
                                 NEUserInfoPanel aPanel,
                                 IUserMessageTransportCommandSSU aCommand,
                                 IEditPanel           aPanelToClose) {
        super(aCommandName);
        userInfoPanel = aPanel;
        transportCommand = aCommand;
        panelToClose = aPanelToClose;       
    }
    
    public void actionPerformed(ActionEvent ae) {
    	// A failed check returns early and leaves the dialog shown.
    	if (!userInfoPanel.isPasswordCheckGood()) 
           return;
        transportCommand.setUserContents(userInfoPanel);
        transportCommand.mailSetTempPwd();
        // Unlike the new-user commit, there is no pause here, so the two mail calls run back to
        // back.
        transportCommand.mailRefresh();
        // Hidden only after both mail calls return.
        panelToClose.hideDialog();
    }    
}
