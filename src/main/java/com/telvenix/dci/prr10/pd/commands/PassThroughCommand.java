package com.telvenix.dci.prr10.pd.commands;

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

public class PassThroughCommand implements ICommand, ISSU2000, IObserver
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private IInterfaceManager myUtility;
   private static final String ADDRESS = "Pass Through Update Command";  
   private IStringMessage originalMessage = null;
   protected boolean send_successful = false;
   /**
    * Constructor for the PassThroughCommand object
    */
   public PassThroughCommand() {
   }

   /**
    * Mails an envelope holding info to the router, so constructing the object already sends a
    * message.
    */
   public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info)
   {
       myUtility = aUtility;
       originalMessage = info;
       registerAndMail();
   }

   private void registerAndMail()   {
       IMessageEnvelope lEnvelope = new MessageEnvelope( "PassThroughCommand" );
       lEnvelope.setReturnAddress( ADDRESS );
       lEnvelope.addMessage( originalMessage );
       myUtility.getRouter().mailEnvelope( lEnvelope );
   }

   /**
    * Observer updates are ignored.
    */
   public void update(IMessageEnvelope changeMessage)   {
   }

   /**
    * Sends the TL1 command carried by each message in the envelope
    *
    * @param ame the request envelope
    * @param aom the object message
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom ) {
      if( !protocolViolation(ame) ) {
         router = (IPDRouter)aom.getObject( "PDRouter" );
         connectionContext = ConnectionStateContext.getConnectionStateContext();

         Iterator it = ame.getMessages();

         // One TL1CommandMessage built from each incoming message's own fields is registered per
         // message.
         while( it.hasNext() ){
            //Extract the string message out of envelope
            IStringMessage msg = (IStringMessage)it.next();
            IStringMessage lPassThrough_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
            lPassThrough_msg.setString( "Command", msg.getString( "Command" ) );
            lPassThrough_msg.setString( "TID", msg.getString( "TID" ) );
            lPassThrough_msg.setString( "AID", msg.getString( "AID" ) );
            lPassThrough_msg.setString( "CTAG", msg.getString( "CTAG" ) );
            lPassThrough_msg.setString( "cflag", msg.getString( "cflag" ) );
            ITLListener lPassThru_listener = new PassThruListener( lPassThrough_msg, router );
            connectionContext.register( lPassThru_listener );
         }
      }
   }

   /**
    * Checks the return address and message ids; any other message id makes the envelope invalid
    *
    * @param ame the request envelope
    * @return    true if the envelope is invalid
    */
   private boolean protocolViolation( IMessageEnvelope ame ){
      boolean invalid = false;

      if( ame.getReturnAddress() == null ){
         invalid = true;
      }

      if( !invalid )  {
         Iterator it = ame.getMessages();
         while( it.hasNext() )   {
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if( !id.equals( "PassThroughMessage" ) ) 
               invalid = true;
         }

      }

      if( invalid ){
         DCILog.error( "Pass Through Send::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }

      return invalid;
   }

}
