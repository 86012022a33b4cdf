/*
 * A model handler whose execute ignores both the proxy and the envelope it is given, so no message
 * reaches any other code through it.
 */
package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * <p>Title: SecurityAdminHandler</p>
 */
public class SecurityAdminHandler extends AbstractProxyHandler implements IModelHandler {
  public SecurityAdminHandler() {
    // Only runs the AbstractProxyHandler constructor; this class keeps no state of its own.
    super();
  }

  /**
   * 
   * @param aProxy INodeProxy
   * @param aMessageEnvelope IMessageEnvelope
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
  }
}
