/*
 * Turns an incoming InitialConfigInfoMessage envelope into a LogicalViewInitialBusEvent and
 * publishes it on the bus of the proxy's interface manager. OpenPRR10ConnectionHandler registers
 * it as an update handler on the connection proxy. Envelopes that fail the inherited
 * isValidMessage check are ignored.
 */
package com.telvenix.dci.prr10.ui.handlers;

import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * Publishes a logical view initial event on the bus when an
 * InitialConfigInfoMessage arrives.
 */
public class LogicalViewInitialHandler extends AbstractProxyHandler implements
    IModelHandler {
  /**
   * @see com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
   *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
   */
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    if (isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
      LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(
          aMessageEnvelope);
      // The event is initialized from the envelope before notify, so listeners receive an event
      // that is already set up.
      event.initialize();
      aProxy.getManager().getBus().notify(event);
    }
  }
}
