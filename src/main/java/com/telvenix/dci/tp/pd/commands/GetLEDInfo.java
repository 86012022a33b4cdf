/*
 * Answers an LED-information request by building LED screen messages and sending them back to the
 * requester through the router. The request envelope is checked first, and the AID is read from
 * its first message. For "ALL", the network element's initial config info decides which of three
 * cards get a reply: each card with status "OK" gets its own envelope. Any other AID gets a single
 * envelope for that AID.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.utility.ScreenMessages;

import java.util.Iterator;

/**
 * Construct a LED information data message object
 */
public class GetLEDInfo implements ICommand, ITIMEPROVIDER{

// Keep a reference to the PDRouter for updates
    private IPDRouter router = null;

/**
 * Accept an incoming message
 * @param ame IMessageEnvelope
 * @param aom IObjectMessage
 */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom){
        if (!protocolViolation(ame)){
            this.router = (IPDRouter)aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
            Iterator it = ame.getMessages();
            // Only the first message's AID is used; any later messages in the envelope are passed
            // over.
            IStringMessage msg = (IStringMessage)it.next();
            String aid = msg.getString("AID");

            if(aid.equals("ALL"))
            {
                // AID and Status are parallel arrays, indexed by the card index constants from
                // ITIMEPROVIDER.
                IStringMessage tempMsg = ne.getInitialConfigInfo();
                String[] aids = tempMsg.getStringArray("AID");
                String[] status = tempMsg.getStringArray("Status");

                // A card is reported only when its status is exactly "OK". For example, if only
                // the IOC2 status differs, the client receives two envelopes.
                if(status[IMC_AID_INDEX].equals("OK"))
                {
                    // Each card gets its own envelope and router update, so "ALL" can produce up
                    // to three replies.
                    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    ScreenMessages sm = new ScreenMessages(ne,aids[IMC_AID_INDEX],router,true);
                    lme.addMessage(sm.ledInfo());
                    router.update(lme);
                }

                if(status[IOC1_AID_INDEX].equals("OK"))
                {
                    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    ScreenMessages sm = new ScreenMessages(ne,aids[IOC1_AID_INDEX],router,true);
                    lme.addMessage(sm.ledInfo());

                    router.update(lme);
                }

                if(status[IOC2_AID_INDEX].equals("OK"))
                {
                    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    ScreenMessages sm = new ScreenMessages(ne,aids[IOC2_AID_INDEX],router,true);
                    lme.addMessage(sm.ledInfo());

                    router.update(lme);
                }
            }else{
                // A specific AID is handed to ScreenMessages as given, without checking it against
                // the config arrays.
                IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
                ScreenMessages sm = new ScreenMessages(ne,aid,router,true);
                lme.addMessage(sm.ledInfo());
                router.update(lme);
            }

        }
    }
/**
 * Verify that the client sent the correct message
 * @param ame IMessageEnvelope
 * @return boolean Flag determining whether the protocol was violated
 */
    private boolean protocolViolation(IMessageEnvelope ame){
        boolean invalid = false;
        // Without a return address no reply could be routed.
        if (ame.getReturnAddress() == null){
            invalid = true;
        }
        if (!invalid){
            Iterator it = ame.getMessages();
            while(it.hasNext()){
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                // One message with another ID makes the whole envelope invalid, but the loop still
                // checks the rest.
                if (!id.equals("GetLEDInfoMessage")){
                    invalid = true;
                }
            }
        }
        if (invalid == true){
            // The error is logged with the envelope address, and the full contents are dumped at
            // debug level.
            DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }
}
