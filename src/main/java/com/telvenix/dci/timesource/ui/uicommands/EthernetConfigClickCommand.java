/*
 * Click command that sends a StringMessage named "EthernetConfig", under that same name, through
 * the inherited sendMessage helper for the clicked node's proxy.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class EthernetConfigClickCommand extends AbstractCommand implements
        IClickCommand {

    public EthernetConfigClickCommand() {
        super();
    }

    public void execute(INodeProxy aProxy){
        String lAddr = aProxy.getAddress();
        IStringMessage lMessage = new StringMessage("EthernetConfig");
        super.sendMessage(aProxy,  "EthernetConfig" ,lMessage);
    }
    
   
}
