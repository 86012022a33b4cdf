/*
 * Requests NTP configuration by passing NTPConfigMessage to the inherited sendMessage; it keeps no
 * state and uses the default constructor.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class NTPCommand extends AbstractCommand implements IClickCommand, ISSU2000 {

        public void execute(INodeProxy proxy) {
          super.sendMessage(proxy,"NTPConfigMessage");
        }

    }
