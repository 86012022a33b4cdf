/*
 * Marker bus event with no data; its type alone is the signal.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class OpenTSConnectionBusEvent implements IBusEvent {

}
