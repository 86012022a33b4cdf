package com.telvenix.dci.prs50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * This is an event to signify that a Connection with a PRS50 system has been opened
 */
public class OpenPRS50ConnectionBusEvent implements IBusEvent
{

}
