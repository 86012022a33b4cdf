/*
 * Restores factory command security. Each message in a validated envelope becomes a TL1
 * ED-CMD-SECU command on AID FACTORY, built from a pooled TL1CommandMessage and registered as a
 * CommandListener with the shared connection context. This object is the listener's ISuccess, so
 * returnSuccess and returnFailure reply to the requester's return address. Those replies use
 * userEnvelope and router, which execute must set first.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tp.pd.listeners.CommandListener;

import java.util.Iterator;

public class RestoreCommandSecurity implements ICommand, ITIMEPROVIDER, ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;

  public RestoreCommandSecurity()
  {
  }

  public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
  {
    userEnvelope = envelope;

    if (protocolViolation(envelope)) return;

    router = (IPDRouter)objectMessage.getObject("PDRouter");

    INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    
    Iterator it = envelope.getMessages();
    
    // Each RestoreCommandSecurityMessage registers one identical command, whatever its fields
    // hold. An empty envelope therefore registers nothing and leaves no listener to call back.
    while (it.hasNext())
    {
       IStringMessage msg = (IStringMessage)it.next();
       
       IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
       
       lcmd_msg.setString("Command", "ED-CMD-SECU");
       lcmd_msg.setString("TID", router.getTid());
       lcmd_msg.setString("AID", "FACTORY");
       
       CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 1);
       
       connectionContext.register(cmdl); 
    }
    
  }
  
  
  /**
   * The envelope is flagged when it has no return address or when any message ID is not
   * RestoreCommandSecurityMessage. IDs are checked only once the address is known to be present.
   */
  private boolean protocolViolation(IMessageEnvelope envelope)
  {
    boolean ret = false;

    // Error in envelope.  Return nothing
    if (envelope.getReturnAddress() == null)
    {
      ret = true;
    }

    if (!ret)
    {
      Iterator it = envelope.getMessages();
  
      while (it.hasNext())
      {
        IStringMessage msg = (IStringMessage)it.next();
        
        String id = msg.getMessageID();
        
        if (!id.equals("RestoreCommandSecurityMessage"))
        {
          ret = true;
        }
      }
    }
    
    if (ret)
    {
      DCILog.error("RestoreFactoryDefaults::protocolViolation", "ProtocolViolation",
        envelope.getAddress(), null, null);
      DCILog.debug(envelope.showEnvelopeContents());
    }

    return ret;
  }

  
  /**
   * Replies with a new envelope to the original return address carrying one Success message,
   * passed to the router. returnFailure mirrors it with Failure.
   */
  public void returnSuccess()
  {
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
