/*
 * Sends the frequency typed by the user. On click it reads the value from the panel given at
 * construction, stores it under the "Frequency" key of a "SetOutputFrequencyMessage", and mails
 * that in a "SetOutputFrequency" envelope whose return address is the clicked node.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.prs50.ui.messagepanels.SetFrequencyPanel;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SetFrequencyCommand extends AbstractCommand implements
        IClickCommand {
    SetFrequencyPanel editPanel; // panel containing input

    public SetFrequencyCommand(SetFrequencyPanel anEditPanel) {
       editPanel = anEditPanel;
    }

    public void execute(INodeProxy aProxy) {
        MessageEnvelope anEnvelope = new MessageEnvelope("SetOutputFrequency");
        String returnAddress = aProxy.getAddress();
        anEnvelope.setReturnAddress(returnAddress);

        // Takes the message from MessagePool instead of constructing it, unlike the other click
        // commands here.
        IStringMessage message = MessagePool.
                getStringMessage("SetOutputFrequencyMessage");
        // The panel is read at click time, so the value sent is whatever the field holds when
        // clicked.
        message.setString("Frequency", editPanel.getFrequency());
        anEnvelope.addMessage(message);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
