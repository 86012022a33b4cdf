/*
 * Single-method command contract: execute gets a message envelope plus a gateway object message,
 * and can fail with CommandExecutionException or ProtocolException.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.context.exception.CommandExecutionException;
import com.telvenix.dci.sm.context.exception.ProtocolException;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;

public abstract interface ICommand {

	public abstract void execute(IMessageEnvelope pTL1MessageEnvelope,
			IObjectMessage pGatewayMessage)
			throws CommandExecutionException, ProtocolException;
}
