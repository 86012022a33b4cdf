/*
 * Sends the renderer's copy-memory request. execute wraps the IStringMessage returned by the
 * renderer in a "CopyMemoryCommand" envelope, sets the proxy's address as return address and mails
 * it through the proxy manager's router.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;

/*************************************************************************************************************
 * This Command is handling GUI Functionality of Copy Memory
 ************************************************************************************************************/

public class CopyMemoryCommand    extends AbstractCommand implements IClickCommand {
	AdvancedFunctionsRenderer renderer;
	
	 public CopyMemoryCommand(AdvancedFunctionsRenderer renderer) {
		 this.renderer=renderer;
	 }
	 @Override
	 public void execute(INodeProxy aProxy) {
		 MessageEnvelope anEnvelope=new MessageEnvelope("CopyMemoryCommand");
			String returnAddress = aProxy.getAddress(); 
			anEnvelope.setReturnAddress(returnAddress);
			// The message content comes entirely from the renderer given at construction, so that
			// renderer has to be non-null by the time execute runs.
			IStringMessage message=renderer.getCopyMemMessage();
			anEnvelope.addMessage(message);
			aProxy.getManager().getRouter().mailEnvelope(anEnvelope); 
		 }
	}
