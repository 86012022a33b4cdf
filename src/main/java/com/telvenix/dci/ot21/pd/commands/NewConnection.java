/*
 * Handles a new-connection command at this layer by passing the envelope and object message
 * unchanged to a freshly built NewConnection command from the sm.pd.commands package, adding no
 * checks or replies of its own.
 */
package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class NewConnection implements ICommand, IDCI
{
   private IConnectionContext connectionContext = null;
   private IPDRouter router = null;

   /**
    * Execute the command by delegating to the SM layer NewConnection command.
    */
   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      new com.telvenix.dci.sm.pd.commands.NewConnection().execute(envelope,objectMessage);
   }
}
