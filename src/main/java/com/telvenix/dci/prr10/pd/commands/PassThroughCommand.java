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
   /**
    * These fields are static and shared by every instance. The most recently constructed command
    * decides what any instance's execute sends.
    */
   private static String command = null;
   private static String tid = null;
   private static String aid = null;
   private static String ctag = null;
   private static String cflag= null;
   protected boolean send_successful = false;
   /**
    * Constructor for the PassThroughCommand object
    */
   public PassThroughCommand() {
   }

   /**
    * Reads the command fields from info and then mails an envelope to the router, so constructing
    * the object already sends a message.
    */
   public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info)
   {
       myUtility = aUtility;
       originalMessage = info;
       command = originalMessage.getString( "Command" );
       tid = originalMessage.getString( "TID" );
       aid = originalMessage.getString( "AID" );
       ctag = originalMessage.getString( "CTAG" );
       cflag = originalMessage.getString("cflag");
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
    * Sends the stored TL1 command once for each message in the envelope
    *
    * @param ame the request envelope
    * @param aom the object message
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom ) {
      if( !protocolViolation(ame) ) {
         router = (IPDRouter)aom.getObject( "PDRouter" );
         connectionContext = ConnectionStateContext.getConnectionStateContext();

         Iterator it = ame.getMessages();

         // The incoming message's content is not used. One TL1CommandMessage built from the static
         // fields is registered per message, so two PassThroughMessages send the same command
         // twice.
         while( it.hasNext() ){
            //Extract the string message out of envelope
            IStringMessage msg = (IStringMessage)it.next();
            IStringMessage lPassThrough_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
            lPassThrough_msg.setString( "Command", command );
            lPassThrough_msg.setString( "TID", tid );
            lPassThrough_msg.setString( "AID", aid );
            lPassThrough_msg.setString( "CTAG", ctag );
            lPassThrough_msg.setString( "cflag", cflag );
            ITLListener lPassThru_listener = new PassThruListener( lPassThrough_msg, router );
            connectionContext.register( lPassThru_listener );
         }
      }
   }

   /**
    * Checks the return address and message ids; the last message decides the result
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
            // For example, IDs [X, PassThroughMessage] are accepted, while [PassThroughMessage, X]
            // are rejected.
            if( id.equals( "PassThroughMessage" ) ) 

               invalid = false;
            else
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
