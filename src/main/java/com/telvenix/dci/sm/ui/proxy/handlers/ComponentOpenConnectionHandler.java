/*
 * Opens a connection for one node proxy when an open-connection bus event names that proxy's
 * address, showing the wait cursor and handing two prepared open commands to a security check that
 * picks one.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.events.OpenConnectionBusEvent;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionSecurityOffCommand;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionSecurityOnCommand;
import com.telvenix.dci.sm.ui.uicommands.SecurityCheckCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Cursor;

public class ComponentOpenConnectionHandler implements IComponent
{
    INodeProxy nodeProxy;

    /**
     * Constructor - takes a node proxy
     * 
     * @param aProxy
     *            the node proxy
     */
    public ComponentOpenConnectionHandler(INodeProxy aProxy)
    {
        nodeProxy = aProxy;
    }

    /**
     * Template method
     * 
     */
    public void notifyOfOpenConnectionBusEvent(IBusEvent e)
    {
        OpenConnectionBusEvent command = (OpenConnectionBusEvent) e;
        String address = nodeProxy.getAddress();

        // The match ignores case; events for other addresses are ignored, so each handler acts
        // only for its own proxy.
        if (command.getAddress().equalsIgnoreCase(address))
        {    
        	/* Set the cursor */
        	nodeProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	
            // Both open commands work from the stored ConnectionInfoMessage: the security-off one
            // gets the whole wrapper, the security-on one only its message.
            IMessageWrapper connectionWrapper = nodeProxy.getMessageWrapperByMessageID("ConnectionInfoMessage");
        	IStringMessage connectionInfo = connectionWrapper.getWrapperMessage();
            

            IExecuteCommand securityOff = new OpenConnectionSecurityOffCommand(nodeProxy,connectionWrapper);
            IExecuteCommand securityOn = new OpenConnectionSecurityOnCommand(nodeProxy, connectionInfo);
            // SecurityCheckCommand receives the off command first and the on command second, and
            // decides which of them to execute.
            SecurityCheckCommand securityCheck = new SecurityCheckCommand(securityOff, securityOn);
            securityCheck.execute();
        }
    }
}
