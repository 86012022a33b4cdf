/*
 * Requests the communications module data for the clicked node. Four messages (status, alarm
 * configuration, configuration and inventory) are always sent with the proxy's address as AID.
 * Three more (partition, RADIUS server and firewall) are sent only when SynCraftConfig reports
 * RADIUS as enabled.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Requests the communications module data for the selected node.
 */
public class UI234130120000Command extends AbstractCommand implements IClickCommand, ISSU2000
{
    public UI234130120000Command()
    {}

    /**
     * Execute this
     */
    public void execute( INodeProxy aProxy )
    {
        // The address is read once so that every message below carries the same AID.
        String theAID = aProxy.getAddress();
        super.sendMessage( aProxy, "CommModuleStatusMessage",      theAID);// Status
        super.sendMessage( aProxy, "CommModuleAlarmConfigMessage", theAID);// Alarm Configuration
        super.sendMessage( aProxy, "CommModuleConfigMessage",      theAID);// Configuration
        super.sendMessage( aProxy, "CommModuleInventoryMessage",   theAID);// Inventory
        // With RADIUS disabled only four requests go out; with it enabled there are seven, sent
        // one after another in this order.
        if(SynCraftConfig.isRadiusEnabled())
        {
            super.sendMessage( aProxy, "PartitionMessage",       theAID);// Partition Configuration
            super.sendMessage( aProxy, "RadiusServerMessage",    theAID);// Radius Security Configuration
            super.sendMessage( aProxy, "FirewallServiceMessage", theAID);// Firewall Configuration
        }
    }
}
