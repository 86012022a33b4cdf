package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * This class is for retrieving TimeHub History data.<br>
 */
public class UserCommandHistoryClickCommand extends AbstractCommand implements IClickCommand, IExecuteCommand {
	
	private INodeView parentView;
	
	
	/**
	 * This must be called before execute(), because parentView is null until then.
	 */
	public void initialize(INodeView theParentView) {
		
		parentView = theParentView;
	}
	public void  execute() {
		// The no-argument form only hands this command to the parent view.
		parentView.fireCommand(this);
	}
	
	/**
	 * <b>Execute command for User Command History.</b>
	 * This function is used for retrieving the user command history and hides the dialog.
	 */
	public void execute(INodeProxy aProxy) {
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("UserCommandHistory");
		lEnvelope.setReturnAddress(aProxy.getAddress());
		
		aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		// The dialog is hidden as soon as the request is mailed, without waiting for a reply.
		aProxy.getManager().getDialog().hideDialog();
	}   
	
} /* UserCommandHistoryClickCommand class */
