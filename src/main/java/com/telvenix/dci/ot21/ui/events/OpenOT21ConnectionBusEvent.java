package com.telvenix.dci.ot21.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * This bus event is generated whenever there is a good OT21 connection
 * after that system has connected to and received the initial config info
 * message from the address for which it is subscribed.
 */
public class OpenOT21ConnectionBusEvent implements IBusEvent {
}
