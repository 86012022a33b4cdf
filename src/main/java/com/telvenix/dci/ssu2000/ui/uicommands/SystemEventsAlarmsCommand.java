/*
 * Requests event or alarm rows for the clicked node. Setters choose the row count and the data
 * type before execute runs. execute mails one GetEventData envelope whose GetEventDataMessage
 * carries both values and whose return address is the proxy's address.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Sends a get event data message.
 */
public class SystemEventsAlarmsCommand extends AbstractCommand implements IClickCommand, ISSU2000
{
    /**
     * Defaults to 20 and is sent as text, so setRowCount(50) puts "50" in Count; no range check is
     * made.
     */
    private int     rowCount = 20;      // default
    /**
     * Defaults to Alarm, and setDataType replaces it with whatever string is given, unchecked.
     */
    private String  dataType = "Alarm"; // default

    public SystemEventsAlarmsCommand()
    {}

    public void setRowCount( int rows )
    {
        rowCount = rows;
    }

    public void setDataType( String dataType )
    {
        this.dataType = dataType;
    }

    /**
     * Get a list of events and alarms
     */
    public void execute( INodeProxy aProxy )
    {
        // No explicit address is set on this envelope, unlike StatusBarCommand.
        MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
        String returnAddress = (aProxy).getAddress();

        IStringMessage message = new StringMessage( "GetEventDataMessage" );
        message.setString( "Type",  dataType );

        message.setString( "Count", String.valueOf( rowCount ) );

        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
