/*
 * Gives the System Inventory tree node a fixed icon, "SysInvIcon.png" loaded through DCIImages,
 * whatever the selection, expansion, leaf or focus state.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/*******************************************************************************
 * Replacement icon for the System Inventory tree node.
 * 
 ******************************************************************************/
public class SystemInventoryNodeTreeRenderer extends DefaultTreeRenderer {
		
    @Override
    public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
        Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {
    	
    	String iconName ="SysInvIcon.png";
    	
    	// Only the icon is changed; the cell's text and other settings stay as the cell renderer
    	// left them.
    	currentCell.setIcon(DCIImages.getIcon(iconName) );
    }
}
