/*
 * Silences active alarms on the unit by queuing a SET-ALM-CUTOFF TL1 command and reporting back to
 * whoever asked. execute records the envelope, rejects it when the return address is missing,
 * builds the command with the router's TID and serial as TID and AID, and registers it in a
 * CommandListener with the shared connection state context. The listener also gets this object as
 * its ISuccess. returnSuccess and returnFailure address a Success or Failure message to the
 * recorded return address and send it through the router saved by execute.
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

public class CutoffAlarm implements ICommand, IPRS50, ISuccess {
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;

  public CutoffAlarm() {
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
    lcmd_msg.setString("Command", "SET-ALM-CUTOFF");
    lcmd_msg.setString("TID", router.getTid());
    lcmd_msg.setString("AID", router.getPRS50Serial());

    CommandListener cmdl = new CommandListener(this, lcmd_msg,
                                               router);
    connectionContext.register(cmdl);
  }

  /**
   * The return address is the only thing checked; when it is null, the envelope's address and
   * contents are logged and execute discards the request.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;

    // do we have a return address?
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }

    if (invalid) {
      DCILog.error("CutoffAlarm::protocolViolation",
                   "ProtocolViolation",
                   ame.getAddress(),
                   null,
                   null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  /**
   * Needs execute to have run first, so that userEnvelope and router are set; the envelope comes
   * from MessagePool and carries one Success message.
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
