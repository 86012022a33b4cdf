/*
 * Asks for the status bar contents by mailing one GetStatusBar envelope through the router of the
 * interface manager given at construction, without needing a node proxy.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * This is a GUI class. Requests the contents of the status bar.
 */
public class StatusBarCommand implements IExecuteCommand, ISSU2000
{
	IInterfaceManager utility;

    public StatusBarCommand(IInterfaceManager aUtility)
    {
    	utility = aUtility;
    }

    /**
     * Perform the command
     */
    public void execute()
    {
    	MessageEnvelope anEnvelope = new MessageEnvelope("GetStatusBar");
    	// Unlike the node commands, the return address here is the fixed name StatusBarMessage
    	// rather than a node address.
    	anEnvelope.setReturnAddress("StatusBarMessage");
    	anEnvelope.addMessage(new StringMessage("StatusBarMessage"));
    	// The envelope's address is set explicitly to GetStatusBar, the same name used to create
    	// it.
    	anEnvelope.setAddress("GetStatusBar");
    	utility.getRouter().mailEnvelope(anEnvelope);
    }
}
