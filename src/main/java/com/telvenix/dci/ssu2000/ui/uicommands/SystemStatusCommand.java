/*
 * Sends a GetSystemInfo message for the clicked node through AbstractCommand.sendMessage.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Sends a 'get system info' message.
 */
public class SystemStatusCommand extends AbstractCommand implements IClickCommand, ISSU2000
{
    public SystemStatusCommand()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // Only the proxy and the message name are given, so no AID argument goes with this
        // request.
        super.sendMessage( aProxy, "GetSystemInfo" );
    }
}
