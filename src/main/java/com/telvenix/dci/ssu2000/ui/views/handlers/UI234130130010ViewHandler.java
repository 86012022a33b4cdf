/*
 * Supplies the four DS1 input port messages that the shared input node handler requests for each
 * port it builds, then hands control to that handler.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;

/**
 * Populates the GDMO based on the configuration object received.
 */
public class UI234130130010ViewHandler
    extends AbstractInputNodeViewHandler
    implements IViewHandler, ISSU2000
{
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    String [] thisPortsMessages =
    {
      "DS1InputPortAlarmStatusMessage",
      "DS1InputPortAlarmConfigMessage",
      "DS1InputPortConfigMessage",
      "DS1InputPortPerformanceMessage"
    };
    // This must be set before super.execute, because requestMessages reads it for each port. With
    // three rows that have an AID, this mails twelve GetData envelopes.
    messagesToRequest = thisPortsMessages;
    super.execute(aProxy,aView);
  }
}
