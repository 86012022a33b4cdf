/*
 * Answers screen-data requests, one reply envelope per GetDataMessage in the envelope. For each
 * message, the MessageType chooses which ScreenMessages method builds the reply. The builder is
 * created for the network element, the message's AID and the router. Summary and logical-view
 * types ignore the requested AID and query fixed identifiers instead. Each reply goes to the
 * request's return address through the router. An unknown type still sends an envelope, but it is
 * empty and an error is logged.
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

public class GetData implements ICommand, ITIMEPROVIDER {
    private IPDRouter router = null;


    public GetData() {
    }

    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
        // Every message is checked before any reply is built, so one bad message ID rejects the
        // whole envelope and nothing is sent.
        if (!this.protocolViolation(envelope)) {
            this.router = (IPDRouter) objectMessage.getObject("PDRouter");

            // The same network element is handed to every ScreenMessages builder below, whatever
            // AID it is built for.
            INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");

            Iterator it = envelope.getMessages();

            while (it.hasNext()) {
                IStringMessage msg = (IStringMessage) it.next();
                String aid = msg.getString("AID");
                // A message without a MessageType throws at the first comparison below, because
                // equals is called on the value read.
                String messageType = msg.getString("MessageType");
                ScreenMessages screen = null;
                // A fresh envelope per message, so each request gets a separate reply aimed at the
                // saved return address.
                IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());

                // Default builder with the flag false, used by most branches; branches that need
                // another flag or a fixed identifier build their own and leave this one unused.
                screen = new ScreenMessages(ne, aid, this.router, false);

                if (messageType.equals("ImcStatusMessage")) {
                    replyEnvelope.addMessage(screen.imcStatus());
                } else if (messageType.equals("ImcConfigMessage")) {
                    // Only ImcConfigMessage rebuilds the builder with the flag true for the same
                    // AID before producing its message.
                    screen = new ScreenMessages(ne, aid, this.router, true);
                    replyEnvelope.addMessage(screen.imcConfig());
                } else if (messageType.equals("IocStatusMessage")) {
                    replyEnvelope.addMessage(screen.iocStatus());
                } else if (messageType.equals("LEDInfoMessage")) {
                    replyEnvelope.addMessage(screen.ledInfo());
                } else if (messageType.equals("InputPortStatusMessage")) {
                    replyEnvelope.addMessage(screen.inputPortStatus());
                } else if (messageType.equals("InputPortsSummary")) {
                    // Summary requests query the fixed identifier SYS, so the message's AID has no
                    // effect on the result.
                    ScreenMessages scrMsgs = null;

                    scrMsgs = new ScreenMessages(ne, "SYS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.inputsSummary());
                } else if (messageType.equals("OutputPortsSummary")) {
                    ScreenMessages scrMsgs = null;

                    scrMsgs = new ScreenMessages(ne, "SYS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.outputsSummary());
                } else if (messageType.equals("OutputPortStatusMessage")) {
                    replyEnvelope.addMessage(screen.outputPortStatus());
                } else if (messageType.equals("PrsPortStatusMessage")) {
                    replyEnvelope.addMessage(screen.prsPortStatus());
                } else if (messageType.equals("GpsPortStatusMessage")) {
                    replyEnvelope.addMessage(screen.gpsPortStatus());
                } else if (messageType.equals("GpsConfigMessage")) {
                    replyEnvelope.addMessage(screen.gpsConfig());
                } else if (messageType.equals("GpsSatelliteTrackingMessage")) {
                    replyEnvelope.addMessage(screen.gpsSatelliteTracking());
                } else if (messageType.equals("StatusBarMessage")) {
                    replyEnvelope.addMessage(screen.statusBar());
                } else if (messageType.equals("SystemConfigMessage")) {
                    replyEnvelope.addMessage(screen.systemConfig());
                } else if (messageType.equals("SystemStatusMessage")) {
                    replyEnvelope.addMessage(screen.systemStatus());
                } else if (messageType.equals("SystemInventoryMessage")) {
                    replyEnvelope.addMessage(screen.systemInventory());
                } else if (messageType.equals("MonitoringConfigMessage")) {
                    replyEnvelope.addMessage(screen.monitoringConfig());
                } else if (messageType.equals("AlarmConfigMessage")) {
                    replyEnvelope.addMessage(screen.alarmConfig());
                } else if (messageType.equals("CommandSecurityMessage")) {
                    replyEnvelope.addMessage(screen.commandSecurity());
                } else if (messageType.equals("GetCurrentUsersMessage")) {
                    replyEnvelope.addMessage(screen.currentUsers());
                } else if (messageType.equals("AlarmHistoryMessage")) {
                    replyEnvelope.addMessage(screen.alarmHistory());
                } else if (messageType.equals("EventsAndAlarmsMessage")) {
                    replyEnvelope.addMessage(screen.eventsAndAlarms());
                } else if (messageType.equals("LogicalViewAlarmMessage")) {
                    replyEnvelope.addMessage(screen.logicalViewAlarms());
                } else if (messageType.equals("LogicalViewConfigMessage")) {
                    // Adds one logicalViewStatus message for each of 19 fixed identifiers to a
                    // single reply envelope, in this order: SYS, GPS, PRS, IOC1, IOC2, INP1, INP2,
                    // OUTA to OUTD, E422A to E422D, and RTMA-1 to RTMD-1. The requested AID is
                    // ignored.
                    ScreenMessages scrMsgs = null;

                    scrMsgs = new ScreenMessages(ne, "SYS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "GPS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "PRS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "IOC1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "IOC2", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "INP1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "INP2", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "OUTA", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "OUTB", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "OUTC", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "OUTD", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "E422A", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "E422B", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "E422C", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "E422D", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "RTMA-1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "RTMB-1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "RTMC-1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                    scrMsgs = new ScreenMessages(ne, "RTMD-1", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.logicalViewStatus());
                } else if (messageType.equals("RetimerPortsSummary")) {
                    // Like the other summaries, this queries SYS and not the requested AID.
                    ScreenMessages scrMsgs = null;

                    scrMsgs = new ScreenMessages(ne, "SYS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.retimerSummary());
                } else if (messageType.equals("E422PortsSummary")) {
                    ScreenMessages scrMsgs = null;

                    scrMsgs = new ScreenMessages(ne, "SYS", this.router, false);
                    replyEnvelope.addMessage(scrMsgs.e422Summary());
                } else if (messageType.equals("E422PortStatusMessage")) {
                    ScreenMessages scrMsgs = null;

                    // The per-port status uses the default builder built with the message's own
                    // AID.
                    replyEnvelope.addMessage(screen.e422PortStatus());
                } else if (messageType.equals("RetimerPortStatusMessage")) {
                    replyEnvelope.addMessage(screen.retimerPortStatus());
                } else if (messageType.equals("NTPConfigMessage")) {
                    replyEnvelope.addMessage(screen.ntpConfig());
                } else if (messageType.equals("SNMPConfigMessage")) {
                    replyEnvelope.addMessage(screen.snmpConfig());
                } else {
                    // An unmatched MessageType is logged under the protocolViolation label, but
                    // the loop continues and the empty reply below is still sent.
                    DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
                    DCILog.debug(envelope.showEnvelopeContents());
                }

                // Sent inside the loop, so replies go out one per request message, in message
                // order, each holding the messages added above.
                this.router.update(replyEnvelope);
            }
        }
    }

    /**
     * Checks only the return address and that every message ID is GetDataMessage; MessageType
     * values are sorted out later by the branch chain in execute.
     */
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

                if (!id.equals("GetDataMessage")) {
                    invalid = true;
                }
            }
        }

        if (invalid) {
            DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
            DCILog.debug(envelope.showEnvelopeContents());
        }

        return invalid;
    }
}
