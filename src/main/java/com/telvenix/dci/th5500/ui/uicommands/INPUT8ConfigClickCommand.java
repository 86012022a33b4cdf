/*
 * Click handler that creates a StringMessage named Input8Config with no fields set and passes it
 * to the inherited sendMessage, using that same name as the message type.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class INPUT8ConfigClickCommand extends AbstractCommand implements IClickCommand {

    @Override
    public void execute(INodeProxy aProxy) {
        IStringMessage lMessage = new StringMessage("Input8Config");
        super.sendMessage(aProxy, "Input8Config", lMessage);
    }

}
