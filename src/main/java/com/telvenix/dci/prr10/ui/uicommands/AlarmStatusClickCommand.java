package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * AlarmStatusClickCommand.java
 * <pre>Establishes the alarm click command for the tree panel.</pre>
 */
public class AlarmStatusClickCommand 
    extends AbstractCommand  implements IClickCommand
{

    /**
     * Every node sends the same logical-view alarm request, whichever node was clicked.
     */
    @Override
    public void execute(INodeProxy aProxy)
    {
        aProxy.getAddress();
        // the alarm request always targets the whole system
        super.sendMessage(aProxy, "LogicalViewAlarmMessage", "SYS");
    }
}
