/*
 * Retrieves the TL1 log by delegating each call to the generic GetTL1Log command in the shared sm
 * package.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

/**
 * a command used to retrieve the tl1 log
 *
 */



public class GetTL1Log implements ICommand,IDCI
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

    Properties conn_props = null;

	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		
		// A new generic instance is built on each call, so no state carries over between requests.
		new com.telvenix.dci.sm.pd.commands.GetTL1Log().execute( ame, aom );
	}
}
