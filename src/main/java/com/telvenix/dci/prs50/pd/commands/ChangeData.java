/*
 * Applies system configuration changes from incoming envelopes to a unit. execute checks the
 * envelope, takes the router and network element from the object message, then walks each message
 * and builds a fresh TL1SetCommands and a ScreenMessages keyed by that message's AID. Only
 * SystemConfigMessage messages are acted on; systemConfig reads the current settings through
 * ScreenMessages and passes them, with the requested ones, to the date and name setters.
 */
package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.prs50.pd.utility.ScreenMessages;
import com.telvenix.dci.prs50.pd.utility.TL1SetCommands;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

public class ChangeData implements ICommand, IPRS50 {

  /**
   * These four fields are shared between execute and systemConfig and are reassigned on every call
   * and every message.
   */
  private IPDRouter            router = null;
  private INetworkElement      ne     = null;
  private TL1SetCommands       setCmds = null;
  private ScreenMessages sm =null;
      
  public ChangeData() {
  }

  public void execute(IMessageEnvelope ame, IObjectMessage aom) {

      // validate the incoming envelope
      if (protocolViolation(ame)) {
          return; // discard the request
      }

      router = (IPDRouter) aom.getObject("PDRouter");
      ne     = (INetworkElement) aom.getObject("NetworkElement");

      Iterator it = ame.getMessages();
      while (it.hasNext()) {
          String messid;
          IStringMessage msg = (IStringMessage)it.next();
	  messid = msg.getMessageID();
          setCmds = new TL1SetCommands(ne, router);
          sm = new ScreenMessages(ne, msg.getString("AID"), router, false);
       /******************** SYSTEM CONFIGURATION SETTING ************************/
          if ( messid.equals("SystemConfigMessage")  ) {
            systemConfig(msg);
          }
      }

  }

  /**
   * invalid starts false and nothing sets it, so this returns false for every envelope and execute
   * always goes on.
   */
  private boolean protocolViolation(IMessageEnvelope ame) {
    boolean invalid = false;
    if (invalid) {
      DCILog.error("ChangeData::protocolViolation",
                   "ProtocolViolation",
                   ame.getAddress(),
                   null,
                   null);
      DCILog.debug(ame.showEnvelopeContents());
    }
    return invalid;
  }
  
  
/* Set Commands */

/*********************** DATE AND TIME (SYSTEM CONFIGURATION) ******************** */
  private void systemConfig(IStringMessage msg){
        // The date is set before the name, with a one-second pause between the two commands, and
        // both setters get the same snapshot read before either change.
        IStringMessage oldmsg = sm.systemConfig();
        setCmds.setDat(msg, oldmsg);
        try{
          Thread.sleep( 1000 );
        }catch (InterruptedException e){
        }
        setCmds.setName(msg, oldmsg);
  }
}
