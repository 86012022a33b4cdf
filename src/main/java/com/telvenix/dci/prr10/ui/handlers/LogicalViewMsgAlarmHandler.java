/*
 * Turns an incoming LogicalViewAlarmMessage envelope into a LogicalViewAlarmBusEvent and publishes
 * it on the bus of the proxy's interface manager. OpenPRR10ConnectionHandler registers it on the
 * connection proxy next to the initial-view handler. Envelopes that fail the inherited
 * isValidMessage check are ignored.
 */
package com.telvenix.dci.prr10.ui.handlers;

import com.telvenix.dci.prr10.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * Publishes a logical view alarm event on the bus when a
 * LogicalViewAlarmMessage arrives.
 */
public class LogicalViewMsgAlarmHandler extends AbstractProxyHandler implements
    IModelHandler {
  /**
   * @see com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
   *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
   */
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    if (isValidMessage("LogicalViewAlarmMessage", aMessageEnvelope)) {
      LogicalViewAlarmBusEvent event = new LogicalViewAlarmBusEvent(
          aMessageEnvelope);
      // The event is initialized from the envelope before it is published to listeners.
      event.initialize();
      aProxy.getManager().getBus().notify(event);
    }
  }
}
