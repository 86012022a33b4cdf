/*
 * Tests two behaviours of the widget tree against a live interface manager. One prunes a named
 * node's children and then selects that node. The other selects a node by name, which must run its
 * click command on every selection. Each test builds a new tree through treeWithChild, which
 * places one NodeView named SSUTEST under the Connections node.
 */
package com.telvenix.dci.sm.ui.widgets;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.InterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;

import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class WidgetTreeTest
{
    private final InterfaceManager manager = new InterfaceManager();
    private WidgetTree tree;
    private NodeView child;

    /**
     * The manager gets a router proxy that does nothing and a frame before the tree is built. The
     * child is added directly to the Connections node, not through a tree model, and Connections
     * is returned.
     */
    private DefaultMutableTreeNode treeWithChild()
    {
        manager.setRouter((IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null));
        manager.setJFrame(new JFrame());
        tree = new WidgetTree(manager);
        tree.initialize(false);
        DefaultMutableTreeNode connections = tree.getNodeByName("Connections");
        child = new NodeView(new NodeProxy(new StringMessage("SSUTEST"), manager));
        child.setName("SSUTEST");
        connections.add(child);
        return connections;
    }

    @Test
    public void pruningANamedNodeSelectsItByItsPathFromTheRoot()
    {
        DefaultMutableTreeNode connections = treeWithChild();

        // After pruning, Connections has no children and is the selected node, identified by its
        // full path from the root.
        tree.pruneChildrenOfName("Connections");

        assertEquals(0, connections.getChildCount());
        assertEquals(new TreePath(connections.getPath()), tree.getSelectionPath());
    }

    @Test
    public void selectingANodeByNameRunsItsClickCommandOncePerSelection()
    {
        treeWithChild();
        child.setRenderer(null);
        // A one-element array lets the anonymous command count its runs, because a local variable
        // it captures must be effectively final.
        final int[] runs = new int[1];
        child.setClickCommand(new IClickCommand() {
            public void initialize(INodeView aView) { }
            public void execute(INodeProxy aProxy) { runs[0]++; }
            public boolean isValidClickCommand() { return true; }
        }, true);

        // Selecting the same node a second time must run the command again, so a node that is
        // already selected is not skipped.
        tree.selectNodeByName("SSUTEST");
        assertEquals(1, runs[0]);
        tree.selectNodeByName("SSUTEST");
        assertEquals(2, runs[0]);
    }
}
