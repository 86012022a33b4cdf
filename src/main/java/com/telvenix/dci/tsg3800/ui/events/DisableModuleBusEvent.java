package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p>Title: DisableModuleBusEvent</p>
 */
public class DisableModuleBusEvent implements IBusEvent {
  /**
   * Handlers call equals on this value, so it must not be null when the event is posted.
   */
  String address = null;
  /**
   * Construct a DisableModuleBusEvent.
   * @param theAddress The address of the View.
   */
  public DisableModuleBusEvent(String theAddress) {
    address = theAddress;
  }

  /**
   * Get the address of the View associated with the event.
   * @return String address
   */
  public String getAddress() {
    return address;
  }
}
