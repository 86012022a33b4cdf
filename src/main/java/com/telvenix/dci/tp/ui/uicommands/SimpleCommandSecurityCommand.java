/*
 * Requests the current users list by passing GetCurrentUsersMessage to the inherited sendMessage,
 * with no explicit target.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SimpleCommandSecurityCommand extends AbstractCommand implements IClickCommand {

    public void execute(INodeProxy aProxy) {
        super.sendMessage(aProxy, "GetCurrentUsersMessage");
    }

}
