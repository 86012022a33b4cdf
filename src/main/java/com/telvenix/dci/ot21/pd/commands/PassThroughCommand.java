/*
 * Sends user-supplied TL1 commands through the connection without interpreting them. The
 * two-argument constructor wraps a caller's message in an envelope whose return address is ADDRESS
 * and mails it to the router immediately. execute checks an envelope; then, for each message, it
 * copies Command, TID, AID, CTAG and cflag into a new TL1CommandMessage and registers a
 * PassThruListener holding that message and the router on the connection context.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

public class PassThroughCommand implements ICommand,ISSU2000,IObserver
{
   private IConnectionContext connectionContext = null;
   private IPDRouter          router            = null;
   private IInterfaceManager  myUtility;
   /**
    * Fixed return address put on every envelope this class mails, so those envelopes pass the
    * null-return-address check.
    */
   private static final String ADDRESS = "Pass Through Update Command";
   private IStringMessage originalMessage            = null;

   protected boolean send_successful = false;
   /**
    * Obligatory public constructor.
    */
   public PassThroughCommand()
   {
   }

   /**
    * Mails info to the router, so constructing the command also sends the request.
    */
   public PassThroughCommand(IInterfaceManager utility, IStringMessage info)
   {
      myUtility = utility;
      originalMessage = info;
      // Mailing happens inside the constructor, so both fields above must be assigned before this
      // call.
      registerAndMail();
   }

   private void registerAndMail()
   {
      IMessageEnvelope lEnvelope = new MessageEnvelope("PassThroughCommand");
      lEnvelope.setReturnAddress(ADDRESS);
      lEnvelope.addMessage(originalMessage);
      // The router is taken from the interface manager each time a message is sent.
      myUtility.getRouter().mailEnvelope(lEnvelope);
   }

   /**
    * Observer callback; change messages sent to this object are ignored.
    */
   public void update(IMessageEnvelope changeMessage)
   {
   }

   /**
    * Execute the command.
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      // An invalid envelope is logged by protocolViolation and dropped without any reply to its
      // sender.
      if (!protocolViolation(envelope))
      {
         router = (IPDRouter)(objectMessage.getObject("PDRouter"));
         connectionContext = ConnectionStateContext.getConnectionStateContext();
         Iterator it = envelope.getMessages();
         // One listener is registered per message. The command fields come from msg.
         while (it.hasNext())
         {
            // The cast relies on protocolViolation having already checked every message's ID.
            IStringMessage msg = (IStringMessage)it.next();
            // Create the message
            IStringMessage lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");
            // Save the original command
            lPassThrough_msg.setString("Command",msg.getString("Command"));
            lPassThrough_msg.setString("TID",msg.getString("TID"));
            lPassThrough_msg.setString("AID",msg.getString("AID"));
            lPassThrough_msg.setString("CTAG",msg.getString("CTAG"));
            lPassThrough_msg.setString("cflag",msg.getString("cflag"));
            // Create the listener
            ITLListener lPassThru_listener = new PassThruListener(lPassThrough_msg,router);
            // Register the listener
            connectionContext.register(lPassThru_listener);
         }
      }
   }

   /**
    * Return true if a violation has occured.
    */
   private boolean protocolViolation(IMessageEnvelope envelope)
   {
      boolean invalid = false;
      // A null return address makes the envelope invalid before its messages are looked at.
      if (envelope.getReturnAddress() == null) invalid = true;
      if (!invalid)
      {
         Iterator it = envelope.getMessages();
         while(it.hasNext())
         {
            IStringMessage msg = (IStringMessage)it.next();
            // One bad ID invalidates the whole envelope: for example, two PassThroughMessage
            // entries plus one message with another ID yields true. Any number of valid messages
            // is accepted.
            String id = msg.getMessageID();
            // An envelope without messages passes.
            if (!id.equals("PassThroughMessage")) invalid = true;
         }
      }
      if (invalid)
      {
         DCILog.error("Pass Through Send::protocolViolation","ProtocolViolation",envelope.getAddress(),null,null);
         DCILog.debug(envelope.showEnvelopeContents());
      }
      return invalid;
   }
}
