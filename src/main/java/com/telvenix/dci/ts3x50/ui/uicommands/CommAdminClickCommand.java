package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class CommAdminClickCommand extends AbstractCommand implements IClickCommand
{
	private INodeView parentView;
	
	/**
	 * Initialize this command.
	 *
	 * @param theParentView - The node's parent view whose
	 * details are to be shown.
	 */
	public void initialize(INodeView theParentView)
	{
		parentView = theParentView;
	}
	
	/**
	 * Execute this command.
	 */
	public void execute()
	{
		// initialize must be called first, otherwise parentView is null here.
		parentView.fireCommand(this);
	}	
	
	/** 
	 * Execute this command on a subject
	 */
	public void execute(INodeProxy aProxy)
	{
	  // The envelope and its message are both named CommAdmin. The reply goes back to the proxy's
	  // own address.
	  MessageEnvelope anEnvelope = new MessageEnvelope("CommAdmin");
	  String returnAddress       = aProxy.getAddress();
	  IStringMessage message     = new StringMessage("CommAdmin");

	  anEnvelope.addMessage(message);
	  anEnvelope.setReturnAddress(returnAddress);
	  aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	
}
