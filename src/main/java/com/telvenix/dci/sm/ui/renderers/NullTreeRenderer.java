/*
 * Tree renderer that leaves the cell unchanged and, unlike GenericTreeNodeRenderer, reports itself
 * invalid.
 */
package com.telvenix.dci.sm.ui.renderers;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NullTreeRenderer implements ITreeRenderer {
  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
  }

  public boolean isValidTreeRenderer() {
    return false;
  }
}
