/*
 * Zeroes phase on the network element: each ZeroPhaseMessage in an incoming envelope becomes a
 * SET-PHASE-ZERO TL1 command with the message's AID, and its ClockSource in Parm1. execute
 * validates and stores the envelope, then registers one CommandListener per command with the
 * connection state context. It passes this object to each listener so that returnSuccess or
 * returnFailure can answer the sender.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.CommandListener;

import java.util.Iterator;

public class ZeroPhase implements ICommand, ISSU2000, ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;

  public ZeroPhase()
  {}

  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    userEnvelope = ame;
    if (!protocolViolation(ame))
    {
      router = (IPDRouter) aom.getObject("PDRouter");
      INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
      // The context is held in a local variable for this call; the field of the same name is left
      // as it was.
      IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
      Iterator it = ame.getMessages();
      while (it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command", "SET-PHASE-ZERO");
        lcmd_msg.setString("TID", router.getTid());
        // Unlike the user commands, the AID comes from each message, so messages in one envelope
        // may name different AIDs.
        lcmd_msg.setString("AID", msg.getString("AID"));
        lcmd_msg.setString("Parm1", msg.getString("ClockSource"));
        CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
        connectionContext.register(cmdl);
      }
    }
  }

  private boolean protocolViolation(IMessageEnvelope ame)
  {
    boolean invalid = false;

    if (ame.getReturnAddress() == null)
      invalid = true;
    if (!invalid)
    {
      Iterator it = ame.getMessages();

      while (it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        // Every message must carry the ZeroPhaseMessage ID; an empty envelope passes and no
        // command is sent.
        if (!id.equals("ZeroPhaseMessage"))
          invalid = true;
      }
    }
    if (invalid)
    {
      DCILog.error("ZeroPhase::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
      // Unlike the user commands, the envelope contents are written to the debug log on rejection.
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }

  public void returnSuccess()
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Success");
    lme.addMessage(lsm);
    router.update(lme);
  }

  public void returnFailure()
  {
    // The failure reply takes the same path as the success reply: a new envelope to the stored
    // return address, sent through the router.
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    router.update(lme);  
  }

}
