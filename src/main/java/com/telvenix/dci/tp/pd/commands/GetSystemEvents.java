package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.listeners.RtrvLogListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * TL1 command to get a list of system events from the network element
 */
public class GetSystemEvents implements ICommand, ITIMEPROVIDER{

/**
 * The connection context for this thread used to issue command - register listeners
 */
    private IConnectionContext connectionContext = null;
/**
 * Reference to the router to send messages back
 */
    private IPDRouter router = null;
/**
 * Indicates that the event data has been returned
 */
    private boolean commandComplete = false;

/**
 * Container for the concatenated event data
 */
    private String eventData = null;

/**
 * Hold a reference to the envelope received so it can be used when returning data
 */
    private IMessageEnvelope redEnvelope;

/**
 * Size of the event data arrays
 */

    private int maxindex = 510;

    /**
     * Strips escape sequences from the condition description text.
     */
    private CommonUtils utils = new CommonUtils();

/**
 * Accept an incoming message
 * @param ame IMessageEnvelope
 * @param aom IObjectMessage
 */
    @Override
    public void execute(IMessageEnvelope ame, IObjectMessage aom){
        // Kept before the protocol check because returnEventData reads the return address from it
        // when the listener calls back.
        redEnvelope = ame;
        if (!protocolViolation(ame)){

            this.router = (IPDRouter)aom.getObject("PDRouter");
            INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

// Grab the connection context
            connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = ame.getMessages();
            // One RtrvLogListener per message, each calling returnEventData on this instance; with
            // several messages, each callback overwrites eventData and sends its own envelope.
            while(it.hasNext()){
                IStringMessage msg = (IStringMessage)it.next();
                RtrvLogListener rel = new RtrvLogListener(this, aom, msg);
                connectionContext.register(rel);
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
        if (ame.getReturnAddress() == null){
            invalid = true;
        }
        if (!invalid){
            Iterator it = ame.getMessages();
            while(it.hasNext()){
                IStringMessage msg = (IStringMessage)it.next();
                String id = msg.getMessageID();
                if (!id.equals("GetSystemEventsMessage")){
                    invalid = true;
                }
            }
        }
        if (invalid == true){
            DCILog.error("GetSystemEvents::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }
        return invalid;
    }

/**
 * Callback for the RtrvLogListener object, constructs the message object for the data and returns it to the client
 * @param adata String
 * @param log boolean if true, the message being sent back is a log file otherwise it is just the active alarm data
 */
    public void returnEventData(String adata, boolean log){

        this.eventData = adata;
        commandComplete = true;
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
        IStringMessage lsm;
        if (log == true)
            lsm = MessagePool.getStringMessage("AlarmHistoryMessage");
        else
            lsm = MessagePool.getStringMessage("SystemEventsMessage");

        // With null data the message is still sent, but with no arrays set.
        if (eventData != null){
            // Slots not filled by a line stay null and are sent as null.
            String[] aid = new String[this.maxindex]; //AIDs can be anything so start big
            String[] aidtype = new String[this.maxindex];
            String[] ntfcncde = new String[this.maxindex];
            String[] condtype = new String[this.maxindex];
            String[] srveff = new String[this.maxindex];
            String[] ocrdat = new String[this.maxindex];
            String[] ocrtim = new String[this.maxindex];
            String[] text = new String[this.maxindex];
            ResponseData rsp = new ResponseData(eventData);
            int index = -1;
            // Parsing stops once index reaches maxindex-2, so at most 509 lines are stored (index
            // 0 to 508) and the last slot is always null.
            while(rsp.hasMoreLines() && index<(maxindex-2)){
                // Fields are split on both ':' and ','.
                ResponseData line = new ResponseData(rsp.getLine(),":,");
                index++;
                aid[index] = line.nextToken();
                aidtype[index] = line.nextToken();
                String temp1 = line.nextToken();
                String temp2 = line.nextToken();
                // A fourth token of CL, SC or TC means the line has no notification code. In
                // "aid:type,X,SC,date,time,text", X is the condition type, SC the service-effect
                // value, and the code becomes "NOT ALARMED". In "aid:type,N,X,SC,..." N is the
                // code, X the condition type, and the next token is the service-effect value.
                if(temp2.equals("CL") || temp2.equals("SC") || temp2.equals("TC"))
                {
                    ntfcncde[index]="NOT ALARMED";
                    condtype[index]=temp1;
                    srveff[index]=temp2;
                }
                else
                {
                    ntfcncde[index]=temp1;
                    condtype[index]=temp2;
                    srveff[index]=line.nextToken();
                }
                ocrdat[index] = line.nextToken();
                ocrtim[index] = line.nextToken();
                //Fetch the condition description text
                text[index] = utils.removeEscape(line.nextToken());
                //Skip empty tokens; the first non-empty remaining token is stored in text[index]
                while(text[index].equals("") && line.hasMoreTokens()){
                    text[index] = utils.removeEscape(line.nextToken());
                }
            }
            // Every array is sent at full length, including the null slots.
            lsm.setStringArray("StatusAlarmAid", aid);
            lsm.setStringArray("StatusAidType", aidtype);
            lsm.setStringArray("StatusNtfcncde", ntfcncde);
            lsm.setStringArray("StatusCondType", condtype);
            lsm.setStringArray("ServiceEffecting", srveff);
            lsm.setStringArray("StatusAlarmDate", ocrdat);
            lsm.setStringArray("StatusAlarmTime", ocrtim);
            lsm.setStringArray("StatusCondScr", text);
        }
        lme.addMessage(lsm);
        router.update(lme);
    }

}
