/*
 * Sets the inherited messagesToRequest field to the same three LRU port message names, then
 * delegates to the inherited LRU execute.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;

public class UI234133010010ViewHandler extends AbstractLRUNodeViewHandler

                                        implements IViewHandler,ISSU2000 {

    public void execute(INodeProxy aProxy, INodeView aView) {

      String[] thisPortsMessages = new String[]{"LRUPortAlarmConfigMessage", 

                                          "LRUPortAlarmStatusMessage",

                                          "LRUPortConfigMessage"};

      // Assigned first so that the inherited execute sees this list rather than an earlier one.
      messagesToRequest = thisPortsMessages;

      super.execute(aProxy,aView);

    }

}
