/*
 * Tree renderer whose draw leaves the cell untouched while still reporting itself valid.
 */
package com.telvenix.dci.sm.ui.renderers;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GenericTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer {
  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
  }
}
