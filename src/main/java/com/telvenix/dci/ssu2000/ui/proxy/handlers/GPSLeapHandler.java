package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.events.LeapBusEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class handles messages for the GPS component.
 * <p>
 */
public class GPSLeapHandler implements IComponent {
    /**
     * Reference to the NodeView
     */
    INodeView nodeView;

    /**
     * Reference to the GPS address
     */
    String address;

    public GPSLeapHandler(INodeView aNodeView, String theAddress) {
        super();
        nodeView = aNodeView;
        address = theAddress;
        // Plugs into the bus during construction, so leap events can arrive before the caller
        // receives the handler.
        nodeView.getManager().getBus().plug(this);

    }

    /**
     * Handle LeapBusEvent by selecting the first child node in the tree
     */
    public void notifyOfLeapBusEvent(IBusEvent e) {
        LeapBusEvent event = (LeapBusEvent) e;
        if (event.getAddress().equals(address)) {
            // The node view must also be a DefaultMutableTreeNode; getFirstChild throws
            // NoSuchElementException when it has no children.
            DefaultMutableTreeNode lNode = (DefaultMutableTreeNode) nodeView;
            TreePath jumpPath = nodeView.getManager().getTree().getNodePath(lNode.getFirstChild());
            nodeView.getManager().getTree().expandAndSelectPath(jumpPath);
        }
    }

}
