/*
 * Click handler that passes "SystemStatusMessage" to the inherited sendMessage helper, the same
 * message name SystemStatusClickCommand sends.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class StatusCommand extends AbstractCommand implements IClickCommand, IPRS50
{

    public StatusCommand(){ }

    public void execute(INodeProxy aProxy){
        super.sendMessage(aProxy,"SystemStatusMessage" );
    }

}
