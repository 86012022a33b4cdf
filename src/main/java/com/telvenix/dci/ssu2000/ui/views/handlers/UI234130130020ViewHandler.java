/*
 * Supplies the same four DS1 input port message types as the other DS1 input handler, then runs
 * the shared input port building and requesting logic.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;

/**
 * Populates the GDMO based on the configuration received.
 */
public class UI234130130020ViewHandler
    extends AbstractInputNodeViewHandler
    implements IViewHandler, ISSU2000
{

  public void execute(INodeProxy aProxy, INodeView aView )
  {
    String [] thisPortsMessages =
    {
      "DS1InputPortAlarmStatusMessage",
      "DS1InputPortAlarmConfigMessage",
      "DS1InputPortConfigMessage",
      "DS1InputPortPerformanceMessage"
    };
    // This is assigned before the superclass runs, because each port with a non-null AID gets one
    // GetData request per entry here. Two such ports give eight requests.
    messagesToRequest = thisPortsMessages;
    super.execute(aProxy,aView);
  }
}
