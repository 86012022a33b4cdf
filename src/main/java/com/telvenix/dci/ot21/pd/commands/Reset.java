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
 * Sends a RESET TL1 command and then asks the router to close the current connection. The ISuccess
 * callbacks report to the saved envelope's return address.
 */
public class Reset implements ICommand, IOT21, ISuccess
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   /**
    * Set in execute only after the protocol check passes. The callbacks read its return address
    * and use the router set alongside it, so they need execute to have run first.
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
         lcmd_msg.setString("Command","RESET");
         lcmd_msg.setString("TID",router.getTid());
         lcmd_msg.setString("AID","");
         lcmd_msg.setString("Parm1","2");
         lcmd_msg.setString("Parm2","OV");
         // Create the command listener
         CommandListener cmdl = new CommandListener(this,lcmd_msg,router,2);
         // Send the message by registering the message to the connection context then unregister.
         connectionContext.register(cmdl);

         connectionContext.unregister(cmdl);
         // Now close the current TL1 connection.
         IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
         IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
         lme.addMessage(lsm);
         router.update(lme);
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
         DCILog.error("Reset::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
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
