/*
 * Base tree renderer that reports itself valid and leaves drawing to subclasses.
 */
package com.telvenix.dci.sm.ui.renderers;

import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public abstract class DefaultTreeRenderer implements ITreeRenderer {
  /**
   * Shared bold and plain 14-point SansSerif fonts for subclasses; neither is used here.
   */
  static protected final Font fb = new Font("SansSerif", Font.BOLD, 14);
  static protected final Font f = new Font("SansSerif", Font.PLAIN, 14);

  public boolean isValidTreeRenderer() {
    return true;
  }
  abstract public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
