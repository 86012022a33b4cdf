package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;

/**
 * <p>Title: LogicalViewInitialHandler</p>
 * <p>Description: Handler to process messages and put the result on the bus.</p>
 */
public class LogicalViewInitialHandler extends AbstractProxyHandler implements IModelHandler{

  /**
   * Construct a LogicalViewInitialHandler.
   */
  public LogicalViewInitialHandler() {
  }

  /**
   * Execute on the received message.
   * @param aProxy The INodeProxy instance.
   * @param aMessageEnvelope The MessageEnvelope containing the message.
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // Only envelopes holding an InitialConfigInfoMessage produce an event.
    if (isValidMessage("InitialConfigInfoMessage",aMessageEnvelope)) {
      // a bus event for LogialView Initial all Node tree.
      LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(aMessageEnvelope);
      // The AID lookup is filled before notify, so listeners can query it at once.
      event.initialize();
      aProxy.getManager().getBus().notify(event);
    }
  }
}
