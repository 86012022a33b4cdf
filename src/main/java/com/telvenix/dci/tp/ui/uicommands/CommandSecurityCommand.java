package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class CommandSecurityCommand   extends AbstractCommand implements IClickCommand,IExecuteCommand,ITIMEPROVIDER {
	
	private INodeView	parentView;	    // view through which this command is fired

	
	@Override
	public void initialize(INodeView theParentView) {
		parentView = theParentView;
		
	}

	/**
	// \brief Public, override: do the deed (called by the frame). It fires this
	//						    command through the parent view.
	**/ 
	@Override
	public void execute() {
			parentView.fireCommand(this);
	}
	@Override
	public void execute(INodeProxy aProxy) {
		// Asks for the command security list with a bare envelope; no message is attached.
		IMessageEnvelope lEnvelope = new MessageEnvelope("ListCommandSecuirty");
		
		String returnAddress = aProxy.getAddress(); 
		
	          
	     lEnvelope.setReturnAddress(returnAddress);

	     aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		// The dialog is hidden right after mailing, without waiting for a reply.
		aProxy.getManager().getDialog().hideDialog();
	}
}
