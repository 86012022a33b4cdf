package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * A command to send a save user configuration message.
 * <P>
 * @see IStringMessage
 */
public class SaveUserConfigurationCommand extends AbstractCommand implements IClickCommand
{
    private static final String ENVELOPE_ID = "SaveUserConfig";
    private static final String MESSAGE_ID  =  "SaveUserConfigMessage";

    /**
     * Once set, it is used on every later execute until it is set back to null.
     */
    private String  aidOverride = null;

    public SaveUserConfigurationCommand()
    {}

    public void setAIDOverride( String anAID )
    {
        aidOverride = anAID;
    }

    /**
     * Create the save user configuration message and send.
     * <P>
     * @param aProxy the proxy.
     */
     public void execute( INodeProxy aProxy )
    {
        // The message AID is the override when one is set, otherwise the proxy's address.
        String lAID = aidOverride; // use override if set
        if ( aidOverride == null )
        {
            lAID = aProxy.getAddress();
        }

        IStringMessage lMessage = new StringMessage(MESSAGE_ID);

        lMessage.setString("AID", lAID);
        super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
    }
}
