/*
 * Tree-cell renderer for the alarm configuration node that always shows the system configuration
 * icon, ignoring selection, expansion, focus and every other argument.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AlarmsConfigurationNodeTreeRenderer extends DefaultTreeRenderer
{
	  @Override
	  public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value,boolean selected, boolean expanded, boolean leaf, int row,boolean hasFocus)
	  {
		currentCell.setIcon(DCIImages.getIcon("SysConfigIcon.png"));
	  }

}
