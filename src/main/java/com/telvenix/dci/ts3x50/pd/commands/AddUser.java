package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ts3x50.pd.listeners.CommandListener;

import java.util.Iterator;

/**
 * Sends one ENT-USER-SECU request for each user message in the envelope and reports Success or
 * Failure to the envelope's return address.
 */
public class AddUser implements ICommand, ITS3X50, ISuccess
{
   private IConnectionContext                connectionContext    = null;
   
   /**
    * The router for the AddUser command has been cast to a specific owner so
    * that operations not available in the ICraftPDRouter interface are able
    * to be invoked.
    */
   private IPDRouter                         router               = null;
   
   /**
    * The envelope containing the user information from the Utility(the GUI) action.
    * The user information is used as a parameter in a TL1 message sent to network
    * element to add the user; its return address receives the result.
    */
   private IMessageEnvelope                  userEnvelope;
   
   public AddUser() {}

   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // Stored before validation, so replies always use the envelope most recently passed to
      // execute, even one that was rejected.
      userEnvelope = envelope;
      // A rejected envelope only gets logged; no TL1 message is sent and no reply goes back.
      if( !protocolViolation(envelope))
      {
         // get the contextual data
         router             = (IPDRouter)  objectMessage.getObject("PDRouter");
         connectionContext  = ConnectionStateContext.getConnectionStateContext();
         
         // The UserData is broken up into userPassword(confirmPassword), parameters and the username
         // inserted into the UI.
         Iterator it = envelope.getMessages();
         while (it.hasNext()) 
         {
            IStringMessage msg   = (IStringMessage) it.next();
            String       password = msg.getString("UserPassword");
            
            // Each user message gets its own TL1 message and listener, so an envelope naming
            // several users issues several independent commands.
            IStringMessage lcmd_msg       = MessagePool.getStringMessage("TL1CommandMessage");
          
            lcmd_msg.setString("Command", "ENT-USER-SECU");
            lcmd_msg.setString("TID",    router.getTid());
            lcmd_msg.setString("AID",    msg.getString("UserName"));
            lcmd_msg.setString("Parm1",  password);
            // Parm2 is always sent empty; the user level goes in Parm3.
            lcmd_msg.setString("Parm2",  "");
            lcmd_msg.setString("Parm3",  msg.getString("UserLevel"));
            
            // The listener receives this command so it can call returnSuccess or returnFailure
            // when the request completes.
            CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 3);
            connectionContext.register(cmdl);
         }
         return;
      }
   }
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
   
      // return address must not be null
      if(envelope.getReturnAddress() == null)
      {
         invalid = true;
      }
      
      // every message must be a user message
      if(!invalid) 
      {
         Iterator it = envelope.getMessages();
         while (it.hasNext()) 
         {
            IStringMessage msg = (IStringMessage) it.next();
            String id = msg.getMessageID();
            // One message with any other ID rejects the whole envelope, even if earlier messages
            // were valid.
            if(!id.equals("UserMessage")) 
            {
               invalid = true;
            }
         }
      }
   
      // handle possible error
      if(invalid)
      {
         DCILog.error("AddUser::protocolViolation", 
                      "ProtocolViolation", 
                      envelope.getAddress(), 
                      null, 
                      null);
         
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
   /**
    * return a Success event to the requester
    */
   public void returnSuccess()
   {
      IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      IStringMessage  replyMsg      = MessagePool.getStringMessage("Success");
      replyEnvelope.addMessage(replyMsg);
      
      router.update(replyEnvelope);
   }
   /**
    * return a Failure event to the requester
    */
   public void returnFailure()
   {
      IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
      IStringMessage  replyMsg      = MessagePool.getStringMessage("Failure");
      replyEnvelope.addMessage(replyMsg);
      router.update(replyEnvelope);
   }
}
