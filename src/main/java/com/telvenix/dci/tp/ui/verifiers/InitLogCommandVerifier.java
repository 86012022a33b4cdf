package com.telvenix.dci.tp.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * Allows the User to confirm deleting the event log.
 */
public class InitLogCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{
  
  private static final String TITLE = "Information";
  //<font color = red> to red
  //</font> to black
  private static final String ERRORMESSAGE = "You are about to delete the event log";
  private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
  
  /**
   * Persitent <tt>Constructor</tt> the class.
   */
  public InitLogCommandVerifier() {
    super();
    // This size matches the 360 by 200 passed to displayVerifierPanel in both execute methods.
    title = TITLE;
    width = 360;
    height = 200;
  }
  
  /**
   * Internal utility to compile the information message.
   */
  private void compileMessage(){
    // The message is rebuilt by assignment on each execute, so earlier text never accumulates.
    notificationMessage = ERRORMESSAGE + ERRORQUESTION;
  }

  /**
   * Defined responsibility from <code>IVerifierCommand</code>.  Executes the command verification for this type
   * of command using the current <code>NodeProxy</code>.
   */
  public void execute() {
    compileMessage();
    // This sets the current-proxy flag before the panel is displayed.
    useCurrentProxy = true;
    displayVerifierPanel(360,200);
  }

  /**
   * Defined responsibility from <code>IVerifierCommand</code>.  Executes the command using the given <code>NodeProxy</code>.
   */
  public void execute(NodeProxy aProxy) {
    compileMessage();
    // The given proxy is stored and the current-proxy flag cleared before display.
    nodeProxy = aProxy;
    useCurrentProxy = false;
    displayVerifierPanel(360,200);
  }
  
}
