package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Command that tells a unit to force its reference clock into a reset state.
 * 
 *
 */
public class ForceClockResetCommand extends AbstractCommand implements IClickCommand {

    private final static String ENVELOPE_ID = "ForceClockReset"; 
    private final static String MESSAGE_ID ="ForceClockResetMessage"; 
	/**
	 * While this is null, execute addresses the proxy's own node. A value that is set stays in use
	 * for every later execution until it is replaced.
	 */
	private String aidOverride = null;
    
    /**
     * Instructs the command to use this AID instead of the node's.
     * 
     * @param anAID The full AID of the node's child on which to operate. 
     */
    public void setAIDOverride(String anAID)
    {
    	aidOverride = anAID;
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.uicommands.AbstractCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
     */
    public void execute(INodeProxy aProxy) {
    	
    	String lAID = aidOverride;
    	if (aidOverride == null)
    	{
    		lAID = aProxy.getAddress();
    	}
    	
    	IStringMessage lMessage = new StringMessage(MESSAGE_ID);
    	lMessage.setString("AID", lAID);

        // ENVELOPE_ID names the envelope, and MESSAGE_ID names the message carried inside it.
        super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
    }
}
