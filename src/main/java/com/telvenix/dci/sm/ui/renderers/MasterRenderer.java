package com.telvenix.dci.sm.ui.renderers;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The tree's cell renderer. Each node that is a tree renderer itself (every NodeView) draws its
 * own cell through the renderer set on it; other nodes are drawn as DefaultTreeCellRenderer
 * draws them.
 */
@SuppressWarnings("serial")
public class MasterRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof ITreeRenderer && ((ITreeRenderer) value).isValidTreeRenderer())
        {
            ((ITreeRenderer) value).draw(this, tree, value, selected, expanded, leaf, row, hasFocus);
        }
        return this;
    }
}
