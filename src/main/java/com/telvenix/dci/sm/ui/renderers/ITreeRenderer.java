/*
 * Contract for tree-cell renderers: a validity flag plus a hook adjusting the supplied cell
 * renderer.
 */
package com.telvenix.dci.sm.ui.renderers;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public interface ITreeRenderer {
  public boolean isValidTreeRenderer();
  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
