/*
 * Click command for communications administration that runs in one of two ways. execute() hands
 * the command to the parent view's fireCommand. execute(INodeProxy) builds and mails the request
 * envelope itself.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class  CommAdminClickCommand extends AbstractCommand implements IClickCommand {

    private INodeView parentView;

    public CommAdminClickCommand() {
        super();
    }

    /**
     * Must be called before execute(); otherwise parentView is null and that call fails.
     */
    public void initialize(INodeView theParentView){
        parentView = theParentView;
    }

    public void execute(){
        parentView.fireCommand(this);
    }
    
    
    public void execute(INodeProxy aProxy){
		// The envelope and its single StringMessage are both named "CommAdmin", and the proxy's
		// address is set as the return address.
		MessageEnvelope anEnvelope = new MessageEnvelope("CommAdmin");
		String returnAddress = aProxy.getAddress();
		IStringMessage  message = new StringMessage("CommAdmin");
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }


    
   
}
