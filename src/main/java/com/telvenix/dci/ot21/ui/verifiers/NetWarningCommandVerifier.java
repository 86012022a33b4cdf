/*
 * Shows a fixed warning about possible network impairment, with Continue and Cancel buttons,
 * either for the current node proxy or for a given one.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class NetWarningCommandVerifier extends AbstractCommandVerifier
  implements IVerifierCommand {
  private static final String TITLE = "Warning";

  private static final String ERRORMESSAGE = "<center>" +
    "<font color=\"red\"><b>WARNING!</b></font><br><br>This operation may cause " +
    "reconfiguration or reset in system components.  An impairment of network services " +
    "is possible.</center>";

  public NetWarningCommandVerifier() {
    super.setButtonCaptions("Continue", "Cancel");

    title = TITLE;
    width = 360;
    height = 230;
    notificationMessage = ERRORMESSAGE;
  }

  public void execute() {
    useCurrentProxy = true;
    displayVerifierPanel(360, 230);
  }

  /**
   * Stores the given proxy and clears useCurrentProxy. The no-argument execute sets that flag
   * instead and leaves nodeProxy as it is.
   */
  public void execute(NodeProxy aProxy) {
    nodeProxy = aProxy;
    useCurrentProxy = false;
    displayVerifierPanel(360, 230);
  }
}
