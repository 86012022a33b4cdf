/*
 * Bus event with no data, distinguished from other events only by its type.
 */
package com.telvenix.dci.tp.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class OpenTPConnectionBusEvent implements IBusEvent {

	public OpenTPConnectionBusEvent() {

	}

}
