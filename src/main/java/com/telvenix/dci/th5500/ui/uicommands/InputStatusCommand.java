/*
 * Requests input-port data by mailing GetData envelopes straight to the manager's router instead
 * of going through sendMessage. execute sends one InputPortsSummary request for the clicked node,
 * then one InputPortStatusMessage request for each fixed CLK- identifier, and requestMessage
 * builds and mails every one of them.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputStatusCommand extends AbstractCommand implements IClickCommand, ITIMEHUB5500 {


    @Override
    public void execute(INodeProxy aProxy) {

        String theAID = aProxy.getAddress();
        requestMessage(aProxy, "InputPortsSummary", theAID);

        // Each identifier is built by string concatenation, so "CLK-" + 10 gives CLK-10; the list
        // runs 0 through 8 and then 10 and 11, with no request for CLK-9.
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 0);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 1);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 2);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 3);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 4);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 5);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 6);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 7);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 8);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 10);
        requestMessage(aProxy, "InputPortStatusMessage", "CLK-" + 11);

    }

    /**
     * Wraps one GetDataMessage, holding the wanted type and the AID, in a GetData envelope whose
     * return address is that same AID, so each request carries its own port instead of the clicked
     * node.
     */
    protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) {
        MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
        IStringMessage message = new StringMessage("GetDataMessage");
        message.setString("MessageType", aMessageType);
        message.setString("AID", anAID);
        anEnvelope.addMessage(message);

        anEnvelope.setReturnAddress(anAID);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }


}
