/*
 * Requests PRS port status for the clicked node, using the proxy's address as the target given to
 * the inherited sendMessage.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class PrsPortStatusClickCommand extends AbstractCommand implements IClickCommand {

  public void execute(INodeProxy aProxy)
  {
          String theAID = aProxy.getAddress();

          super.sendMessage(aProxy,"PrsPortStatusMessage",theAID);
  }
}
