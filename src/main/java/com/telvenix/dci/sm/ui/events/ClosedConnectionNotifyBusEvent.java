/*
 * A marker bus event with no data; its type is the whole message.
 */
package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class ClosedConnectionNotifyBusEvent implements IBusEvent {

}
