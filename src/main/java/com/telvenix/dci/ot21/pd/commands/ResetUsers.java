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
 * Sends SET-USER INIT to the NE and reports the outcome to the caller through the ISuccess
 * callbacks.
 */
public class ResetUsers implements ICommand, IOT21, ISuccess
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;

   private IMessageEnvelope userEnvelope;
   /**
    * Execute the command.
    * @param envelope contains all the parsed messages
    * @param objectMessage contains all the objects to do the work
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // Saved before the protocol check, so userEnvelope is set even for a rejected envelope.
      // router, which the callbacks also need, is set only after the check passes.
      userEnvelope = envelope;
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         INetworkElement ne = (INetworkElement)(objectMessage.getObject("NetworkElement")); // Get the network element object
         // This local shadows the field, which stays null.
         IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
         IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
         lcmd_msg.setString("Command","SET-USER");
         lcmd_msg.setString("TID",router.getTid());
         lcmd_msg.setString("AID","");
         lcmd_msg.setString("Parm1","INIT");
         // No Parm2 is set for this command.
         CommandListener cmdl = new CommandListener(this,lcmd_msg,router,4);
         // The listener reports back through returnSuccess() or returnFailure().
         connectionContext.register(cmdl);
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
         DCILog.error("ResetUsers::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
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
      // Uses the router assigned in execute, so execute must have passed the protocol check first.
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
