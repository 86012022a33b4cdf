package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.CommandListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;

/**
 * Sends SET-PRMTR PQL FACTORY to the NE. The CommandListener reports the outcome through
 * returnSuccess or returnFailure.
 */
public class ResetPQLTable implements ICommand, IOT21, ISuccess
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   /**
    * Set only after the protocol check passes. The callbacks use its return address and the router
    * set alongside it.
    */
   IMessageEnvelope userEnvelope = null;

   /**
    * Execute the command.
    * @param envelope contains all the parsed messages
    * @param objectMessage contains all the objects to do the work
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         INetworkElement ne = (INetworkElement)(objectMessage.getObject("NetworkElement")); // Get the network element object
         // Save the envelope
         userEnvelope = envelope;
         // Get the connection context
         IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
         // Prepare the actual message
         IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
         lcmd_msg.setString("Command","SET-PRMTR");
         lcmd_msg.setString("TID",router.getTid());
         lcmd_msg.setString("AID","");
         lcmd_msg.setString("Parm1","PQL");
         lcmd_msg.setString("Parm2","FACTORY");
         // Create the command listener
         CommandListener cmdl = new CommandListener(this,lcmd_msg,router,8);
         // Register the listener.  Notice that the listener is not explicitly unregistered here.
         connectionContext.register(cmdl);
      }
   }

   /**
    * Return true if a violation has occured.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
      // Only the return address is checked; the message contents are not read.
      if (envelope.getReturnAddress() == null) invalid = true;
      if (invalid)
      {
         DCILog.error("ResetPQLTable::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }

   /**
    * Called by the CommandListener when the command was successful.  The ICommand
    * interface implementor is finished doing what it needs to do with the connection
    * context.  The CommandListener now calls the ISuccess interface.
    */
   public void returnSuccess()
   {
      // Each call sends a new envelope holding one Success message to the caller's return address.
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      IStringMessage lsm = MessagePool.getStringMessage("Success");
      lme.addMessage(lsm);
      // Sends the message back to the user address.
      router.update(lme);
   }

   /**
    * Called by the CommandListener when the command was not successful.
    */
   public void returnFailure()
   {
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      IStringMessage lsm = MessagePool.getStringMessage("Failure");
      lme.addMessage(lsm);
      // Sends the message back to the user address.
      router.update(lme);
   }
}
