/*
 * Clears alarms on the unit by queuing a SET-CLRALM TL1 command and answering the requester.
 * execute stores the envelope and rejects it if it has no return address. It then fills the
 * command's TID and AID from the router's TID and serial and registers a CommandListener, given
 * this object as its ISuccess, with the shared connection state context. returnSuccess and
 * returnFailure each send a one-message envelope, Success or Failure, to the stored return address
 * through the router, so both need execute to have run first.
 */
package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.listeners.CommandListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;

public class ClearAlarm implements ICommand, IPRS50, ISuccess {
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;

  public ClearAlarm() {
  }

  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // validate the incoming envelope
    userEnvelope = ame;
    if (protocolViolation(ame)) {
      return; // discard the request
    }
    router = (IPDRouter) aom.getObject("PDRouter");
    INetworkElement ne = (INetworkElement) aom.getObject(
        "NetworkElement");

    IConnectionContext connectionContext =
        ConnectionStateContext.getConnectionStateContext();
    IStringMessage lcmd_msg = MessagePool.getStringMessage(
        "TL1CommandMessage");
    lcmd_msg.setString("Command", "SET-CLRALM");
    lcmd_msg.setString("TID", router.getTid());
    lcmd_msg.setString("AID", router.getPRS50Serial());

    CommandListener cmdl = new CommandListener(this, lcmd_msg,
                                               router);
    connectionContext.register(cmdl);
  }

  /**
   * A null return address is the only case treated as invalid. It is logged with the envelope's
   * address and contents, and execute then drops the request, because no reply could be addressed.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    // do we have a return address?
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (invalid) {
      DCILog.error("ClearAlarm::protocolViolation",
                   "ProtocolViolation",
                   ame.getAddress(),
                   null,
                   null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /**
   * Uses the router and envelope saved by execute to build an envelope from MessagePool addressed
   * to the original requester.
   */
  public void returnSuccess() {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(
        userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Success");
    lme.addMessage(lsm);
    router.update(lme);
  }

  public void returnFailure() {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(
        userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    router.update(lme);
  }
}
