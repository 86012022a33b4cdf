/*
 * Requests system status by passing SystemStatusMessage to the inherited sendMessage, with no
 * explicit target.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemStatusClickCommand extends AbstractCommand implements IClickCommand {

  public void execute(INodeProxy aProxy)
  {
          super.sendMessage(aProxy,"SystemStatusMessage");
  }
}
