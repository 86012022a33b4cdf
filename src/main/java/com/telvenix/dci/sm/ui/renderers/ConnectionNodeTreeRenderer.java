/*
 * Chooses the tree icon for a connection node from its state.
 */
package com.telvenix.dci.sm.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ConnectionNodeTreeRenderer extends DefaultTreeRenderer {
  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    currentCell.setIcon(DCIImages.getIcon("connect-off.gif"));
    // Later checks override earlier ones: expanded wins over focus, which wins over the default
    // connect-off icon.
    if (hasFocus) {
      currentCell.setIcon(DCIImages.getIcon("connect.gif"));
    }
    if (expanded){
       currentCell.setIcon(DCIImages.getIcon("connect-on.gif"));
    }
  }
}
