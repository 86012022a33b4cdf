/*
 * Shows an information panel warning that resetting the unit drops TCP/IP connections for 30
 * seconds, then asks for confirmation. Unlike the network warning, it sets no button captions.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class ResetUnitCommandVerifier extends AbstractCommandVerifier
  implements IVerifierCommand {
  private static final String TITLE = "Information";

  private static final String ERRORMESSAGE = "You are about to reset the unit." +
    "<br><br><b>This function <u>will</u> result in a 30-second loss of current " +
    "TCP/IP connections!</b>";
  private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure " +
    "you want to do this?</font>";

  public ResetUnitCommandVerifier() {
    title = TITLE;
    width = 360;
    height = 230;
    notificationMessage = ERRORMESSAGE;
    // The question is appended after the reset notice, so it follows that notice in the message.
    notificationMessage += ERRORQUESTION;
  }

  public void execute() {
    useCurrentProxy = true;
    displayVerifierPanel(360, 230);
  }

  /**
   * Displays the same panel as the no-argument form, but stores the supplied proxy and clears
   * useCurrentProxy.
   */
  public void execute(NodeProxy aProxy) {
    nodeProxy = aProxy;
    useCurrentProxy = false;
    displayVerifierPanel(360, 230);
  }
}
