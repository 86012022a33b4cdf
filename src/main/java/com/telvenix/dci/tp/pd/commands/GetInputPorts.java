/*
 * Answers GetInputPortsMessage requests with a fixed list of eight input-port identifiers. For
 * each message, execute reads the Type, which protocolViolation limits to MTIE or TDEV, and asks
 * newListNeeded whether the cache has expired. When it has, execute stores the list, the time and
 * vindex in static fields. Every reply is an InputPortsMessage carrying the fixed list, sent
 * through the router. The static cache is shared by all instances and is cleared whenever the
 * network element differs from the last one seen.
 */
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
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetInputPorts implements ICommand, ITIMEPROVIDER {
    private IConnectionContext connectionContext = null;
    private IPDRouter router = null;

    private boolean commandComplete = false;
    private String eventData = null;
    private IMessageEnvelope redEnvelope;
    /**
     * Sized 27, so returnResponse accepts indexes 0 to 26 only; a larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] valid = new boolean[27];
    private String type = null;
    private CommonUtils cu = new CommonUtils();
    int potentialCount = 0;
    int respondCount = 0;
    boolean commandInProcess = true;
    INetworkElement ne = null;
    /**
     * These static fields form the cache shared by every GetInputPorts instance; execute resets
     * all of them when a new network element arrives.
     */
    private static String[] MTIEAids = null;
    private static String[] TDEVAids = null;
    private static long MTIETime = 0;
    private static long TDEVTime = 0;
    private static int MTIEIndex = 0;
    private static int TDEVIndex = 0;
    /**
     * Compared by reference in execute, so two different objects for the same element count as a
     * change.
     */
    private static INetworkElement oldNE = null;

    String[] validAids = new String[27];
    int vindex = 0;

    public GetInputPorts() {
    }

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

        // Saved before validation because the reply envelope below takes its return address from
        // this field.
        redEnvelope = envelope;


        if (!this.protocolViolation(envelope)) {
            this.router = (IPDRouter) objectMessage.getObject("PDRouter");
            this.ne = (INetworkElement) objectMessage.getObject("NetworkElement");

            // Same reference: the cache is kept. Any other reference, including the first call's
            // null versus a real element, clears all cached values first.
            if (ne == oldNE) {
                oldNE = ne;
            } else {
                MTIEAids = null;
                TDEVAids = null;
                MTIETime = 0;
                TDEVTime = 0;
                MTIEIndex = 0;
                TDEVIndex = 0;
                oldNE = ne;
            }

            // Rebuilt on each call in a fixed order, IOC1 before IOC2 for each of GPS, PRS, INP1
            // and INP2; the reply carries this exact array whatever the cache decides.
            String[] inputAids = new String[8];

            inputAids[0] = "IOC1-GPS";
            inputAids[1] = "IOC2-GPS";
            inputAids[2] = "IOC1-PRS";
            inputAids[3] = "IOC2-PRS";
            inputAids[4] = "IOC1-INP1";
            inputAids[5] = "IOC2-INP1";
            inputAids[6] = "IOC1-INP2";
            inputAids[7] = "IOC2-INP2";
            this.connectionContext = ConnectionStateContext.getConnectionStateContext();

            Iterator it = envelope.getMessages();
            while (it.hasNext()) {

                IStringMessage msg = (IStringMessage) it.next();
                IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
                IStringMessage replyMessage = MessagePool.getStringMessage("InputPortsMessage");
                this.type = msg.getString("Type");

                // Besides deciding on a refresh, newListNeeded copies the cached MTIE list and
                // index into validAids and vindex when the cache is still fresh.
                if (newListNeeded(this.type)) {
                    // Keep the response AIDs and the time they were built.
                    if (this.type.equals("MTIE")) {
                        MTIEAids = inputAids;
                        MTIETime = System.currentTimeMillis();
                        MTIEIndex = vindex;
                    } else if (this.type.equals("TDEV")) {
                        TDEVAids = inputAids;
                        TDEVTime = System.currentTimeMillis();
                        TDEVIndex = vindex;
                    }
                }

                // The reply always holds the eight-entry inputAids array, even when the cached
                // list was reused.
                replyMessage.setStringArray("AID", inputAids);
                replyEnvelope.addMessage(replyMessage);
                this.router.update(replyEnvelope);
            }
        }
    }

    private boolean protocolViolation(IMessageEnvelope envelope) {
        boolean invalid = false;

        if (envelope.getReturnAddress() == null) {
            invalid = true;
        }

        if (!invalid) {
            Iterator it = envelope.getMessages();

            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();
                String id = msg.getMessageID();

                // Both checks run for every message, so a message with the right ID can still be
                // rejected by its Type.
                if (!id.equals("GetInputPortsMessage")) {
                    invalid = true;
                }

                String type = msg.getString("Type");

                // A message without a Type throws here, since equals is called on the value read;
                // any value other than MTIE or TDEV rejects the envelope.
                if (!type.equals("MTIE") && !type.equals("TDEV")) {
                    invalid = true;
                }
            }
        }

        if (invalid) {
            DCILog.error("GetInputPorts::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return invalid;
    }

    /**
     * Records whether the response at index had data, then counts it. commandInProcess becomes
     * false only when the count equals potentialCount exactly, for example on the third call when
     * potentialCount is 3.
     */
    public void returnResponse(boolean hasData, int index) {
        this.valid[index] = hasData;
        this.respondCount++;

        if (this.respondCount == this.potentialCount) {
            this.commandInProcess = false;
        }
    }

    /**
     * Only MTIE requests can return true; any other type returns false and leaves validAids
     * untouched. The MTIE cache expires 1,800,000 ms after MTIETime, so with MTIETime at 1,000,000
     * it stays fresh until the current time passes 2,800,000. Because MTIETime starts at 0, the
     * first MTIE request always reports an expired cache.
     */
    private boolean newListNeeded(String requestType) {
        boolean retvalue = false;
        long currentTime = System.currentTimeMillis();

        if (requestType.equals("MTIE")) {
            // the cached MTIE list expires after 30 minutes
            if (currentTime > (MTIETime + (1000 * 60 * 30)))
            {
                retvalue = true;
            } else {
                // A fresh cache is copied into the instance fields instead of being rebuilt.
                this.validAids = MTIEAids;
                this.vindex = MTIEIndex;
            }
        }

        return retvalue;
    }
}
