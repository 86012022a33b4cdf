package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p>Title: DisablePortBusEvent</p>
 */
public class DisablePortBusEvent implements IBusEvent {
  /**
   * Handlers call equals on this value, so a null address throws when the event is handled.
   */
  String address = null;
  /**
   * Construct a DisablePortBusEvent.
   * @param theAddress The address of the View.
   */
  public DisablePortBusEvent(String theAddress) {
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
