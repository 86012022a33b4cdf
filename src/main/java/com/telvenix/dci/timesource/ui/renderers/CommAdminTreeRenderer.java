/*
 * Tree-cell renderer for the communication and Ethernet administration nodes that always sets the
 * system configuration icon, whatever the cell's selection, expansion or focus state.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CommAdminTreeRenderer extends DefaultTreeRenderer
{
  @Override
  public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value,boolean selected, boolean expanded, boolean leaf, int row,boolean hasFocus)
  {
	currentCell.setIcon(DCIImages.getIcon("SysConfigIcon.png"));
  }

}
