/*
 * Deletes users on a time-source element. execute checks the envelope, then for each UserMessage
 * sends a DLT-USER-SECU TL1 command whose AID is that message's UserName. Each command gets a
 * CommandListener that holds this object as its ISuccess callback. returnSuccess and returnFailure
 * answer the caller by sending a Success or Failure message to the return address saved from the
 * envelope.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.timesource.pd.listeners.CommandListener;

import java.util.Iterator;

public class DeleteUser implements ICommand, ITIMESOURCE, ISuccess
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private IMessageEnvelope userEnvelope;
   /**
    * The command execute method will be called by the Protocol Driver context
    * when a connection thread has been set up.
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom )
   {

       // Saved before the check so that the callbacks can reach the caller's return address; the
       // callbacks depend on execute having run first.
       userEnvelope = ame;
       if ( protocolViolation( ame ) ) {return;}; // SOURCE PROTOCOL VIOLATION

       router = (IPDRouter)aom.getObject( "PDRouter" );
       INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
       connectionContext = ConnectionStateContext.getConnectionStateContext();

       // NOW LETS GET ALL THE MESSAGES

       Iterator it = ame.getMessages();
       while ( it.hasNext() )
       {
           IStringMessage msg = (IStringMessage)it.next();

           // A new command message and listener are made for each user, so each deletion is issued
           // and answered separately.
           IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
           lcmd_msg.setString( "Command", "DLT-USER-SECU" );
           lcmd_msg.setString( "TID", router.getTid() );
           lcmd_msg.setString( "AID", msg.getString( "UserName" ) );
           CommandListener cmdl = new CommandListener( this, lcmd_msg, router, 0 );
           connectionContext.register( cmdl );
       }
   }

   /**
    * Any checks for standard protocol violations that may happen during the
    * processing of command execution will be maintained here
    */
   private boolean protocolViolation( IMessageEnvelope ame )
   {
       // A missing return address, or any message ID other than UserMessage, rejects the whole
       // envelope before any command is sent; the violation is logged with the envelope address
       // and its contents.
       boolean lviolation = false;

       if ( ame.getReturnAddress() == null )
           lviolation = true;

       if ( !lviolation )
       {
           Iterator it = ame.getMessages();
           while ( it.hasNext() )
           {
               IStringMessage msg = (IStringMessage)it.next();
               String id = msg.getMessageID();
               if ( !id.equals( "UserMessage" ) )
                   lviolation = true;
           }
       }
       if ( lviolation )
       {
           DCILog.error("DeleteUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
           DCILog.debug(ame.showEnvelopeContents());
       }
       return lviolation;
   }

   /**
    * Each call builds a new envelope holding one Success message and routes it to the caller;
    * returnFailure does the same with a Failure message.
    */
   public void returnSuccess()
   {
       IMessageEnvelope lme = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );
       IStringMessage lsm = MessagePool.getStringMessage( "Success" );
       lme.addMessage( lsm );
       router.update( lme );
   }

   public void returnFailure()
   {
       IMessageEnvelope lme = MessagePool.getMessageEnvelope( userEnvelope.getReturnAddress() );
       IStringMessage lsm = MessagePool.getStringMessage( "Failure" );
       lme.addMessage( lsm );
       router.update( lme );
   }
}
