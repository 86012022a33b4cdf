/*
 * Decides, one proxy at a time, whether an incoming envelope should trigger a
 * RefreshConnectionCommand. execute first stores the proxy and envelope in fields, and the private
 * predicates then read those fields to check the address and three message shapes. The else-if
 * chain runs at most one refresh per envelope.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.uicommands.RefreshConnectionCommand;

/**
 * Refreshes the connection when a card has been removed or the
 * configuration asks for a refresh.
 */

public class RemovedCardHandler extends AbstractProxyHandler implements IModelHandler,
		ISSU2000 {

	/**
	 * Assigned at the start of each execute call and read by every predicate, so the predicates
	 * only give meaningful answers after that assignment.
	 */
	IMessageEnvelope messageEnvelope;
	INodeProxy currentProxy = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		currentProxy = aProxy;
		IInterfaceManager manager = aProxy.getManager();

		messageEnvelope = aMessageEnvelope;

		// The comparison is case-sensitive, so an envelope addressed to the same node in different
		// letter case is ignored.
		if (isIncorrectAddress())
			return;

		// isSuccess runs only after isValidMessage has found a RemoveModuleMessage, so the message
		// it reads is present. A successful removal with refresh disabled falls through to the
		// checks below.
		if (isValidMessage() && isSuccess()) {
			new RefreshConnectionCommand(aProxy.getManager()).execute();
		}

		else if (isCardPulled()) {
			new RefreshConnectionCommand(aProxy.getManager()).execute();
		}

		else if (isInitialConfig()) {
			new RefreshConnectionCommand(aProxy.getManager()).execute();
		}
	}

	/**
	 * True for any InitialConfigInfoMessage whose REFRESH_STATUS is ENABLED, whatever its Status.
	 */
	private boolean isInitialConfig() {
		if (messageEnvelope.getStringMessage("InitialConfigInfoMessage") != null) {
			if (getInitialConfig().getString("REFRESH_STATUS").equals(
					"ENABLED"))
				return true;
		}
		return false;
	}

	private boolean isIncorrectAddress() {
		if (!(currentProxy.getAddress().equals(messageEnvelope.getAddress())))
			return true;
		return false;
	}

	private boolean isValidMessage() {
		if (messageEnvelope != null) {
			if (messageEnvelope.getStringMessage("RemoveModuleMessage") != null)
				return true;
		}
		return false;
	}

	private boolean isSuccess() {
		if (messageEnvelope.getStringMessage("RemoveModuleMessage")
				.getString("Status").equals("Success")) {
			if (messageEnvelope.getStringMessage("RemoveModuleMessage")
					.getString("REFRESH_STATUS").equals("ENABLED"))
				return true;
		}
		return false;
	}

	/**
	 * Example: an InitialConfigInfoMessage with Status RMVD and REFRESH_STATUS ENABLED returns
	 * true; with RMVD but refresh disabled it returns false.
	 */
	private boolean isCardPulled() {
		if (getInitialConfig() != null)
			if (getInitialConfig().getString("Status").equals("RMVD")) {
				if (getInitialConfig().getString("REFRESH_STATUS").equals(
						"ENABLED")) {
					return true;
				}
			}
		return false;
	}

	/**
	 * @return the initial configuration message, or null if there is none
	 */
	private IStringMessage getInitialConfig() {
		return messageEnvelope.getStringMessage("InitialConfigInfoMessage");
	}

}
