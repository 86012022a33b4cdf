package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * The get TL1 Log command handles the TL1 log request from an application by
 * delegating to the common GetTL1Log command.
 */

public class GetTL1Log implements ICommand, IDCI {
  private IConnectionContext connectionContext = null;

  private IPDRouter router = null;

  Properties conn_props = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope,
   *      com.telvenix.dci.sm.messaging.IObjectMessage)
   */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom) {
    // Fully qualified because the shared command has the same simple name; a new instance is made
    // per call, so this wrapper keeps no state between requests and does no checking of its own.
    com.telvenix.dci.sm.pd.commands.GetTL1Log gl = new com.telvenix.dci.sm.pd.commands.GetTL1Log();
    gl.execute(ame, aom);

  }
}
