/*
 * Click command that prints a marker line to standard output and then sends a StringMessage named
 * "CardAdmin", under the same name, through the inherited sendMessage helper for the clicked
 * node's proxy.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class CardAdminClickCommand extends AbstractCommand implements IClickCommand {

    public CardAdminClickCommand() {
        super();

    }

    public void execute(INodeProxy aProxy){
    	System.out.println("________Click COmmand______________");
        IStringMessage lMessage = new StringMessage("CardAdmin");
        super.sendMessage(aProxy,  "CardAdmin" , lMessage);

    }
    
}
