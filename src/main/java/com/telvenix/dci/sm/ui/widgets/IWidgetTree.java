package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.views.INodeView;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Interface for plugging a common tree into a pluggable widget.
 */

public interface IWidgetTree {
    /**
     * Select a treepath
     */

    void setSelection(TreePath aPath);

    /**
     * Notify Tree of node change.
     */

    void nodeStructureChanged(TreeNode aNode);

    /**
     * Select a node from it's name
     */

    void selectNodeByName(String aName);

    /**
     * Select a node from it's address
     */

    void selectNodeByAddress(String aAddress);

    /**
     * Get reference to INodeView holding name
     */

    INodeView getNodeViewByName(String aName);

    /**
     * Get path to specified TreeNode
     */

    TreePath getNodePath(TreeNode aNode);
}
