/*
 * Rebuilds the network element's data tree and sends it to the request's return address through
 * the router. Validation only requires a return address, and the envelope's messages are never
 * read. When buildDataTree returns null, no reply is sent.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class Refresh implements ICommand, IPRR10 {
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;

   public Refresh() {
   }

   public void execute(IMessageEnvelope ame, IObjectMessage aom){
      if( !protocolViolation(ame) ) {
         router = (IPDRouter)aom.getObject( "PDRouter" );
         INetworkElement ne = (INetworkElement)aom.getObject( "NetworkElement" );
         IMessageEnvelope lme = ne.buildDataTree();
         if( lme != null ) {
            // The tree envelope is addressed to the requester here, so update delivers it to
            // whoever asked for the refresh.
            lme.setAddress( ame.getReturnAddress() );
            router.update( lme );
         }
      }
   }

   private boolean protocolViolation( IMessageEnvelope ame ) {
      boolean invalid = false;

      if( ame.getReturnAddress() == null ) {
         invalid = true;
      }

      if( invalid ) {
         DCILog.error( "Refresh::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
         DCILog.debug( ame.showEnvelopeContents() );
      }

      return invalid;
   }

}
