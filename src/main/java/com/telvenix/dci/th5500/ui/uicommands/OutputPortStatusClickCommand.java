/*
 * Click handler whose execute only reads the clicked node's address through getAddress; it mails
 * no message and changes no UI state.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputPortStatusClickCommand extends AbstractCommand implements IClickCommand {

    @Override
    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
    }
}
