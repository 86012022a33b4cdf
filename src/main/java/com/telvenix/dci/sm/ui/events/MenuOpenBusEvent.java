package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This announces that a menu is opening.
 ****************************************************************/
public class MenuOpenBusEvent implements IBusEvent {
    
}
