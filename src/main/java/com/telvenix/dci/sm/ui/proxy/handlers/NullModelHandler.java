/*
 * Model handler that does nothing: execute returns at once and isValidProxyHandler always reports
 * false.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

public class NullModelHandler extends AbstractProxyHandler implements IModelHandler {
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    return;
  }

  public boolean isValidProxyHandler() {
    return false;
  }
}
