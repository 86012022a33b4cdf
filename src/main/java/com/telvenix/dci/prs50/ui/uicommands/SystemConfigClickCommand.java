/*
 * Click handler that passes the clicked node proxy and the name "SystemConfigMessage" to the
 * inherited sendMessage helper.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemConfigClickCommand extends AbstractCommand implements IClickCommand {
    public SystemConfigClickCommand(){
    }

    public void execute(INodeProxy aProxy) {
        super.sendMessage(aProxy, "SystemConfigMessage");
    }
}
