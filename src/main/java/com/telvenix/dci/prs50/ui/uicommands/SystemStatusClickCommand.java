/*
 * Click handler that passes the clicked node proxy and "SystemStatusMessage" to the inherited
 * sendMessage helper.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemStatusClickCommand extends AbstractCommand implements IClickCommand {

    public SystemStatusClickCommand() {
    }

    public void execute(INodeProxy aProxy){
        super.sendMessage(aProxy,"SystemStatusMessage" );
    }

}
