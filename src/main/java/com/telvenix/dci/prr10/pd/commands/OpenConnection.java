package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.datatree.NetworkElement;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Iterator;

public class OpenConnection implements ICommand, ILogonResponse, IPRR10 {
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private String connection_name, user, password;
   private boolean logon_in_process = true;// boolean value that is changed to false after
   //the log on command is completed.
   private boolean logon_successful = false;
   private int logon_reason = 0;

   /**
    * Constructor for the OpenConnection object
    */
   public OpenConnection() {
   }

   /**
    * Opens the requested connection and sends the data tree, or a failure message, back
    *
    * @param ame  the request envelope
    * @param aom  the object message
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom ) {
      if( !protocolViolation(ame) ) {
         router=(IPDRouter)aom.getObject( "PDRouter" );
         Iterator it = ame.getMessages();
         IStringMessage msg = (IStringMessage)it.next();
         connectionContext = ConnectionStateContext.getConnectionStateContext();
         boolean success = false;
      
         if( connectionContext.isConnectionOpen() ){
            IStringMessage currentConnectMsg = router.getConnectionInfo();
            String currentName = "\u0000";
            if (currentConnectMsg != null){
               currentName = currentConnectMsg.getString("ConnectionName");
            }
            String connectionName = msg.getString("ConnectionName");
            if (!connectionName.equals(currentName)){
               connectionContext.close(msg);
               INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
               ne.shutdown();
               success = connectionContext.open(msg);
               router.setConnectionInfo(msg);
            }else{
               success = true;
            }
         }else{
            success = connectionContext.open( msg );
            router.setConnectionInfo(msg);
         }
         if( success ) {
            Utility.setStatusText( router, "Connected" );
            connection_name = msg.getString( "ConnectionName" );
            user = msg.getString( "UserName" );
            router.setConnectionOpen(true);
            NetworkElement ne = new NetworkElement( connection_name, router );
            IMessageEnvelope lme = ne.buildDataTree();
            if( lme != null ) {
               lme.setAddress( ame.getReturnAddress() );
               router.update( lme );
            } 
            else {
               router.setConnectionOpen( false );
               connectionContext.close( msg );
               lme = MessagePool.getMessageEnvelope( ame.getReturnAddress() );
               IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure" );
               lme.addMessage( lsm );
               router.update( lme );
            }
         } else {
            router.setConnectionOpen( false );
            connectionContext.close( msg );
            IMessageEnvelope lme = MessagePool.getMessageEnvelope( ame.getReturnAddress() );
            IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure" );
            lme.addMessage( lsm );
            router.update( lme );
         }
      }
   }

   /**
    * Checks that the envelope has a return address and a single ConnectionInfoMessage
    *
    * @param ame  the request envelope
    * @return     true if the envelope is invalid
    */
   private boolean protocolViolation( IMessageEnvelope ame ) {
      boolean invalid = false;
      int mcount = 0;

      if( ame.getReturnAddress() == null ) {
         invalid = true;
      }

      if( !invalid )  {
         Iterator it = ame.getMessages();
         while( it.hasNext() ){
            mcount++;
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if( !id.equals( "ConnectionInfoMessage" ) ) {
               invalid = true;
            }
         }
         if (mcount > 1) {
            invalid = true;
         }
      }

      if( invalid ) {
         DCILog.error( "OpenConnection::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }

      return invalid;
   }

   /**
    * Gets the connectionName attribute of the OpenConnection object
    *
    * @return   The connectionName value
    */
   public String getConnectionName () {
      return connection_name;
   }

   /**
    * Sets the logonResponse attribute of the OpenConnection object
    *
    * @param astat  The new logonResponse value
    */
   public void setLogonResponse ( int astat ) {
      logon_in_process = false;
      if( astat == 0 ) {
         logon_successful = true;
      } else {
         logon_successful = false;
      }
      logon_reason = astat;
   }

}
