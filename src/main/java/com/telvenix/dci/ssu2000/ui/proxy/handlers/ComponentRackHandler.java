package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponentMessage;

/**
 * This class handles messages for the Route/Port component
 */
public class ComponentRackHandler implements ISSU2000 {

    /** Reference to the associated NodeView */
    INodeView nodeView;

    /**
     * Unlike GPSLeapHandler, this constructor does not plug into the bus; it only keeps the view.
     */
    public ComponentRackHandler(INodeView aView) {
        nodeView = aView;
    }

    /**
     * Update a component; currently does nothing.
     */
    public void update(IComponentMessage aMessage) {
    }
}
