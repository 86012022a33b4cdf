/*
 * Click command whose execute reads the clicked node's address into a local variable and returns
 * without sending any message or changing the interface.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class PrsPortStatusClickCommand extends
        AbstractCommand implements
        IClickCommand {
    public PrsPortStatusClickCommand() {
        super();
    }

    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
    }
}
