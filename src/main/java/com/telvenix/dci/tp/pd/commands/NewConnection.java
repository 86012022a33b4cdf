/*
 * Delegates every request to a fresh instance of the shared NewConnection command in
 * com.telvenix.dci.sm.pd.commands, passing the envelope and object message through unchanged.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

/**
 * <code>NewConnection</code> hands the request on to the shared
 * <code>com.telvenix.dci.sm.pd.commands.NewConnection</code> command.
 */
public class NewConnection implements ICommand, IDCI {
	 private IConnectionContext connectionContext = null;
	 private IPDRouter router = null;

	/**
	 * @param ame -- IMessageEnvelope
	 * @param aom -- IObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// A new delegate is created on each call, so no state carries over between requests.
		com.telvenix.dci.sm.pd.commands.NewConnection ncctemp = new com.telvenix.dci.sm.pd.commands.NewConnection();
		ncctemp.execute(ame, aom);
	}
}
