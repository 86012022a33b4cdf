/*
 * Mails an envelope with the fixed Reset id straight through the manager's router, carrying no
 * message body. The node's address is set as the envelope's return address.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

/** 
 * ResetUnitClickCommand - sends a reset request for the selected node.
 */
public class ResetUnitClickCommand extends AbstractCommand
	implements IClickCommand
{
	/**
	 * The single envelope id used for every envelope this command mails.
	 */
	private static final String	ENVELOPE_ID	= "Reset";
	private INodeView nodeView = null;
	public ResetUnitClickCommand()
	{
		super();
	}

	public void execute(INodeProxy aProxy)
	{
		IMessageEnvelope lEnvelope = new MessageEnvelope(ENVELOPE_ID);
		lEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
	}
}
