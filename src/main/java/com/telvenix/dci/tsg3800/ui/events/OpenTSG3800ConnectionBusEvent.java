/*
 * A bus event with no data; OpenTSG3800ConnectionHandler posts it on the bus once the connection's
 * tree and views are built.
 */
package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p>Title: OpenTSG3800ConnectionBusEvent</p>
 * <p>Description: OpenTSG3800ConnectionBusEvent </p>
 */
public class OpenTSG3800ConnectionBusEvent implements IBusEvent {
  public OpenTSG3800ConnectionBusEvent() {
  }
}
