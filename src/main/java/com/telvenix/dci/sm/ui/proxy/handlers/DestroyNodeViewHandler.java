package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

/**
 * ComponentHandler - handles the DestroyNodeView bus notification
 * 
 */
public class DestroyNodeViewHandler implements IComponent
{
    /**
     * nodeProxy may be null. nodeView is required for any work.
     */
    INodeProxy nodeProxy;
    INodeView nodeView;

    /**
     * Constructor
     * 
     * @param aNodeView
     *            the node view
     * @param aProxy
     *            the node proxy
     */
    public DestroyNodeViewHandler(INodeView aNodeView, INodeProxy aProxy)
    {
        nodeView = aNodeView;
        nodeProxy = aProxy;
    }

    /**
     * DestroyNodeView event is received
     * 
     * @param e
     *            the event
     */
    public void notifyOfDestroyNodeViewBusEvent(IBusEvent e)
    {
        /* if not valid address just return */
        if (!isValidAddress()) return;
        if (nodeView != null)
        {
            destroyView();
        }
    }

    /**
     * destroy the INodeView object
     * 
     */
    private void destroyView()
    {
        if (nodeProxy != null)
        {
            // The view is first removed from its proxy's viewers, when a proxy exists.
            nodeProxy.deleteViewer(nodeView);
        }
        Object[] handlers = nodeView.getComponentHandler().toArray();

        /* unplug this view from the bus */
        for (int i = 0; i < handlers.length; i++)
        {
            IComponent handler = (IComponent) handlers[i];
            if (handler != null)
            {
                nodeView.getManager().getBus().unplug(handler);
            }
        }
        // Order: detach from the parent, redraw, and only then empty the view's variables, after
        // the steps above have used the view's handlers and manager.
        nodeView.removeNodeViewParent();
        nodeView.redrawTree();
        nodeView.emptyNodeViewVariables();

    }

    /**
     * Make sure there is a node view to destroy
     * 
     * @return true if the node view is set
     */
    private boolean isValidAddress()
    {
        // This returns true exactly when nodeView is non-null. A null nodeProxy is allowed.
        if (nodeProxy != null && nodeView != null)
        {
            return true;
        }
        if (nodeView != null)
        {
            return true;
        }
        return false;
    }
}
