/*
 * Deletes the selected user either through a verifier or by firing the delete command at the node
 * view directly. The constructor hands the view and command to the verifier once. Each click then
 * either primes an SSU verifier with the user and logon names and executes it, executes a plain
 * verifier, or fires the command when there is no verifier.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** 
 * Runs the delete user command, through the verifier if one is given.
 */
public class DeleteNEUserAction extends AbstractAction
{

    private DeleteNEUserCommand deleteCommand = null;
    private INodeView nodeView = null;
    private IVerifierCommand theVerifier = null;
    private IVerifierCommandSSU ssuVerifier = null;

    public DeleteNEUserAction(String        aCommandName,
                                 INodeView         aNodeView,
                                 DeleteNEUserCommand aCommand,
                                 IVerifierCommand    aVerifier)
    {
        super(aCommandName);
        nodeView = aNodeView;
        deleteCommand = aCommand;
        theVerifier = aVerifier;
        // ssuVerifier stays null unless the verifier also implements IVerifierCommandSSU, and a
        // null verifier fails instanceof too.
        if(aVerifier instanceof IVerifierCommandSSU)
           ssuVerifier=(IVerifierCommandSSU)aVerifier;
        if (theVerifier != null)
        {
            theVerifier.initialize(nodeView, deleteCommand);
        }

    }

    public void actionPerformed(ActionEvent e)
    {
        if (theVerifier != null)
        {
           if(ssuVerifier instanceof IVerifierCommandSSU) {
              ssuVerifier.setUserName( deleteCommand.getUserName());
              ssuVerifier.setLogonName( deleteCommand.getLogonName());
              ssuVerifier.execute();
           }
           else theVerifier.execute(); 
        } 
        else nodeView.fireCommand(deleteCommand);

    }
}
