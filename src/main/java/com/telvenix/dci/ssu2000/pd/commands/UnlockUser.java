/*
 * Unlocks users on the network element: each user message in an incoming envelope becomes one
 * SET-USER TL1 command with ULK in Parm1 and the user's name, password and level in Parm2 to
 * Parm4. execute validates the envelope with protocolViolation, keeps it for replies, and
 * registers one CommandListener per command with the shared connection state context. Each
 * listener is given this object, whose returnSuccess and returnFailure send a Success or Failure
 * message back to the sender's return address.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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

public class UnlockUser implements ICommand, ISSU2000, ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  /**
   * Set by execute and read by both reply methods for the return address.
   */
  private IMessageEnvelope userEnvelope;
  
  public UnlockUser()
  {
  }

  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    userEnvelope = ame;
    if (!protocolViolation(ame))
    {
      // The router and connection context are looked up only for an accepted envelope.
      router = (IPDRouter) aom.getObject("PDRouter");
      INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      Iterator it = ame.getMessages();
      while(it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command",         "SET-USER");
        lcmd_msg.setString("TID",             router.getTid());
        lcmd_msg.setString("AID",             "");
        lcmd_msg.setString("Parm1",           "ULK");
        // With RADIUS enabled the name is sent wrapped in double quotes, as on the delete path.
        lcmd_msg.setString("Parm2",           SynCraftConfig.isRadiusEnabled()
            ? "\"" + msg.getString("UserName") + "\"" : msg.getString("UserName"));
        lcmd_msg.setString("Parm3",           msg.getString("UserPassword"));
        // UserLevel is passed through as given; an envelope of three user messages registers three
        // listeners.
        lcmd_msg.setString("Parm4",               msg.getString("UserLevel"));
        CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
        connectionContext.register(cmdl);
      }      
    }
  }
  
  // Requirements:
  // Check for return address.
  // Check messages in the envelope.

  private boolean protocolViolation(IMessageEnvelope ame)
  {
    boolean invalid = false;

    // Rejected at once without a return address, since a reply would have nowhere to go.
    if (ame.getReturnAddress() == null)
      invalid = true;
    if (!invalid)
    {
      Iterator it = ame.getMessages();

      while (it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        // A single message with another ID marks the envelope invalid; an empty envelope is
        // accepted.
        if (!id.equals("UserMessage"))
          invalid = true;
      }
    }
    if (invalid)
    {
      // Envelope contents are not logged since they may carry user passwords.
      DCILog.error("AddUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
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
    // Builds a fresh pooled envelope for the original sender and hands it to the router set by
    // execute.
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    router.update(lme);
  }
  
}
