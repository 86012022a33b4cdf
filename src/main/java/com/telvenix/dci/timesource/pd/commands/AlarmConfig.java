/*
 * Handles an alarm configuration request by asking the device for the equipment state of all
 * entities with RTRV-EQPT and AID ALL. execute prints a banner line, takes the router from the
 * object message and issues the command through a CommonUtils bound to that router. The envelope's
 * messages are not read.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class AlarmConfig  implements ICommand, ITIMESOURCE {

  private IConnectionContext connectionContext = null;
  private IPDRouter router = null;
  private boolean commandComplete = false;
  private String userData = null;
  private IMessageEnvelope redEnvelope;
  private int maxindex = 510;
  private CommonUtils utils = new CommonUtils();

  /**
   * Default Constructor
   *
   */
  public AlarmConfig() {
   
  }

  /**
   * Retrieves the equipment configuration of all entities from the device.
   */
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
	  
	  System.out.println("-------------alarm config--------------------------");
	  
	  router = (IPDRouter)aom.getObject("PDRouter");
	      
	  // Created per call, after the router is read, because it is bound to that router.
	  CommonUtils utils = new CommonUtils(router);
	  
	  utils.issueRtrvCommand("RTRV-EQPT","ALL");
	  

    return;
  }

  /**
   * Rejects the envelope when the return address is null or any message ID is not AlarmConfig. It
   * then logs the envelope address as an error and dumps the envelope contents at debug level. A
   * message with a null ID throws NullPointerException.
   */
  private boolean protocolViolation(IMessageEnvelope ame){
    boolean invalid = false;

    if (ame.getReturnAddress() == null){
      invalid = true;
    }
    if(!invalid){
      Iterator it = ame.getMessages();
      while (it.hasNext()){
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if (! id.equals("AlarmConfig")){
          invalid = true;
        }
      }
    }
    if(invalid){
      DCILog.error("CommandSecurity::protocolViolation",
          "ProtocolViolation",
          ame.getAddress(),
          null,
          null);
          DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }
  
  
}
