/*
 * Sends a SystemStatusMessage for the clicked node through AbstractCommand.sendMessage.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Sends a system status message.
 */
public class StatusCommand extends AbstractCommand implements IClickCommand, ISSU2000
{
    public StatusCommand()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // No AID is passed, unlike the module commands that add the proxy address as a third
        // argument.
        super.sendMessage( aProxy, "SystemStatusMessage" );
    }
}
