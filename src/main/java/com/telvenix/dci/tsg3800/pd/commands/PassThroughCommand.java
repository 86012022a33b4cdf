package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

/**
 * Command that sends a TL1 pass-through command to the network
 * element through a dedicated pass-through listener.
 */
public class PassThroughCommand implements ICommand, ISSU2000, IObserver
{

    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;

    private IInterfaceManager myUtility;
    private static final String ADDRESS = "Pass Through Update Command";
    private IStringMessage originalMessage = null;
	

    protected boolean send_successful = false;

    public PassThroughCommand()
    {
    }

    /**
     * Mails info to the router in an envelope addressed
     * "PassThroughCommand" with ADDRESS as the return address.
     */
    public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info){

        myUtility = aUtility;
        originalMessage = info;

        registerAndMail();

    }

    private void registerAndMail()
    {
      IMessageEnvelope lEnvelope = new MessageEnvelope("PassThroughCommand");
      lEnvelope.setReturnAddress(ADDRESS);
      lEnvelope.addMessage(originalMessage);
      myUtility.getRouter().mailEnvelope(lEnvelope);
    }

    /**
     * Observer updates are ignored.
     */
    public void update(IMessageEnvelope changeMessage){}
    

    /**
     * This method is passed the message envelope from the dialog and
     * registers a pass-through listener for each message it contains.
     */
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        if(!protocolViolation(ame))
        {
            router = (IPDRouter) aom.getObject("PDRouter");
            connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = ame.getMessages();
            // Each message gets its own TL1 command and listener, filled from that message's
            // own fields.
            while(it.hasNext())
            {
                //--------------------------------------------------------
                //--         P A R S E   T H E   M E S S A G E
                //--------------------------------------------------------
                IStringMessage msg = (IStringMessage) it.next();

                //Build TL1 command message and add in the command stuff that the message holds
                 IStringMessage lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");

                 lPassThrough_msg.setString("Command", msg.getString("Command"));
                 lPassThrough_msg.setString("TID", msg.getString("TID"));
                 lPassThrough_msg.setString("AID", msg.getString("AID"));
                 lPassThrough_msg.setString("CTAG", msg.getString("CTAG"));
                 lPassThrough_msg.setString("cflag", msg.getString("cflag"));

                // PassThruListener sends the command and reports through the router.
                ITLListener lPassThru_listener = new PassThruListener(lPassThrough_msg, router);
                connectionContext.register(lPassThru_listener);
            }
        }
    }

    /**
     * A null return address is invalid. The result is logged, and the envelope is dumped when
     * invalid.
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
        boolean invalid = false;


        if((ame.getReturnAddress() == null))
            invalid = true;

        if(!invalid){

            Iterator it = ame.getMessages();
            while(it.hasNext())
            {
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();
                if(!id.equals("PassThroughMessage")){
                  invalid = true;
                }
            }
        }

        if(invalid)
        {
            DCILog.error("Pass Through Send::protocolViolation", "ProtocolViolation",
                        ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

}
