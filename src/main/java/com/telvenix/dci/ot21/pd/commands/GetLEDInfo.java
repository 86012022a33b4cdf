/*
 * Answers a LED info request with one reply built by ScreenMessages.ledInfo for the network
 * element and sent to the envelope's return address. protocolViolation runs first and requires
 * both a return address and that every message be a GetLEDInfoMessage. The request messages are
 * not read beyond their IDs, so an envelope holding several requests still produces a single
 * reply.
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
 * The GetLEDInfo command implements the GetLEDInfoMessage from an application
 * and returns the LED Info, built by a ScreenMessages object.
 */

public class GetLEDInfo implements ICommand, IOT21 {
  private IPDRouter router = null;

  /**
   * Overwritten from the object message on each execute, just like router.
   */
  INetworkElement ne = null;

  String[] inputAids = new String[36];

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    if (protocolViolation(ame)) {
      return;
    }
    router = (IPDRouter) aom.getObject( "PDRouter");
    ne = (INetworkElement) aom.getObject( "NetworkElement");
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame
        .getReturnAddress());
    // No AID is taken from the request, so an empty one is passed to ScreenMessages.
    ScreenMessages sm = new ScreenMessages(ne, "", router, true);
    lme.addMessage(sm.ledInfo());
    router.update(lme);
  }

  /**
   * Checks message IDs only when a return address is present. On failure it logs one error and
   * dumps the envelope contents, and execute returns without replying.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (ame.getReturnAddress() == null) {
      invalid = true;
    }
    if (!invalid) {

      Iterator it = ame.getMessages();
      while (it.hasNext()) {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if (!id.equals("GetLEDInfoMessage")) {
          invalid = true;
        }

      }
    }

    if (invalid) {
      DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation",
          ame.getAddress(), null, null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }
}
