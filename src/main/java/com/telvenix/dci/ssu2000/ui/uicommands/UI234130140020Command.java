/*
 * Requests the E1 input module's status, inventory and configuration for the clicked node as three
 * separate messages.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Requests the E1 input module data for the selected node.
 */
public class UI234130140020Command extends AbstractCommand implements IClickCommand, ISSU2000
{
    public UI234130140020Command()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // The address is read once so that all three messages carry the same AID.
        String theAID = aProxy.getAddress();
        sendMessage( aProxy, "E1InputModuleStatusMessage",     theAID);// Status
        sendMessage( aProxy, "E1InputModuleInventoryMessage",  theAID);// Inventory
        sendMessage( aProxy, "E1InputModuleConfigMessage",     theAID);// Configuration
    }
}
