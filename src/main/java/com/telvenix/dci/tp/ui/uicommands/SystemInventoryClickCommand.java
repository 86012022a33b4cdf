/*
 * Requests the system inventory by passing only SystemInventoryMessage to the inherited
 * sendMessage, with no explicit target, for the given node proxy.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemInventoryClickCommand extends AbstractCommand implements IClickCommand {

  public SystemInventoryClickCommand()
    {
        super();
    }

    public void execute(INodeProxy aProxy)
    {
        super.sendMessage(aProxy, "SystemInventoryMessage");
    }
}
