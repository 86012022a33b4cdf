/*
 * Click command that sends one StringMessage named "AlarmConfig", under that same name, through
 * the sendMessage helper inherited from AbstractCommand, using the clicked node's proxy.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class AlarmConfigClickCommand extends AbstractCommand implements IClickCommand {

    public void execute(INodeProxy aProxy){
        IStringMessage lMessage = new StringMessage("AlarmConfig");
        super.sendMessage(aProxy, "AlarmConfig", lMessage);
    }

  
}
