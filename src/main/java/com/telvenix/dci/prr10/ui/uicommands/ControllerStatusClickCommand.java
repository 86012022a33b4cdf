/*
 * On a tree click, sends a "ControllerStatusMessage" request addressed to the clicked node.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * ControllerStatusClickCommand.java
 * <pre>Establishes the controller status click command for the tree panel.</pre>
 */
public class ControllerStatusClickCommand 
    extends AbstractCommand  implements IClickCommand
{
    
    @Override
    public void execute(INodeProxy aProxy)
    {
        // The proxy's address is used unchanged as the request's AID.
        String theAID = aProxy.getAddress();
        super.sendMessage(aProxy, 
                "ControllerStatusMessage", theAID);
    }
}
