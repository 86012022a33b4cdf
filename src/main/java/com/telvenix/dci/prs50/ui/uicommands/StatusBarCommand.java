/*
 * Click handler that sends "StatusBarMessage" through the inherited sendMessage helper, using the
 * overload that takes a third string, passed empty here.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusBarCommand extends AbstractCommand implements IClickCommand{
    public StatusBarCommand(){
    }

    public void execute(INodeProxy aProxy) {
        super.sendMessage(aProxy, "StatusBarMessage", "");
    }
}
