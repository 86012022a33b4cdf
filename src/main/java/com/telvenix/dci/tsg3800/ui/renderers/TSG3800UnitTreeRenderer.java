/*
 * Gives every tree cell it draws the same unit icon, which ImageUtility loads by resource name.
 * The selection, expansion, leaf, row and focus arguments are accepted but do not change the
 * result.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TSG3800UnitTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer
{
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		 ImageIcon icon = ImageUtility.getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgUnit.gif");
		 currentCell.setIcon( icon );
	}
}
