package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetConnections implements ICommand, IDCI
{
	private IPDRouter router = null;

	Properties conn_props = null;
	
	/**
	 * This method is invoked when the
	 * command is to be executed.
	 *
	 * @param envelope the message
	 * @param objectMsg object message for the command
	 */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMsg)
	{
		// Every call is handed to a new instance of the shared GetConnections command; this class
		// adds no behaviour.
		com.telvenix.dci.sm.pd.commands.GetConnections getConnections = 
	  		new com.telvenix.dci.sm.pd.commands.GetConnections();
	  	getConnections.execute(envelope, objectMsg);
	  		
	}	
}
