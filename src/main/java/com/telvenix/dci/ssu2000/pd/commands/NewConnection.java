/*
 * Handles a new-connection request for this element type by handing the envelope and object
 * message unchanged to the common NewConnection command, which does all the work.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class NewConnection implements ICommand, IDCI
{
  private IConnectionContext connectionContext = null;
  private IPDRouter apdr = null;

  public NewConnection()
  {
  }

  /**
   * This executes the NewConnection command by delegating to the common implementation.
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    // A fresh common instance is built for each call, so no state carries over between requests.
    new com.telvenix.dci.sm.pd.commands.NewConnection().execute(ame, aom);
  }
}
