/*
 * Closes the connection by passing the envelope and context message unchanged to the general pd
 * CloseConnection command, which does all the work.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class CloseConnection implements ICommand, IDCI
{
   public CloseConnection()
   {}

   public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
   {
      new com.telvenix.dci.sm.pd.commands.CloseConnection().execute(envelope, objectMessage);
   }
}
