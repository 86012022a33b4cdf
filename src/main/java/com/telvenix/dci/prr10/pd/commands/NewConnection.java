package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * Each execute builds a fresh shared NewConnection and passes the envelope and the object message
 * through unchanged.
 */
public class NewConnection implements ICommand, IDCI {
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;

   public NewConnection() {
   }

   /**
    * Delegates to the shared NewConnection command
    *
    * @param ame the request envelope
    * @param aom the object message
    */
   public void execute( IMessageEnvelope ame, IObjectMessage aom ) {
       new com.telvenix.dci.sm.pd.commands.NewConnection().execute( ame,aom);
   }
   
}
