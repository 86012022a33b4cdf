/*
 * When clicked, builds a "CutoffAlarm" envelope holding one "CutoffAlarmMessage" string message,
 * sets the clicked node's address as its return address, and mails it through the router reached
 * from the proxy's manager.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class CutoffAlarmsClickCommand extends AbstractCommand implements IClickCommand {

	public void execute(INodeProxy aProxy){
		MessageEnvelope anEnvelope=new MessageEnvelope("CutoffAlarm");
		String returnAddress = aProxy.getAddress();
        IStringMessage message = new StringMessage("CutoffAlarmMessage");
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
