package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This announces that a menu is being closed
 ****************************************************************/
public class MenuCloseBusEvent implements IBusEvent {
    
}
