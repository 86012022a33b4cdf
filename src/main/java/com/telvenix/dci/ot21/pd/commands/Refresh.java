package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * This command builds a data tree representing all major objects found in
 * the NE of interest.
 */
public class Refresh implements ICommand, IOT21
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;

   /**
    * Execute the command.
    * @param envelope contains all the parsed messages
    * @param objectMessage contains all the objects to do the work
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // Only the return address is checked; the message contents are not read.
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         // The NetworkElement entry is required; buildDataTree is called on it directly.
         INetworkElement ne = (INetworkElement)(objectMessage.getObject("NetworkElement")); // Get the network element object
         IMessageEnvelope lme = ne.buildDataTree();
         // When no data tree can be built, nothing is sent back to the caller.
         if (lme != null)
         {
            lme.setAddress(envelope.getReturnAddress());
            router.update(lme);
         }
      }
   }

   /**
    * Return true if a violation has occured.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
      if (envelope.getReturnAddress() == null) invalid = true;
      if (invalid)
      {
         DCILog.error("Refresh::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
}
