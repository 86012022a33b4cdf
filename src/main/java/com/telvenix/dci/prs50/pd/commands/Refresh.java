package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Refresh resends the data tree objects to the UI
 * so that the UI can update as necessary.
 *
 */

public class Refresh implements ICommand, IPRS50 {
  
  private IConnectionContext connectionContext  = null;
  private IPDRouter router = null;
  
//--------------------------------------------------------------  
/**
  * Build the Data Tree and return.
  */
public void execute(IMessageEnvelope ame, IObjectMessage aom) {
  
  // Only the return address is checked; message content is ignored.
  if (!protocolViolation(ame)) {
    
    //  get the router object
    router = (IPDRouter)aom.getObject("PDRouter");
    
    //  get the networkElement context
    INetworkElement ne = 
      (INetworkElement)aom.getObject("NetworkElement");
    
    //  build the data tree
    IMessageEnvelope lme = ne.buildDataTree();
    // With a null tree nothing is sent, and the requester gets no reply.
    if (lme != null) {
    
      //  set the return address
      lme.setAddress(ame.getReturnAddress());
    
      //  update
      router.update(lme);
    }
  }
}
//--------------------------------------------------------------
/**
  * enforce the protocol
  */
private boolean protocolViolation(IMessageEnvelope ame) {
boolean invalid = false;

  //  enforce the return address
  if (ame.getReturnAddress() == null) {
    
    //  invalid
    invalid = true;
  }
if (invalid) {
  DCILog.error("Refresh::protocolViolation", 
    "ProtocolViolation", ame.getAddress(), null, null);
  DCILog.debug(ame.showEnvelopeContents());
}

// True means execute does nothing further.
return invalid;
}
//--------------------------------------------------------------
}
