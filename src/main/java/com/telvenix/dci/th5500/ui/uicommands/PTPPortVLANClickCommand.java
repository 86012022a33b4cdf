package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * The command class for displaying the VLAN parameters of a port.
 */
public class PTPPortVLANClickCommand extends AbstractCommand implements IClickCommand {
  
    public PTPPortVLANClickCommand() {
        super();
    }

    /**
     * Executes this command
     */
    public void execute(INodeProxy aProxy) {
        // The node's own address is the AID, and PTPPortVLAN names the message type sent.
        super.sendMessage(aProxy, "PTPPortVLAN", aProxy.getAddress());
    }
}
