/*
 * Gives every PTP configuration tree node the same treeleaf icon, whatever its value, selection or
 * expansion state; the cell's text is left unchanged.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class PtpConfigurationTreeRenderer extends DefaultTreeRenderer
{
    @Override
	public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        String iconName = "treeleaf.gif";
        currentCell.setIcon( DCIImages.getIcon( iconName ) );
    }
}
