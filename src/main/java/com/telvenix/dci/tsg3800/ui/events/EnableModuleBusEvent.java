package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p>Title: EnableModuleBusEvent</p>
 */
public class EnableModuleBusEvent implements IBusEvent {
  /**
   * Handlers compare this with the proxy address by equals, so it must be non-null.
   */
  String address = null;
  /**
   * Construct a EnableModuleBusEvent.
   * @param theAddress The address of the View.
   */
  public EnableModuleBusEvent(String theAddress) {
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
