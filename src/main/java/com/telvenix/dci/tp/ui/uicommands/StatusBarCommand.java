/*
 * Requests status bar data by giving the inherited sendMessage the type StatusBarMessage and the
 * fixed target "SYS", whichever node was clicked.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements IClickCommand {

    public StatusBarCommand() {
        super();
    }

    public void execute(INodeProxy aProxy) {

        aProxy.getAddress();

        super.sendMessage(aProxy, "StatusBarMessage", "SYS");
    }
}
