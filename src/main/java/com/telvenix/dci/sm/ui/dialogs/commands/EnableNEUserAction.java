/*
 * Enables the selected user, through an SSU verifier when one is given and otherwise by firing the
 * enable command at the node view. The constructor registers the view and command with the
 * verifier once.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Runs the enable user command, through the verifier if one is given.
 */
public class EnableNEUserAction extends AbstractAction
{

    /**
     * Holds the EnableNEUserCommand passed to the constructor.
     */
    private EnableNEUserCommand disableCommand = null;
    private INodeView nodeView = null;
    private IVerifierCommandSSU theVerifier = null;

    public EnableNEUserAction(String        aCommandName,
                                 INodeView         aNodeView,
                                 EnableNEUserCommand aCommand,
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
           // Only the user name is copied into the verifier; unlike the disable action, no logon
           // name is set before execute.
           theVerifier.setUserName(disableCommand.getUserName());
           theVerifier.execute(); 
        } 
        else nodeView.fireCommand(disableCommand);

    }
}
