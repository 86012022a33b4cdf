/*
 * Sends a SystemInventoryMessage for the clicked node through AbstractCommand.sendMessage.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Sends a 'system inventory' message.
 */
public class SystemInventoryCommand extends AbstractCommand implements IClickCommand, ISSU2000
{
    public SystemInventoryCommand()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // Only the proxy and the message name are given, so no AID argument goes with this
        // request.
        super.sendMessage( aProxy, "SystemInventoryMessage" );
    }
}
