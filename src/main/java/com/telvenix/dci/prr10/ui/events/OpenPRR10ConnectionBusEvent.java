package com.telvenix.dci.prr10.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * Signals that a PRR10 connection has been opened.
 */
public class OpenPRR10ConnectionBusEvent
	implements IBusEvent {
	
}
