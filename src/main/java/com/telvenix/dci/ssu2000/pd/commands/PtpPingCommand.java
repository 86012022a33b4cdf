/*
 * Runs a TL1 RTRV-PING from a PTP port toward an address and returns the listener's result to the
 * requester. execute reads the PtpOutputPingMessage, keeps the aid, port, address and VLAN id in
 * fields, and registers a PtpPingListener. The listener later calls returnResponse, which relies
 * on the userEnvelope, aid, port and router that execute set, so each instance serves one ping at
 * a time.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.PtpPingListener;

public class PtpPingCommand implements ICommand, ISSU2000 {
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  private String address = null;
  private String aid = null;
  private String cmdAid = null;
  private String port = null;
  private String vlanId = null;

  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    userEnvelope = ame;
    if (protocolViolation(ame)) return;

    IStringMessage pingMsg = (IStringMessage) ame.getMessage("PtpOutputPingMessage");
    address = pingMsg.getString("PingAddress");
    aid = pingMsg.getString("AID");
    // The TL1 AID joins the card AID and the port with a hyphen; for example, AID A and Port 2
    // give A-2.
    cmdAid = aid + "-" + pingMsg.getString("Port");
    // modify aid for TL1 use (append port identifier)
    port = pingMsg.getString("Port");
    router = (IPDRouter) aom.getObject("PDRouter");
    vlanId = pingMsg.getString("PTPVlanId");
    IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
    IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
    lcmd_msg.setString("Command", "RTRV-PING");
    lcmd_msg.setString("TID", router.getTid());
    lcmd_msg.setString("AID", cmdAid);
    lcmd_msg.setString("PingAddress", address);
    lcmd_msg.setString("PTPVlanId", vlanId);
    // The VLAN id and address are handed to the listener so that it can pass them back in the
    // callback.
    PtpPingListener pingListener = new PtpPingListener(this, lcmd_msg, router, vlanId, address);
    context.register(pingListener);
  } // end execute

  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    // Only the return address is checked; message IDs are not, and execute expects a
    // PtpOutputPingMessage inside the envelope.
    if (ame.getReturnAddress() == null) invalid = true;
    if (invalid) {
      DCILog.error(
          "PingCommand::protocolViolation",
          "ProtocolViolation",
          ame.getAddress(),
          null,
          null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /** callback from PtpPingListener */
  public void returnResponse(String result, String address, String vlanId, String adata) {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("PtpOutputPingMessage");
    lsm.setString("Data", adata);
    // The reply carries the AID and Port as received, not the combined TL1 AID, so the requester
    // gets back the fields it sent.
    lsm.setString("AID", aid);
    lsm.setString("Port", port);
    lsm.setString("PingResult", result);
    lsm.setString("PingAddress", address);
    lsm.setString("PTPVlanId", vlanId);
    // VLAN status and state are read from the connection info when the reply is built, not when
    // the ping was sent.
    lsm.setString("VlanStatus", router.getConnectionInfo().getString("VLAN_STATUS"));
    lsm.setString("VlanState", router.getConnectionInfo().getString("VlanState"));
    lme.addMessage(lsm);
    router.update(lme);
  }
}
