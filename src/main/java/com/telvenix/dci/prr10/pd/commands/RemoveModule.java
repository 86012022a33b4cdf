/*
 * Removes one module per request message in two TL1 steps, DISC-MODULE and then RMV-MODULE, and
 * reports Success or Failure to the requester as a RemoveModuleMessage. execute validates the
 * envelope, then for each message builds a fresh RemoveModule holding the envelope, router and
 * AID. It registers that instance with a CommandListener together with the DISC-MODULE command.
 * returnSuccess and returnFailure are the ISuccess callbacks on that per-module instance, and its
 * disconnect flag decides whether a success sends the next command or the final reply.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.listeners.CommandListener;
import com.telvenix.dci.prr10.pd.utility.CommonUtils;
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
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

public class RemoveModule implements ICommand, IPRR10, ISuccess{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;
   private IMessageEnvelope userEnvelope;
   CommonUtils utils = new CommonUtils();
   /**
    * Tracks the step: true while DISC-MODULE is pending, false once RMV-MODULE has been sent. Each
    * removal request runs on its own instance, built by execute.
    */
   boolean disconnect = true;
   String aid = null;
     
   public RemoveModule(){
   }
   
   public void execute(IMessageEnvelope ame, IObjectMessage aom){
      userEnvelope = ame;
      if( !protocolViolation(ame) ) {
         router=(IPDRouter)aom.getObject("PDRouter");
         INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
         IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
         Iterator it = ame.getMessages();
         while( it.hasNext() ){
          
            //Extract the string message out of envelope   
            IStringMessage msg = (IStringMessage)it.next();
            
            //Get the AID from the  Message
            aid = msg.getString( "AID" );
            
            // The AID is converted by aidToLoc and sent as Parm1 while the TL1 AID field is left
            // empty. returnSuccess repeats the same conversion for RMV-MODULE.
            String parm1 = utils.aidToLoc(aid);
            
            IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
            lcmd_msg.setString( "Command", "DISC-MODULE" );
            lcmd_msg.setString( "TID", router.getTid() );
            lcmd_msg.setString( "AID", "" );
            lcmd_msg.setString( "Parm1", parm1 );
            
            // A separate instance per message keeps each module's aid and disconnect flag apart.
            // This object's aid field is overwritten on every pass, so after the loop it holds
            // only the last message's AID.
            RemoveModule step = new RemoveModule();
            step.userEnvelope = ame;
            step.router = router;
            step.aid = aid;
            // The listener is given step, not this, so the callbacks for this module reach the
            // instance whose fields were just filled in.
            CommandListener cmdl = new CommandListener(step, lcmd_msg, router);
            connectionContext.register( cmdl );
         }
      }
   }
  
  private boolean protocolViolation( IMessageEnvelope ame ) {
      boolean invalid = false;

      if( ame.getReturnAddress() == null ) {
         invalid = true;
      }

      if( !invalid ) {
         Iterator it = ame.getMessages();
         while( it.hasNext() ) {
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            // Any message with another id invalidates the whole envelope, so no module in it is
            // removed.
            if( !id.equals( "RemoveModuleMessage" ) )
               invalid = true;
         }
      }
      
      if( invalid ) {
         DCILog.error( "RemoveModule::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }
      
      return invalid;
   }


   /**
    * A success while disconnect is true means DISC-MODULE succeeded. RMV-MODULE is then built with
    * the same TID and Parm1 and registered against this same instance, and disconnect is cleared
    * so the next success sends the Success reply instead of another command.
    */
   public void returnSuccess(){
      if( disconnect) {     
         IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
         String parm1 = utils.aidToLoc(aid);
         
         IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
         lcmd_msg.setString( "Command", "RMV-MODULE" );
         lcmd_msg.setString( "TID", router.getTid() );
         lcmd_msg.setString( "AID", "" );
         lcmd_msg.setString( "Parm1", parm1 );

         CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
         connectionContext.register( cmdl );
         disconnect = false;
      } else {
         //update the view........response to the panelmessage.
         IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress() );
         IStringMessage lsm = MessagePool.getStringMessage("RemoveModuleMessage" ); 
         lsm.setString("Status","Success");
         lme.addMessage(lsm);
         router.update(lme);
      }
   }
   /**
    * Sends Failure at once whichever step it follows, and registers no further command, so after a
    * DISC-MODULE failure no RMV-MODULE is sent.
    */
   public void returnFailure(){
      //update the view with error for panelmessage.
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress() );
      IStringMessage lsm = MessagePool.getStringMessage("RemoveModuleMessage" );
      lsm.setString("Status","Failure");
      lme.addMessage(lsm );
      router.update(lme );
   }
}
