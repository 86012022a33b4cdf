package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tsg3800.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.DisablePortBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

/**
 * <p>Title: DisableHandler</p>
 */
public class DisableHandler implements IComponent, ITSG3800 {
  INodeProxy proxy;
  /**
   * Read once at construction, so events are matched against the proxy address as it was then.
   */
  String address;

  /**
   * Construct a DisableHandler.
   * @param aProxy INodeProxy
   */
  public DisableHandler(INodeProxy aProxy) {
    proxy = aProxy;
    address = proxy.getAddress();
  }

  /**
   * Notify the DisableHandler of a DisableModuleBusEvent on the bus.
   * @param e The DisableModuleBusEvent instance.
   */
  public void notifyOfDisableModuleBusEvent(IBusEvent e) {
    // Only a DisableModuleBusEvent may be passed in, or the cast throws; events for other
    // addresses are ignored.
    DisableModuleBusEvent command = (DisableModuleBusEvent) e;
    if (command.getAddress().equals(address)) {
      sendModuleMessage();
    }
  }

  /**
   * Notify the DisableHandler of a DisablePortBusEvent on the bus.
   * @param e The DisablePortBusEvent instance.
   */
  public void notifyOfDisablePortBusEvent(IBusEvent e) {
    DisablePortBusEvent command = (DisablePortBusEvent) e;
    if (command.getAddress().equals(address)) {
      sendPortMessage();
    }
  }

  /**
   * Send a message in response to a user selection of Disable.
   */
  private void sendModuleMessage() {
    // The module request uses this handler's own address as the AID, not an AID taken from a
    // wrapper.
    MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
    IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
    msg.setString("AID", address);
    msg.setString("Action", "Disable");
    anEnvelope.addMessage(msg);
    anEnvelope.setReturnAddress(proxy.getAddress());
    // Route object
    proxy.getManager().getRouter().mailEnvelope(anEnvelope);
  }

  /**
   * Send a message in response to a user selection of Disable.
   */
  private void sendPortMessage() {
    // Sets Enabled to NO on the proxy's input-port wrapper and sends that wrapper's message. If
    // the proxy has no such wrapper, nothing is sent.
    MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
    IInputPortConfigWrapper lWrapper = (IInputPortConfigWrapper) proxy.getMessageWrapperByInterface("IInputPortConfigWrapper");
    if (lWrapper == null) {
      return;
    }
    lWrapper.setString("Enabled", "NO");
    anEnvelope.addMessage(lWrapper.getWrapperMessage());
    anEnvelope.setReturnAddress(proxy.getAddress());
    anEnvelope.setAddress("ChangeData");
    // Route object
    proxy.getManager().getRouter().mailEnvelope(anEnvelope);
  }
}
