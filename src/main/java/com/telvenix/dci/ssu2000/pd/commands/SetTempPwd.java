/*
 * Turns each user message in an incoming envelope into a pair of TL1 commands for the network
 * element: first a SET-USER command with TMP in its first parameter, then, two seconds later,
 * SET-PWD-CONFIRM carrying the same password. execute checks the envelope with protocolViolation
 * and stores it, so that the reply methods can later address the sender. Each command is wrapped
 * in a CommandListener, which is given this object and so has access to returnSuccess and
 * returnFailure, and then registered with the shared connection state context.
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

public class SetTempPwd implements ICommand, ISSU2000, ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  /**
   * Kept from the latest execute call; both reply methods read its return address, so they depend
   * on execute having run first.
   */
  private IMessageEnvelope userEnvelope;
  
  public SetTempPwd()
  {
  }

  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    // Stored before validation, so the field also holds an envelope that is then rejected.
    userEnvelope = ame;
    if (!protocolViolation(ame))
    {
      // Assigned only for an accepted envelope; returnSuccess and returnFailure send their replies
      // through this router.
      router = (IPDRouter) aom.getObject("PDRouter");
      INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      Iterator it = ame.getMessages();
      while(it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        // One SET-USER command per message: an envelope with two user messages yields two SET-USER
        // and two SET-PWD-CONFIRM commands, with the sleep between each pair.
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command",           "SET-USER");
        lcmd_msg.setString("TID",               router.getTid());
        lcmd_msg.setString("AID",               "");
        lcmd_msg.setString("Parm1",             "TMP");
        lcmd_msg.setString("Parm2",             msg.getString("UserName"));
        lcmd_msg.setString("Parm3",             msg.getString("UserPassword"));

        CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
        connectionContext.register(cmdl);

        // Wait two seconds before sending the password confirmation.
        try
        {
          Thread.sleep(2000);
        }
        catch(InterruptedException ie) {}

        // The confirm command sets only Parm3; Parm1 and Parm2 are left unset on this message.
        IStringMessage lcmd_ConfirmMsg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_ConfirmMsg.setString("Command",          "SET-PWD-CONFIRM");
        lcmd_ConfirmMsg.setString("TID",              router.getTid());
        lcmd_ConfirmMsg.setString("AID",              "");
        lcmd_ConfirmMsg.setString("Parm3",            msg.getString("UserPassword"));

        CommandListener cmdlConfirm = new CommandListener(this, lcmd_ConfirmMsg, router);
        connectionContext.register(cmdlConfirm);
      }      
    }
  }
  
  // Requirements:
  // Check for return address.
  // Check messages in the envelope.

  private boolean protocolViolation(IMessageEnvelope ame)
  {
    boolean invalid = false;

    // Without a return address no reply could be sent, so the envelope is rejected before its
    // messages are read.
    if (ame.getReturnAddress() == null)
      invalid = true;
    if (!invalid)
    {
      Iterator it = ame.getMessages();

      while (it.hasNext())
      {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        // Any message whose ID is not UserMessage rejects the whole envelope; an envelope with no
        // messages passes, and execute then sends nothing.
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
    // Replies go in a new pooled envelope addressed to the stored envelope's return address and
    // are sent through the router obtained in execute.
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Success");
    lme.addMessage(lsm);
    router.update(lme);
    }

  public void returnFailure()
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    router.update(lme);
  }
  
}
