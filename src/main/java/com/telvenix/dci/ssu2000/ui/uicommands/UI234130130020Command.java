/*
 * Requests the DS1 input module's status, inventory and configuration for the clicked node as
 * three separate messages.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Requests the DS1 input module data for the selected node.
 */
public class UI234130130020Command extends AbstractCommand implements IClickCommand, ISSU2000
{
    public UI234130130020Command()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // The address is read once so that all three messages carry the same AID.
        String theAID = aProxy.getAddress();
        sendMessage( aProxy, "DS1InputModuleStatusMessage",    theAID);// Status
        sendMessage( aProxy, "DS1InputModuleInventoryMessage", theAID);// Inventory
        sendMessage( aProxy, "DS1InputModuleConfigMessage",    theAID);// Configuration
    }
}
