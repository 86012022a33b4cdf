/*
 * Answers a request for LED information by building ScreenMessages replies for one module, or for
 * every module reported OK, and sending each reply through the router to the request's return
 * address. execute first runs protocolViolation, which rejects an envelope with no return address
 * or with any message other than GetLEDInfoMessage, and then uses only the first message's AID.
 * The router field is reset on each call, so replies go through the router supplied with the
 * current request.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.utility.ScreenMessages;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

public class GetLEDInfo implements ICommand, IPRR10 {
   private IPDRouter router = null;
     
   public GetLEDInfo(){
   }
   
   public void execute(IMessageEnvelope ame, IObjectMessage aom ) {
      if( !protocolViolation(ame) ) {
         router = (IPDRouter)aom.getObject("PDRouter");
         INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
        
         Iterator it = ame.getMessages();         
         
                //Extract the string message out of envelope   
                if( !it.hasNext() )
                   return;
                // Later messages in the envelope are ignored, and an envelope with no messages
                // passes the protocol check and ends at the return above.
                IStringMessage msg = (IStringMessage)it.next();
         
                //Get the AID from the Message
                String aid = msg.getString( "AID" );
               //for ALL, send the LED info of every module whose status is OK
               if(aid.equals("ALL")){
                   IStringMessage tempMsg = ne.getInitialConfigInfo();
         
                   // The AID and Status arrays share an index, so status[i] describes aids[i]:
                   // with AIDs {A,B} and statuses {OK,FAIL}, only A gets a reply.
                   String[] aids = tempMsg.getStringArray( "AID" );
                   String[] status = tempMsg.getStringArray( "Status" );
         
                   for(int i = 0; i < aids.length; i++){
                       if(status[i].equals("OK")){                 
                           // Each OK module gets its own envelope and its own router.update call,
                           // so ALL produces one reply per module rather than one combined reply.
                           IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress() );
                           ScreenMessages sm = new ScreenMessages(ne, aids[i], router, true );
                           lme.addMessage(sm.ledInfo());
                           router.update(lme);
                       }
                   }
            }else{
                IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress() );
                ScreenMessages sm = new ScreenMessages(ne, aid, router, true );
                lme.addMessage(sm.ledInfo());
                router.update(lme);                    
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
            if( !id.equals( "GetLEDInfoMessage" ) )
               invalid = true;
         }
      }

      // On rejection the error and the envelope contents are logged, and execute sends nothing
      // back.
      if( invalid ) {
         DCILog.error( "GetLEDInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }
      return invalid;
   }

}
