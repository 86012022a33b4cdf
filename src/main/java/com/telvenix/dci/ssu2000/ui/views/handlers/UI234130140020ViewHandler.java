/*
 * Sets the inherited messagesToRequest field to the same four E1 input port message names, then
 * delegates all remaining work to the inherited execute.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;

public class UI234130140020ViewHandler extends AbstractInputNodeViewHandler
                                       implements IViewHandler,ISSU2000 {

    public void execute(INodeProxy aProxy, INodeView aView) {

      String[] thisPortsMessages = new String[]{"E1InputPortAlarmStatusMessage", 

                                          "E1InputPortAlarmConfigMessage",

                                          "E1InputPortConfigMessage",

                                          "E1InputPortPerformanceMessage"};

      // Must come before the super call, which runs with the list the field holds at that time.
      messagesToRequest = thisPortsMessages;

      super.execute(aProxy,aView);

    }

}
