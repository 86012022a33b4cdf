package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.CreateConnectionBusEvent;
import com.telvenix.dci.sm.ui.events.MenuCloseBusEvent;
import com.telvenix.dci.sm.ui.events.MenuOpenBusEvent;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Component handler that adds a newly created connection node below this node view and resets the menubar
 * 
 */
public class ComponentConnectionHandler implements IComponent
{
    INodeView nodeView;
    IInterfaceManager manager;

    /**
     * Constructor
     * 
     * @param aView
     *            the node view
     */
    public ComponentConnectionHandler(INodeView aView)
    {
        nodeView = aView;
        // The manager is cached at construction, and the menu reset below uses this cached value.
        manager = nodeView.getManager();
    }

    /**
     * Templatemethod
     * 
     */
    public void notifyOfCreateConnectionBusEvent(IBusEvent e)
    {
        // The event must be a CreateConnectionBusEvent, and both node views must be
        // DefaultMutableTreeNodes, or the casts throw.
        CreateConnectionBusEvent event = (CreateConnectionBusEvent) e;
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) nodeView;
        DefaultMutableTreeNode insertNode = (DefaultMutableTreeNode)event.getNodeView();
        // The tree model must be a DefaultTreeModel.
        DefaultTreeModel model = (DefaultTreeModel) nodeView.getManager().getTree().getModel();

        /* add to parent */
        parent.add(insertNode);

        /* notify the tree */
        model.nodeStructureChanged(parent);

        /* reset the menubar */
        if (manager.getConnection() != null)
        {
            // With a live connection the close-state menu is shown, and without one the open-state
            // menu. Swing's add() does not notify the model, so nodeStructureChanged is called
            // after it to refresh the tree.
            manager.getBus().notify(new MenuCloseBusEvent());
        } else
        {
            manager.getBus().notify(new MenuOpenBusEvent());
        }
    }
}
