/*
 * Answers requests for screen data about the network element. execute first validates the whole
 * envelope, then, for each request message, builds a ScreenMessages object for the requested AID
 * and picks one of its builder methods by the exact MessageType string. The built message goes
 * into a fresh envelope addressed to the sender's return address. Each request gets its own reply
 * envelope passed to the router, so an envelope of three requests produces three router updates.
 * protocolViolation rejects the entire envelope before any work is done when the return address is
 * missing or any message is not a GetDataMessage.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.utility.ScreenMessages;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

/**
 * The GetData command implements the GetDataMessage message from an application
 * and returns the requested information in the appropriate structure defined by
 * the Message Type. The MessageType determines the information returned.
 */

public class GetData implements ICommand, IOT21 {
  /**
   * Replaced on every execute; replies to the sender are handed to this router.
   */
  private IPDRouter router = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // Validation runs before the router is read, so a rejected envelope gets no reply at all, only
    // the log entries.
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");
    // One envelope may carry several GetDataMessage requests, and each is answered separately
    // inside this loop.
    Iterator it = ame.getMessages();
    while (it.hasNext()) {

      IStringMessage msg = (IStringMessage) it.next();
      String aid = msg.getString( "AID");
      String messagetype = msg.getString( "MessageType");
      // The reply goes to the return address, which protocolViolation has already checked is not
      // null.
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame
          .getReturnAddress());
      //get real-time data
      ScreenMessages sm = new ScreenMessages(ne, aid, router, true);
      // Matching is exact and case-sensitive, so "GPSStatusMessage" calls gpsStatus while
      // "gpsStatusMessage" falls through to the final else.
      if (messagetype.equals("AlarmConfigMessage")) {
        lme.addMessage(sm.alarmConfig());
      } else if (messagetype.equals("CDMAConfigMessage")) {
        lme.addMessage(sm.cdmaConfig());
      } else if (messagetype.equals("CDMAStatusMessage")) {
        lme.addMessage(sm.cdmaStatus());
      } else if (messagetype.equals("CommConfigMessage")) {
        lme.addMessage(sm.commConfig());
      } else if (messagetype.equals("GPSConfigMessage")) {
        lme.addMessage(sm.gpsConfig());
      } else if (messagetype.equals("GPSSatelliteTrackingMessage")) {
        lme.addMessage(sm.gpsSateliteTracking());
      } else if (messagetype.equals("GPSStatusMessage")) {
        lme.addMessage(sm.gpsStatus());
      } else if (messagetype.equals("InputConfigMessage")) {
        lme.addMessage(sm.inputConfig());
      } else if (messagetype.equals("InputStatusMessage")) {
        lme.addMessage(sm.inputStatus());
      } else if (messagetype.equals("LEDInfoMessage")) {
        lme.addMessage(sm.ledInfo());
      } else if (messagetype.equals("Output2048ConfigMessage")) {
        lme.addMessage(sm.output2048Config());
      } else if (messagetype.equals("OutputAMIConfigMessage")) {
        lme.addMessage(sm.outputAMIConfig());
      } else if (messagetype.equals("OutputCCConfigMessage")) {
        lme.addMessage(sm.outputCCConfig());
      } else if (messagetype.equals("OutputStatusMessage")) {
        lme.addMessage(sm.outputStatus());
      } else if (messagetype.equals("PortConfigMessage")) {
        lme.addMessage(sm.portConfig());
      } else if (messagetype.equals("PortStatusMessage")) {
        lme.addMessage(sm.portStatus());
      } else if (messagetype.equals("SNTPConfigMessage")) {
        lme.addMessage(sm.sntpConfig());
      } else if (messagetype.equals("StatusBarMessage")) {
        lme.addMessage(sm.statusBar());
      } else if (messagetype.equals("SystemConfigMessage")) {
        lme.addMessage(sm.systemConfig());
      } else if (messagetype.equals("SystemStatusMessage")) {
        lme.addMessage(sm.systemStatus());
      } else if (messagetype.equals("SystemInventoryMessage")) {
        lme.addMessage(sm.systemInventory());
      } else if (messagetype.equals("LogicalViewAlarmMessage")) {
        lme.addMessage(sm.logicalViewAlarms());
      } else {
        // An unrecognised type is logged as a protocol violation, but the loop does not stop, and
        // the still-empty envelope is sent below.
        DCILog.error("GetData::protocolViolation", "ProtocolViolation",
            ame.getAddress(), null, null);
        DCILog.debug(ame.showEnvelopeContents());

      }
      // Runs for every request, unknown types included, so the sender gets one reply per request
      // message.
      router.update(lme);
    }

  }

  /**
   * Returns true when the envelope must be ignored: either no return address, or any message whose
   * ID is not GetDataMessage. Scanning continues past the first bad message, but the result is the
   * same and the error is logged only once.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    // Message IDs are only checked when a return address is present.
    if (!invalid) {

      Iterator it = ame.getMessages();
      while (it.hasNext()) {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if (!id.equals("GetDataMessage")) {
          invalid = true;
        }

      }
    }

    if (invalid) {
      DCILog.error("GetData::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }
}
