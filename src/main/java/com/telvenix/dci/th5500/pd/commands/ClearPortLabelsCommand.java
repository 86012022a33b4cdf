package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * Initializes the port labels of an AID and retrieves them again.
 */
public class ClearPortLabelsCommand implements ICommand, ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;
	
	/** Constructor */	
  public ClearPortLabelsCommand() {}

  /** Execute the command */
  public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) 
  {
    // Get the envelope.
    this.userEnvelope = theEnvelope;
    
    // Stays empty when the envelope has no TL1CommandMessage. The commands below then use "" and
    // the AIDs "-1" to "-40".
    String aaid = "";
    System.out.println("aaid is______________" + aaid);
    
    /* Overview
     *   Get the string message, crack it open, extract the aid
     *   and then initialize the port labels.
     */
            
    IStringMessage label_msg = theEnvelope.getStringMessage("TL1CommandMessage");
    if(label_msg != null)
  	  aaid = label_msg.getString("AID");
    
    if (!protocolViolation(theEnvelope))
    {

      // Get the router and the network element.
      router = (IPDRouter) theMessage.getObject("PDRouter");
      utils = new CommonUtils(router);
      INetworkElement theNE = (INetworkElement) theMessage.getObject("NetworkElement");

      ConnectionStateContext.getConnectionStateContext();

      // Initialize the port labels.
      utils.issueRtrvCommand("INIT-CKTID", aaid);
      
      // Give the initialization time before reading the labels back.
      try
      {
      	// Blocks the calling thread for 3 seconds after INIT-CKTID. If the wait is interrupted, it
      	// ends early and the reads still go out.
      	Thread.sleep(3000L);
      }
      catch(InterruptedException ie)
      {
      	
      }
      // Reads 40 labels back; an AID "X" gives "X-1" through "X-40".
      for(int p = 1; p <= NUMBER_OF_PORTS; p++)
      {
      	String taid = aaid + "-" + p;
      	utils.issueRtrvCommand("RTRV-CKTID", taid);
      }
          
                   	  
    }    
  }
    
  /** Checks for protocol violations */
  private boolean protocolViolation(IMessageEnvelope theEnvelope) {
    boolean bViolation = false;

    if (theEnvelope.getReturnAddress() == null) {
      bViolation = true;
    }

    if (bViolation) {
      DCILog.error("ClearPortLabelsCommand::protocolViolation", "ProtocolViolation", theEnvelope.getAddress(), null, null);
      DCILog.debug(theEnvelope.showEnvelopeContents());
    }

    return bViolation;
  }
  
  
}
