/*
 * Replies to an inventory request with the network element's system inventory. execute checks only
 * that a return address exists, then sends one envelope holding ScreenMessages.systemInventory to
 * that address; the request messages themselves are never read.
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
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * The GetInventory command handles an inventory request from an application
 * and returns the system inventory of the NE.
 */

public class GetInventory implements ICommand, IOT21 {
  private IPDRouter router = null;

  private IMessageEnvelope userEnvelope;

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    userEnvelope = ame;
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject( "PDRouter");
    INetworkElement ne = (INetworkElement) aom
        .getObject( "NetworkElement");
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
    // Built with the same arguments GetData passes, except that the AID is empty because no AID is
    // read from the request.
    ScreenMessages sm = new ScreenMessages(ne, "", router, true);
    lme.addMessage(sm.systemInventory());
    router.update(lme);
  }

  /**
   * Unlike GetData, message IDs are not checked here, so any message in the envelope is accepted
   * as long as the return address is present.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (invalid) {
      DCILog.error("GetInventory::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }
}
