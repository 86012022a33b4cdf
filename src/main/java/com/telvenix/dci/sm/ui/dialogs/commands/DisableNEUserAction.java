/*
 * Disables the selected user, through an SSU verifier when one is given and otherwise by firing
 * the disable command at the node view. The constructor registers the view and command with the
 * verifier once. Each click copies the current user name and logon name into the verifier before
 * running it.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Runs the disable user command, through the verifier if one is given.
 */
public class DisableNEUserAction extends AbstractAction
{

    private DisableNEUserCommand disableCommand = null;
    private INodeView nodeView = null;
    private IVerifierCommandSSU theVerifier = null;

    public DisableNEUserAction(String        aCommandName,
                                 INodeView         aNodeView,
                                 DisableNEUserCommand aCommand,
                                 IVerifierCommandSSU aVerifier)
    {
        super(aCommandName);
        nodeView = aNodeView;
        disableCommand = aCommand;
        theVerifier = aVerifier;
        if (theVerifier != null)
        {
            theVerifier.initialize(nodeView, disableCommand);
        }

    }

    public void actionPerformed(ActionEvent e)
    {
        if (theVerifier != null)
        {
           // Each getter is called twice, once for the printed line and once for the verifier, and
           // the getters print too, so one click writes several lines to standard output.
           System.out.println("this.disableCommand.getUSERName() ^^^^^^^^^^^^^^^^^^" + disableCommand.getUserName());
           theVerifier.setUserName( disableCommand.getUserName());
           System.out.println("this.disableCommand.getLogonName() ^^^^^^^^^^^^^^^^^^" + disableCommand.getLogonName());
           theVerifier.setLogonName( disableCommand.getLogonName());
           theVerifier.execute(); 
        } 
        else nodeView.fireCommand(disableCommand);

    }
}
