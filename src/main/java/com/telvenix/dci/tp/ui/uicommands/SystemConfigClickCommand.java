/*
 * Requests system configuration by passing only SystemConfigMessage to the inherited sendMessage,
 * with no explicit target, for the given node proxy.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigClickCommand extends AbstractCommand implements IClickCommand {

  public SystemConfigClickCommand()
    {
        super();
    }

    public void execute(INodeProxy aProxy)
    {
        super.sendMessage(aProxy, "SystemConfigMessage");
    }
}
