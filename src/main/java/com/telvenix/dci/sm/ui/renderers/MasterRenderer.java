/*
 * Single tree cell renderer that gives every node the default look. A node that implements
 * ITreeRenderer and reports itself valid may then change this renderer's label for its own cell.
 * The same renderer object is reused for every cell.
 */
package com.telvenix.dci.sm.ui.renderers;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The tree's cell renderer. Each node that is a tree renderer itself (every NodeView) draws its
 * own cell through the renderer set on it; other nodes are drawn as DefaultTreeCellRenderer
 * draws them.
 */
public class MasterRenderer extends DefaultTreeCellRenderer {

  /**
   * Prepares the cell as DefaultTreeCellRenderer does, then lets a valid tree renderer node
   * adjust it.
   *
   * @param tree      The tree being drawn.
   * @param value     The node of the cell.
   * @param selected  Whether the node is selected.
   * @param expanded  Whether the node is expanded.
   * @param leaf      Whether the node is a leaf.
   * @param row       The row of the cell.
   * @param hasFocus  Whether the node has the focus.
   * @return this renderer, prepared for the cell.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Sets the default text, icon and colours first, so a node's draw changes only what it needs.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    // Nodes that are not ITreeRenderer, or report themselves invalid, keep the default look.
    if (value instanceof ITreeRenderer && ((ITreeRenderer) value).isValidTreeRenderer()) {
      ((ITreeRenderer) value).draw(this, tree, value, selected, expanded, leaf, row, hasFocus);
    }
    return this;
  }
}
