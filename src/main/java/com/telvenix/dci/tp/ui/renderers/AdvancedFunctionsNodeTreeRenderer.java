/*
 * Tree cell renderer that gives every cell the same advanced-functions icon, whatever its row,
 * selection, expansion or leaf state; it sets only the icon and does not call the parent draw.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AdvancedFunctionsNodeTreeRenderer extends DefaultTreeRenderer
{

	public AdvancedFunctionsNodeTreeRenderer()
	{
	}
	
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		String iconName = "AdvFuncIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}
}
