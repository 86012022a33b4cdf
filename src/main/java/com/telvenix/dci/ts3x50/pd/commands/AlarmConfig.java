package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Refreshes the equipment data by issuing RTRV-EQPT for ALL. The contents of the envelope are not
 * read.
 */
public class AlarmConfig implements ICommand, ITS3X50
{
   
   /**
    * The router for the AlarmConfig command has been cast to a specific owner so that
    * operations not available in the ICraftPDRouter interface are able to be
    * invoked.
    */
   private IPDRouter router = null;
   
   /**
    * The Default Constructor
    */
   public AlarmConfig(){}
   
   /**
    * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // get the contextual data
      router = (IPDRouter)  objectMessage.getObject("PDRouter");

      CommonUtils utils = new CommonUtils(router);
      utils.issueRtrvCommand("RTRV-EQPT", "ALL");
   }
   /**
    * Accepts an envelope only if it has a return address and every message ID is "AlarmConfig". An
    * envelope with no messages passes.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
   
      // return address must not be null
      if(envelope.getReturnAddress() == null)
      {
         invalid = true;
      }
      
      // every message must be an alarm config message
      if(!invalid) 
      {
         Iterator it = envelope.getMessages();
         while (it.hasNext()) 
         {
            IStringMessage msg = (IStringMessage) it.next();
            String id = msg.getMessageID();
            if(!id.equals("AlarmConfig")) 
            {
               invalid = true;
            }
         }
      }
   
      // handle possible error
      if(invalid)
      {
         DCILog.error("CommandSecurity::protocolViolation", 
                      "ProtocolViolation", 
                      envelope.getAddress(), 
                      null, 
                      null);
         
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
}
