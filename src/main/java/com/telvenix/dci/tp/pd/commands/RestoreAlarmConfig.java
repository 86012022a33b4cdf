/*
 * Restores the factory alarm configuration. Each message in a validated envelope becomes a TL1
 * SET-ATTR command on SYS with FACTORY as its parameter, registered through a CommandListener on
 * the shared connection context. The elevation time and the default alarm attributes are then
 * retrieved again. The listener gets this object as its ISuccess, so returnSuccess and
 * returnFailure reply to the requester. Those replies read userEnvelope and router, which execute
 * must set first.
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
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class RestoreAlarmConfig implements ICommand, ITIMEPROVIDER, ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;

  public RestoreAlarmConfig()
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
    
    // One identical SET-ATTR command is registered per message. An envelope with two
    // RestoreAlarmConfigMessage entries registers it twice, and an empty envelope registers none
    // but still issues both retrievals below.
    while (it.hasNext())
    {
       IStringMessage msg = (IStringMessage)it.next();
       
       IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
       
       lcmd_msg.setString("Command", "SET-ATTR");
       lcmd_msg.setString("TID", router.getTid());
       lcmd_msg.setString("AID", "SYS");
       lcmd_msg.setString("Parm1", "FACTORY");
       
       CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 1);
       
       connectionContext.register(cmdl); 
    }
    
    //retrieve elevation time
    CommonUtils utils = new CommonUtils(router);
    utils.issueRtrvCommandWithKeyword("RTRV-ATTR", "SYS", "ELEVTIME");
    
    //retrieve default alarm profiles      
    utils.issueRtrvCommand("RTRV-ATTR", "");
    
  }
  
  
  /**
   * The envelope fails when the return address is missing or when any message ID differs from
   * RestoreAlarmConfigMessage. The ID loop runs only when the address is present, and a single
   * mismatch flags the whole envelope.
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
        
        if (!id.equals("RestoreAlarmConfigMessage"))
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
   * Builds a new envelope addressed to the original requester, holding one Success message, and
   * hands it to the router. returnFailure does the same with Failure.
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
