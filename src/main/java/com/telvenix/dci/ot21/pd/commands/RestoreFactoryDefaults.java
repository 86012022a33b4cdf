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

import java.util.Iterator;

/**
 * This command sends a TL1 command to the NE to restore its factory default setup.
 */
public class RestoreFactoryDefaults implements ICommand, IOT21, ISuccess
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
      // Saved before the check. Every listener created below reports to this same return address.
      userEnvelope = envelope;
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         INetworkElement ne = (INetworkElement)(objectMessage.getObject("NetworkElement")); // Get the network element object
         IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
         Iterator it = envelope.getMessages();
         // One SET-PRMTR command and one listener per message, so an envelope with several
         // messages produces several commands, each reporting back separately.
         while (it.hasNext())
         {
            IStringMessage msg = (IStringMessage)it.next();
            String parm = null;
            // Only the exact value "ALL" selects "FACT ALL"; any other Scope sends "FACT".
            if (msg.getString("Scope").equals("ALL")) parm = "FACT ALL";
            else parm = "FACT";
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command","SET-PRMTR");
            lcmd_msg.setString("TID",router.getTid());
            lcmd_msg.setString("AID","");
            lcmd_msg.setString("Parm1","SETUP");
            lcmd_msg.setString("Parm2",parm);
            // Create the command listener
            CommandListener cmdl = new CommandListener(this,lcmd_msg,router,2);
            // Register the listener.  Notice that the listener is not explicitly unregistered here.
            connectionContext.register(cmdl);
         }
      }
   }

   /**
    * Return true if a violation has occured.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      // Every message must have the ID RestoreFactoryDefaultsMessage. An empty envelope passes and
      // then sends nothing.
      boolean invalid = false;
      if (envelope.getReturnAddress() == null) invalid = true;
      if (!invalid)
      {
         Iterator it = envelope.getMessages();
         while(it.hasNext())
         {
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if (!(id.equals("RestoreFactoryDefaultsMessage")))
            {
               invalid = true;
            }
         }
      }
      if (invalid)
      {
         DCILog.error("RestoreFactoryDefaults::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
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
