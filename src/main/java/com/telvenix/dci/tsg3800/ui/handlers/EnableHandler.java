package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tsg3800.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.EnablePortBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

/**
 * <p>Title: EnableHandler</p>
 */
public class EnableHandler implements IComponent, ITSG3800 {
  /**
   * The address is read from the proxy at each event rather than cached.
   */
  INodeProxy proxy;

  /**
   * Construct an EnableHandler.
   * @param aProxy INodeProxy
   */
  public EnableHandler(INodeProxy aProxy) {
    proxy = aProxy;
  }

  /**
   * Notify the EnableHandler of an EnableModuleBusEvent on the bus.
   * @param e The EnableModuleBusEvent instance.
   */
  public void notifyOfEnableModuleBusEvent(IBusEvent e) {
    // Only an EnableModuleBusEvent may be passed in, or the cast throws; events for other
    // addresses are ignored.
    EnableModuleBusEvent command = (EnableModuleBusEvent) e;
    if (command.getAddress().equals(proxy.getAddress())) {
      sendModuleMessage();
    }
  }

  /**
   * Notify the EnableHandler of an EnablePortBusEvent on the bus.
   * @param e The EnablePortBusEvent instance.
   */
  public void notifyOfEnablePortBusEvent(IBusEvent e) {
    EnablePortBusEvent command = (EnablePortBusEvent) e;
    if (command.getAddress().equals(proxy.getAddress())) {
      sendPortMessage();
    }
  }

  /**
   * Send a message in response to a user selection of Enable.
   */
  private void sendModuleMessage() {
    // Unlike the disable request, the AID here comes from the initial-config wrapper. If the proxy
    // has no such wrapper, the request is dropped without notice.
    MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
    IInitialConfigWrapper lWrapper = (IInitialConfigWrapper) proxy.getMessageWrapperByInterface("IInitialConfigWrapper");
    if (lWrapper == null) {
      return;
    }
    IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
    msg.setString("AID", lWrapper.getAid());
    msg.setString("Action", "Enable");
    anEnvelope.addMessage(msg);
    anEnvelope.setReturnAddress(proxy.getAddress());
    // Route object
    proxy.getManager().getRouter().mailEnvelope(anEnvelope);
  }

  /**
   * Send a message in response to a user selection of Enable.
   */
  private void sendPortMessage() {
    // Sets Enabled to YES on the proxy's input-port wrapper and sends that wrapper's message. If
    // the proxy has no such wrapper, nothing is sent.
    MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
    IInputPortConfigWrapper lWrapper = (IInputPortConfigWrapper) proxy.getMessageWrapperByInterface("IInputPortConfigWrapper");
    if (lWrapper == null) {
      return;
    }
    lWrapper.setString("Enabled", "YES");
    anEnvelope.addMessage(lWrapper.getWrapperMessage());
    anEnvelope.setReturnAddress(proxy.getAddress());
    anEnvelope.setAddress("ChangeData");
    // Route object
    proxy.getManager().getRouter().mailEnvelope(anEnvelope);
  }

}
