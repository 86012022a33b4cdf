/*
 * Delegates the TL1 log request to the shared GetTL1Log command in the sm.pd.commands package,
 * passing the envelope and object message through unchanged.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public class GetTL1Log implements ICommand, IDCI
{
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) 
	{
		
		new com.telvenix.dci.sm.pd.commands.GetTL1Log().execute(envelope,objectMessage);

	}

}
