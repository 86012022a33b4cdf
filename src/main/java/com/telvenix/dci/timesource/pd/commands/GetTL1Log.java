/*
 * Handles the TL1 log request by passing the envelope and object message unchanged to the
 * GetTL1Log command in the sm.pd.commands package.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

import java.util.Properties;

public class GetTL1Log implements ICommand, IDCI {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	Properties conn_props = null;

	/**
	 * 
	 * Implements GetTL1Log
	 * 
	 **/
	public GetTL1Log() {
	}

	/**
	 * 
	 * @see execute() Handles the envelope from the UI
	 * 
	 **/

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
	    // A new delegate is created on every call, so nothing is carried between requests through
	    // this class.
	    com.telvenix.dci.sm.pd.commands.GetTL1Log delegate = new com.telvenix.dci.sm.pd.commands.GetTL1Log();
	    delegate.execute(envelope, objectMessage);
	}

}
