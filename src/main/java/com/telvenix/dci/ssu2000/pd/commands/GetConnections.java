/*
 * Delegates each execute call to a new instance of the same-named command in the
 * com.telvenix.dci.sm.pd.commands package, passing the envelope and object message through
 * unchanged.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetConnections implements ICommand, IDCI {

  private IPDRouter router = null;

  Properties conn_props = null;

  public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

	  new com.telvenix.dci.sm.pd.commands.GetConnections().execute(envelope, objectMessage);

  }
}
