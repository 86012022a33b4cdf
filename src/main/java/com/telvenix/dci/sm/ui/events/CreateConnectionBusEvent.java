package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This event is fired off after a new node view is made. It carries
 * the new view so that listeners can connect it to the existing nodes.
 ****************************************************************/
public class CreateConnectionBusEvent implements IBusEvent {

    INodeView currentView;

    /**
     * The view is stored as given, not copied, and may be null; listeners receive the same
     * instance.
     */
    public CreateConnectionBusEvent(final INodeView newView) {
        currentView = newView;
    }

    public INodeView getNodeView() {
        return currentView;
    }
}
