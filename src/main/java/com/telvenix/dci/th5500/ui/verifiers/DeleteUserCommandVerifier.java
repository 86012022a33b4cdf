/*
 * Builds and shows a confirmation dialog before a user is deleted. setUserName stores the name in
 * a static field, and each execute call builds the message from it and then clears it, so the name
 * has to be set again before every execute. The no-argument execute uses the current proxy, while
 * the other execute uses the NodeProxy it is given.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{
    private static final String TITLE = "Information";
    private static final String ERRORMESSAGE = "You are about to delete ";

    private static final String ERRORQUESTION =
            "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
    private static String userToDelete = "";
    private static String gFOLLOWING_USER = "the following user:";
    private static String gUSER = "a user.";

 public DeleteUserCommandVerifier ( )
  {
      super ( );
      title = TITLE;

      width = 360;
      height = 200;

  }

  public void setUserName(String aName){ userToDelete = aName; }

  private void compileMessage()
  {
      if(userToDelete.equals(""))
        notificationMessage = ERRORMESSAGE + gUSER;
      else
      {
          notificationMessage = ERRORMESSAGE + gFOLLOWING_USER + userToDelete;
      }
      notificationMessage += ERRORQUESTION;

      // Cleared after use, so a later execute without setUserName falls back to the generic "a
      // user." wording.
      userToDelete = "";

  }

  public void execute ( )
  {
      compileMessage();

    useCurrentProxy = true;

    this.displayVerifierPanel ( 360, 200 );

  }


public void execute(NodeProxy aProxy)
  {
      compileMessage();
    nodeProxy = aProxy;

    useCurrentProxy = false;

    this.displayVerifierPanel ( 360, 200 );
  }



}
