/*
 * Hands each TL1 log request unchanged to the shared GetTL1Log command in the common sm package,
 * so this device type reuses that command's behaviour.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetTL1Log implements ICommand, IDCI
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	Properties conn_props = null;

	/**
	 * Constructor for GetTL1Log
	 */
	public GetTL1Log() 
	{
		super();
	}
	
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// Delegates to the common GetTL1Log command
		com.telvenix.dci.sm.pd.commands.GetTL1Log tl1log = new com.telvenix.dci.sm.pd.commands.GetTL1Log();
		tl1log.execute(ame,aom);

	}
}
