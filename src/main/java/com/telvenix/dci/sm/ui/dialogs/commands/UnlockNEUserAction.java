/*
 * Swing action that unlocks the user picked in a list. When a verifier is supplied, the click goes
 * through it with the selected user's name; otherwise the unlock command is fired straight at the
 * node view. The verifier is bound to the view and command once, here at construction.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * This class will trigger UnlockNEUserCommand
 * 
 */


public class UnlockNEUserAction extends AbstractAction {

  private UnlockNEUserCommand disableCommand = null;

  private INodeView nodeView = null;

  private IVerifierCommandSSU theVerifier = null;

  /*
   * Constructor
   */
  public UnlockNEUserAction(String aCommandName, INodeView aNodeView, UnlockNEUserCommand aCommand,
      IVerifierCommandSSU aVerifier) {
    super(aCommandName);
    this.nodeView = aNodeView;
    this.disableCommand = aCommand;
    this.theVerifier = aVerifier;
    if (theVerifier != null) {
      theVerifier.initialize(this.nodeView, this.disableCommand);
    }
  }

  /*
   * The command action
   */
  public void actionPerformed(ActionEvent e) {
    // The name is read from the list at click time, so the verifier sees the current selection
    // rather than one captured earlier.
    if (theVerifier != null) {
      theVerifier.setUserName(disableCommand.getUserName());
      theVerifier.execute();
    } else {
      nodeView.fireCommand(disableCommand);
    }
  }

}
