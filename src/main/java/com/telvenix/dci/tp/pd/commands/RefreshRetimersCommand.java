/*
 * Handles a retimer refresh request. It first checks that the envelope has a return address, then
 * builds a CommonUtils on the router from the object message and sends an RTRV-CRAFT with an empty
 * AID. After that it sends two RTRV-CKTID retrievals for each AID listed in the envelope's
 * TL1CommandMessage. protocolViolation must pass first, because the router is only read after it
 * does.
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
import com.telvenix.dci.tp.pd.utility.CommonUtils;

public class RefreshRetimersCommand implements ICommand, ITIMEPROVIDER
{
  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private IMessageEnvelope userEnvelope;
  private CommonUtils utils = null;
  private String[] rtmArr;
  

  public RefreshRetimersCommand()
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
    
	// get the RTM ID's for iteration.
	IStringMessage lrtm_msg = envelope.getStringMessage("TL1CommandMessage");
	if (lrtm_msg != null) { 
		rtmArr = lrtm_msg.getStringArray("AID");
	}
    
    utils.issueRtrvCommand("RTRV-CRAFT","");
    
	// for each RTM, Retrieve the Circuit IDs
	if (rtmArr != null){ 
        
        // Each AID yields two circuit IDs, suffixed -1 and -2. An AID of "R1" sends RTRV-CKTID for
        // "R1-1" and then "R1-2", so n AIDs send 2n commands after the RTRV-CRAFT.
        for(int i=0;i<rtmArr.length;i++)
        {
        	utils.issueRtrvCommand("RTRV-CKTID", rtmArr[i] + "-" + 1);
        	utils.issueRtrvCommand("RTRV-CKTID", rtmArr[i] + "-" + 2);
        }
        
    }

  }

  
  
  /**
   * A violation is reported only when the envelope has no return address, and message IDs are not
   * checked here. On a violation it logs the envelope's address and a dump of its contents.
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
      DCILog.error("RefreshInventory::protocolViolation", "ProtocolViolation",
        envelope.getAddress(), null, null);
      DCILog.debug(envelope.showEnvelopeContents());
    }

    return ret;
  }
}
