/*
 * Answers data requests that arrive on the message bus. execute first asks protocolViolation
 * whether the incoming envelope has a return address and holds only GetDataMessage entries. If it
 * passes, execute walks each entry, reads its AID and MessageType strings, and builds one reply
 * envelope per entry, addressed back to the sender. For each entry a fresh ScreenMessages is built
 * from the network element and router taken from the payload, and the MessageType string picks
 * which of its methods supplies the reply. Each reply goes to the router as soon as its entry is
 * handled, so a request with N entries yields N separate router updates. The router is kept in a
 * field that every execute call overwrites from its own payload.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;

import java.util.Iterator;

/**
 *  This command business logic is used when a GetDataMessage arrives 
 *  over the message bus.  Each requested message type is answered with
 *  the matching screen message, sent back to the return address.
 *
 */
public class GetData implements ICommand, ISSU2000 {

    /**
     *  Router used to send the replies
     */
    private IPDRouter router = null;

    /**
     *  Business logic used to response to a GetDataMessage being received
     *  from the message bus.
     *
     *  @param envelope Message envelope containing all messages passed in
     *                  from the sender
     *  @param objectMessage Message payload containing the state needed
     *                        to execute this command.
     */
    @Override
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

        // Validation runs before anything is read from the payload. When it returns true, this
        // method sends no reply at all, and protocolViolation has already logged the envelope. An
        // envelope with no messages passes validation and then produces no replies, because the
        // loop below never runs.
        if (protocolViolation(envelope) == false) {

            // The payload carries the router under the key PDRouter. It is stored in the field for
            // the rest of this call, replacing any router an earlier call left there. The cast
            // throws ClassCastException if the stored object is not an IPDRouter.
            router = (IPDRouter)objectMessage.getObject("PDRouter");

            // The network element is read once per call and shared by every ScreenMessages built
            // in the loop, so all entries in one envelope are answered from the same element.
            INetworkElement networkElement =
                (INetworkElement)objectMessage.getObject("NetworkElement");

            // The messages are fetched again here rather than reusing the iterator in
            // protocolViolation, which that method has already walked to its end.
            Iterator it = envelope.getMessages();

            // Each entry is answered on its own. For example, an envelope whose two entries ask
            // for ClockModuleStatusMessage and NTPConfigMessage leads to two reply envelopes, each
            // holding one message. That means two router updates, sent in the order the iterator
            // yields the entries.
            while (it.hasNext()) {
                // The cast to IStringMessage repeats the one in protocolViolation, which has
                // already read every entry through the same type, so it cannot fail here for a
                // validated envelope.
                IStringMessage msg = (IStringMessage)it.next();

                // AID is handed to ScreenMessages unchecked, and this method does not use it for
                // anything else.
                String aid = msg.getString("AID");
                // MessageType drives the branch chain below and is the receiver of every equals
                // call. If it is null, the first comparison throws NullPointerException, and the
                // entries after it are not answered.
                String messagetype = msg.getString("MessageType");

                // A new reply envelope is obtained for every entry and addressed to the incoming
                // envelope's return address. protocolViolation has already confirmed that this
                // address is not null.
                IMessageEnvelope replyEnvelope =
                    MessagePool.getMessageEnvelope(envelope.getReturnAddress());

                // The helper is built per entry because it is bound to that entry's AID. The
                // network element and router are the same for every entry in the envelope, and the
                // last argument is always true here.
                ScreenMessages sm = new ScreenMessages(networkElement, aid, router, true);

                // The chain compares MessageType against fixed name strings and adds exactly one
                // message, produced by the matching ScreenMessages method. The first matching
                // branch wins, so a name is handled only by its earliest branch. Each pairing is
                // written out per branch rather than derived from the name; for example,
                // InitialConfigInfoMessage is answered by config() and PartitionMessage by
                // partitionDetails(). To support a new type, add a branch with the exact name
                // string and the method that builds its reply.
                if (messagetype.equals("CCOutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ccOutputModuleAlarmConfig());

                else if (messagetype.equals("CCOutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ccOutputModuleConfig());

                else if (messagetype.equals("CCOutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ccOutputModuleInventory());

                else if (messagetype.equals("CCOutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ccOutputModuleStatus());

                else if (messagetype.equals("CCOutputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.ccOutputPortConfig());

                else if (messagetype.equals("ClockModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.clockModuleAlarmConfig());

                else if (messagetype.equals("ClockModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.clockModuleConfig());

                else if (messagetype.equals("ClockModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.clockModuleInventory());

                else if (messagetype.equals("ClockModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.clockModuleStatus());

                else if (messagetype.equals("CommModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.commModuleAlarmConfig());

                else if (messagetype.equals("CommModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.commModuleConfig());

                else if (messagetype.equals("CommModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.commModuleInventory());

                else if (messagetype.equals("CommModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.commModuleStatus());

                else if (messagetype.equals("CCInputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ccInputModuleInventory());

                else if (messagetype.equals("CCInputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ccInputModuleStatus());

                else if (messagetype.equals("CCInputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ccInputModuleConfig());

                else if (messagetype.equals("CCInputPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ccInputPortAlarmConfig());

                else if (messagetype.equals("CCInputPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.ccInputPortAlarmStatus());

                else if (messagetype.equals("CCInputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.ccInputPortConfig());

                else if (messagetype.equals("CCInputPortPerformanceMessage"))
                    replyEnvelope.addMessage(sm.ccInputPortPerformance());

                else if (messagetype.equals("DS1InputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ds1InputModuleInventory());

                else if (messagetype.equals("DS1InputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ds1InputModuleStatus());

                else if (messagetype.equals("DS1InputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1InputModuleConfig());

                else if (messagetype.equals("DS1InputPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1InputPortAlarmConfig());

                else if (messagetype.equals("DS1InputPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.ds1InputPortAlarmStatus());

                else if (messagetype.equals("DS1InputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1InputPortConfig());

                else if (messagetype.equals("DS1InputPortPerformanceMessage"))
                    replyEnvelope.addMessage(sm.ds1InputPortPerformance());

                else if (messagetype.equals("DS1OutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ds1OutputModuleInventory());

                else if (messagetype.equals("DS1OutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1OutputModuleAlarmConfig());

                else if (messagetype.equals("DS1OutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1OutputModuleConfig());

                else if (messagetype.equals("DS1OutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ds1OutputModuleStatus());

                else if (messagetype.equals("DS1OutputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.ds1OutputPortConfig());

                else if (messagetype.equals("E1InputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.e1InputModuleInventory());

                else if (messagetype.equals("E1InputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.e1InputModuleStatus());

                else if (messagetype.equals("E1InputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.e1InputModuleConfig());

                else if (messagetype.equals("E1InputPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.e1InputPortAlarmConfig());

                else if (messagetype.equals("E1InputPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.e1InputPortAlarmStatus());

                else if (messagetype.equals("E1InputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.e1InputPortConfig());

                else if (messagetype.equals("E1InputPortPerformanceMessage"))
                    replyEnvelope.addMessage(sm.e1InputPortPerformance());

                else if (messagetype.equals("E1OutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.e1OutputModuleAlarmConfig());

                else if (messagetype.equals("E1OutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.e1OutputModuleConfig());

                else if (messagetype.equals("E1OutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.e1OutputModuleInventory());

                else if (messagetype.equals("E1OutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.e1OutputModuleStatus());

                else if (messagetype.equals("E1OutputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.e1OutputPortConfig());

                else if (messagetype.equals("GPSModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.gpsModuleAlarmConfig());

                else if (messagetype.equals("GPSModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.gpsModuleConfig());

                else if (messagetype.equals("GPSModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.gpsModuleInventory());

                else if (messagetype.equals("GPSModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.gpsModuleStatus());

                else if (messagetype.equals("GPSMonitoringConfigurationMessage"))
                    replyEnvelope.addMessage(sm.gpsMonitoringConfiguration());

                else if (messagetype.equals("GPSSatelliteTrackingMessage"))
                    replyEnvelope.addMessage(sm.gpsSatelliteTracking());

                else if (messagetype.equals("InitialConfigInfoMessage"))
                    replyEnvelope.addMessage(sm.config());

                else if (messagetype.equals("NTPConfigMessage"))
                    replyEnvelope.addMessage(sm.ntpConfig());

                else if (messagetype.equals("Output2048ModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.output2048ModuleAlarmConfig());

                else if (messagetype.equals("Output2048ModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.output2048ModuleConfig());

                else if (messagetype.equals("Output2048ModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.output2048ModuleInventory());

                else if (messagetype.equals("Output2048ModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.output2048ModuleStatus());

                else if (messagetype.equals("Output2048PortConfigMessage"))
                    replyEnvelope.addMessage(sm.output2048PortConfig());

                else if (messagetype.equals("OutputJSWModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJSWModuleAlarmConfig());

                else if (messagetype.equals("OutputJSWModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJSWModuleConfig());

                else if (messagetype.equals("OutputJSWModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.outputJSWModuleInventory());

                else if (messagetype.equals("OutputJSWModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.outputJSWModuleStatus());

                else if (messagetype.equals("OutputJSWPortConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJSWPortConfig());

                else if (messagetype.equals("OutputJCCModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJCCModuleAlarmConfig());

                else if (messagetype.equals("OutputJCCModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJCCModuleConfig());

                else if (messagetype.equals("OutputJCCModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.outputJCCModuleInventory());

                else if (messagetype.equals("OutputJCCModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.outputJCCModuleStatus());

                else if (messagetype.equals("OutputJCCPortConfigMessage"))
                    replyEnvelope.addMessage(sm.outputJCCPortConfig());

                else if (messagetype.equals("OutputE12048ModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.outputE12048ModuleAlarmConfig());

                else if (messagetype.equals("OutputE12048ModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.outputE12048ModuleConfig());

                else if (messagetype.equals("OutputE12048ModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.outputE12048ModuleInventory());

                else if (messagetype.equals("OutputE12048ModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.outputE12048ModuleStatus());

                else if (messagetype.equals("OutputE12048PortConfigMessage"))
                    replyEnvelope.addMessage(sm.outputE12048PortConfig());

                else if (messagetype.equals("RS422OutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.rs422OutputModuleAlarmConfig());

                else if (messagetype.equals("RS422OutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.rs422OutputModuleConfig());

                else if (messagetype.equals("RS422OutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.rs422OutputModuleInventory());

                else if (messagetype.equals("RS422OutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.rs422OutputModuleStatus());

                else if (messagetype.equals("RS422OutputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.rs422OutputPortConfig());

                else if (messagetype.equals("GPSModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.gpsModuleAlarmConfig());

                else if (messagetype.equals("SNMPConfigMessage"))
                    replyEnvelope.addMessage(sm.snmpConfig());

                else if (messagetype.equals("SNMPV3ConfigMessage"))
                    replyEnvelope.addMessage(sm.snmpv3Config());

                else if (messagetype.equals("JCCInputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.jccInputModuleInventory());

                else if (messagetype.equals("JCCInputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.jccInputModuleStatus());

                else if (messagetype.equals("JCCInputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.jccInputModuleConfig());

                else if (messagetype.equals("JCCInputPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.jccInputPortAlarmConfig());

                else if (messagetype.equals("JCCInputPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.jccInputPortAlarmStatus());

                else if (messagetype.equals("JCCInputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.jccInputPortConfig());

                else if (messagetype.equals("JSWInputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.jswInputModuleInventory());

                else if (messagetype.equals("JSWInputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.jswInputModuleStatus());

                else if (messagetype.equals("JSWInputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.jswInputModuleConfig());

                else if (messagetype.equals("JSWInputPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.jswInputPortAlarmConfig());

                else if (messagetype.equals("JSWInputPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.jswInputPortAlarmStatus());

                else if (messagetype.equals("JSWInputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.jswInputPortConfig());

                else if (messagetype.equals("JSWInputPortPerformanceMessage"))
                    replyEnvelope.addMessage(sm.jswInputPortPerformance());

                else if (messagetype.equals("StatusBarMessage"))
                    replyEnvelope.addMessage(sm.statusBar());

                else if (messagetype.equals("SystemConfigMessage"))
                    replyEnvelope.addMessage(sm.systemConfig());

                else if (messagetype.equals("SystemStatusMessage"))
                    replyEnvelope.addMessage(sm.systemStatus());

                else if (messagetype.equals("SystemInventoryMessage"))
                    replyEnvelope.addMessage(sm.systemInventory());

                else if (messagetype.equals("BufferModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.bufferModuleStatus());

                else if (messagetype.equals("BufferModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.bufferModuleAlarmConfig());

                else if (messagetype.equals("LRUModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.LRUModuleStatus());

                else if (messagetype.equals("LRUModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.LRUModuleInventory());

                else if (messagetype.equals("LRUPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.LRUPortAlarmStatus());

                else if (messagetype.equals("LRUPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.LRUPortAlarmConfig());

                else if (messagetype.equals("LRUModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.LRUModuleConfig());

                else if (messagetype.equals("LRUPortConfigMessage"))
                    replyEnvelope.addMessage(sm.LRUPortConfig());

                else if (messagetype.equals("E1LRUModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.E1LRUModuleStatus());

                else if (messagetype.equals("E1LRUModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.E1LRUModuleInventory());

                else if (messagetype.equals("E1LRUPortAlarmStatusMessage"))
                    replyEnvelope.addMessage(sm.E1LRUPortAlarmStatus());

                else if (messagetype.equals("E1LRUPortAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.E1LRUPortAlarmConfig());

                else if (messagetype.equals("E1LRUModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.E1LRUModuleConfig());

                else if (messagetype.equals("E1LRUPortConfigMessage"))
                    replyEnvelope.addMessage(sm.E1LRUPortConfig());

                else if (messagetype.equals("NtpOutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputModuleStatus());

                else if (messagetype.equals("NtpOutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputAlarmConfig());

                else if (messagetype.equals("NtpOutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputModuleInventory());

                else if (messagetype.equals("NtpOutputPortConfigMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputPortConfig());

                else if (messagetype.equals("NtpOutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputModuleConfig());

                else if (messagetype.equals("NtpOutputPingMessage"))
                    replyEnvelope.addMessage(sm.ntpOutputPing());

                else if (messagetype.equals("PtpOutputModuleStatusMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputModuleStatus());

                else if (messagetype.equals("PtpOutputModuleConfigMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputModuleConfig());

                else if (messagetype.equals("PtpOutputPortStatusMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputPortConfig());

                else if (messagetype.equals("PtpOutputModuleAlarmConfigMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputAlarmConfig());

                else if (messagetype.equals("PtpOutputModuleInventoryMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputModuleInventory());

                else if (messagetype.equals("PtpOutputPingMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputPing());

                else if (messagetype.equals("PtpClientListMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputClientList());

                else if (messagetype.equals("PtpVlanStatusMessage"))
                    replyEnvelope.addMessage(sm.ptpOutputVlanStatus());

                else if (messagetype.equals("PartitionMessage"))
                    replyEnvelope.addMessage(sm.partitionDetails());

                else if (messagetype.equals("RadiusServerMessage"))
                    replyEnvelope.addMessage(sm.radiusServerDetails());

                else if (messagetype.equals("FirewallServiceMessage"))
                    replyEnvelope.addMessage(sm.firewallServiceDetails());

                else {

                    // A MessageType that matches no branch is logged as a protocol violation under
                    // the incoming envelope's own address, and nothing is added to the reply for
                    // that entry. The loop then continues with the next entry, so one unknown name
                    // does not stop the other entries from being answered.
                    DCILog.error("GetData::protocolViolation",
                                 "ProtocolViolation",
                                 envelope.getAddress(),
                                 null,
                                 null);
                    // The whole incoming envelope is written at debug level, so the unmatched
                    // request can be read alongside the error.
                    DCILog.debug(envelope.showEnvelopeContents());
                }

                // The reply is sent for every entry, including one whose MessageType matched no
                // branch; in that case the envelope goes out with nothing added to it. Because
                // sending happens inside the loop, replies for earlier entries have already been
                // passed to the router if a later entry throws.
                router.update(replyEnvelope);
            }
        }
    }

    /**
     *  Verification that the contents of the MessageEnvelope are valid 
     *  for processing by the current implementation of the command.
     *
     *  @param envelope MessageEnvelop object to verify
     *  @return true if the envelope is invalid, false if it is valid
     */
    private boolean protocolViolation(IMessageEnvelope envelope) {

        // The flag starts false and only ever moves to true, so any single failed check rejects
        // the whole envelope. Individual entries are never partly accepted.
        boolean invalid = false;

        //
        //  Verify you have a return address specified in the envelope so
        //  the response can be sent back to the originator
        //
        if (envelope.getReturnAddress() == null)
            invalid = true;

        //
        //  Verify you have only the message types expected in the contents 
        //  for processing by this command
        //
        if (invalid == false) {
            // The ID check is skipped when the return address is missing, since the envelope is
            // already rejected at that point.
            Iterator it = envelope.getMessages();

            // The loop does not stop at the first mismatch; it walks every entry, although the
            // result cannot change once one entry fails. For an envelope holding one
            // GetDataMessage and one entry with any other ID, invalid ends true and execute
            // answers neither entry.
            while (it.hasNext()) {
                // Every entry must be an IStringMessage. Otherwise this cast throws
                // ClassCastException before anything is logged or any reply is built.
                IStringMessage msg = (IStringMessage)it.next();
                // The check reads the message ID, not the MessageType string that execute uses
                // later. MessageType values are tested only by the branch chain in execute, where
                // an unknown one is logged per entry instead of rejecting the envelope.
                String id = msg.getMessageID();

                // The comparison is exact and case-sensitive, so an ID that differs only in case
                // makes the envelope invalid. A null ID throws NullPointerException here instead
                // of marking the envelope invalid.
                if (!id.equals("GetDataMessage"))
                    invalid = true;
            }
        }

        // Logging happens once per rejected envelope, whichever check failed, so execute does not
        // log again when it skips the work.
        if (invalid) {
            // The error records the envelope's own address, which still identifies it when the
            // return address is the part that is missing.
            DCILog.error("GetData::protocolViolation",
                         "ProtocolViolation",
                         envelope.getAddress(),
                         null,
                         null);
            // Dumping the contents at debug level shows which entries carried an unexpected ID, or
            // that no return address was set.
            DCILog.debug(envelope.showEnvelopeContents());
        }

        // True means reject: execute then sends no replies. False lets every entry through to the
        // branch chain, each answered with its own reply envelope.
        return invalid;
    }
}
