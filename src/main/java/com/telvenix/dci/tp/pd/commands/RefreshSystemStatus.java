/*
 * Handles a system status refresh by sending a single RTRV-CRAFT retrieval with an empty AID
 * through a CommonUtils built on the router from the object message. The envelope is validated
 * first, and nothing is sent when it lacks a return address.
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
import com.telvenix.dci.tp.pd.utility.CommonUtils;

public class RefreshSystemStatus implements ICommand, ITIMEPROVIDER
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  private CommonUtils utils = null;
  

  public RefreshSystemStatus()
  {
  }

 
  public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
  {
    userEnvelope = envelope;

    if (protocolViolation(envelope)) return;

    router = (IPDRouter)objectMessage.getObject("PDRouter");
    utils = new CommonUtils(router);

    INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
    ConnectionStateContext.getConnectionStateContext();

    // The empty string is passed as the AID. No result of the retrieval is read or sent back to
    // the requester by this command.
    utils.issueRtrvCommand("RTRV-CRAFT","");
                
  }

  
  
  /**
   * Only a missing return address counts as a violation, and the envelope's messages are never
   * inspected. A violation is logged with the envelope address and a dump of its contents.
   */
  private boolean protocolViolation(IMessageEnvelope envelope)
  {
    boolean ret = false;

    // Error in envelope.  Return nothing
    if (envelope.getReturnAddress() == null)
    {
      ret = true;
    }

    if (ret)
    {
      DCILog.error("RefreshSystemStatus::protocolViolation", "ProtocolViolation",
        envelope.getAddress(), null, null);
      DCILog.debug(envelope.showEnvelopeContents());
    }

    return ret;
  }
}
