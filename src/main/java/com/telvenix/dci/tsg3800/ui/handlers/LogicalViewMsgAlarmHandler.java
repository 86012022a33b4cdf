package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewAlarmBusEvent;

/**
 * <p>Title: LogicalViewMsgAlarmHandler</p>
 * <p>Description: Handler to process messages and put the result on the bus.</p>
 */
public class LogicalViewMsgAlarmHandler extends AbstractProxyHandler implements IModelHandler{

  /**
   * Construct a LogicalViewMsgAlarmHandler.
   */
  public LogicalViewMsgAlarmHandler() {
  }

  /**
   * Execute on the received message.
   * @param aProxy The INodeProxy instance.
   * @param aMessageEnvelope The MessageEnvelope containing the message.
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // Only envelopes holding a LogicalViewAlarmMessage produce an event.
    if (isValidMessage("LogicalViewAlarmMessage",aMessageEnvelope)) {
      // a bus event for LogialView Control all Node tree.
      LogicalViewAlarmBusEvent event = new LogicalViewAlarmBusEvent(aMessageEnvelope);
      // The alarm lookup is filled before notify, so listeners can query it at once.
      event.initialize();
      aProxy.getManager().getBus().notify(event);
    }
  }
}
