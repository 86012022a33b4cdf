package com.telvenix.dci.sm.ui.widgets;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.InterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.views.NodeView;

import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class WidgetTreeTest
{
    @Test
    public void pruningANamedNodeSelectsItByItsPathFromTheRoot()
    {
        InterfaceManager manager = new InterfaceManager();
        manager.setRouter((IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null));
        manager.setJFrame(new JFrame());
        WidgetTree tree = new WidgetTree(manager);
        tree.initialize(false);
        DefaultMutableTreeNode connections = tree.getNodeByName("Connections");
        NodeView child = new NodeView(new NodeProxy(new StringMessage("SSUTEST"), manager));
        child.setName("SSUTEST");
        connections.add(child);

        tree.pruneChildrenOfName("Connections");

        assertEquals(0, connections.getChildCount());
        assertEquals(new TreePath(connections.getPath()), tree.getSelectionPath());
    }
}
