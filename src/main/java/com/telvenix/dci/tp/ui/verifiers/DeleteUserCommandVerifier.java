package com.telvenix.dci.tp.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * Allows the User to confirm the deletion of a user.
 */
public class DeleteUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{
  
  private static final String TITLE = "Information";
  //<font color = red> to red
  //</font> to black
  private static final String ERRORMESSAGE = "You are about to delete ";
  private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
  
  /**
   * Static, so a name set through one instance is seen by every instance until the next message is
   * compiled.
   */
  private static String userToDelete = "";
  
  private static String gFOLLOWING_USER = "the following user:";
  private static String gUSER = "a user.";
  
  /**
   * Persitent <tt>Constructor</tt> the class.
   */
  public DeleteUserCommandVerifier() {
    super();
    title = TITLE;
    width = 360;
    height = 200;
  }
  
  /**
   * Allows the name of the user to delete to be set.
   * @param aName The name of the user to delete.
   */
  public void setUserName(String aName){
    userToDelete = aName;
  }
  
  /**
   * Internal utility to compile the information message.
   */
  private void compileMessage(){
    // With no name set, the text falls back to "a user.". A name "bob" gives "...the following
    // user:bob".
    if (userToDelete.equals(""))
      notificationMessage = ERRORMESSAGE + gUSER;
    else
      notificationMessage = ERRORMESSAGE + (gFOLLOWING_USER + userToDelete);
    notificationMessage += ERRORQUESTION;
    // Clearing the name makes it apply to one confirmation only. A later execute without
    // setUserName shows the generic text.
    userToDelete = "";
  }

  /**
   * Defined responsibility from <code>IVerifierCommand</code>.  Executes the command verification for this type
   * of command using the current <code>NodeProxy</code>.
   */
  public void execute() {
    compileMessage();
    useCurrentProxy = true;
    displayVerifierPanel(360,200);
  }

  /**
   * Defined responsibility from <code>IVerifierCommand</code>.  Executes the command using the given <code>NodeProxy</code>.
   */
  public void execute(NodeProxy aProxy) {
    compileMessage();
    // The given proxy is stored before the panel is shown, and useCurrentProxy is cleared so it is
    // used.
    nodeProxy = aProxy;
    useCurrentProxy = false;
    displayVerifierPanel(360,200);
  }
  
}
