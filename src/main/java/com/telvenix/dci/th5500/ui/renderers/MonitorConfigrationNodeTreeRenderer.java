/*
 * Draws the monitoring configuration node in the tree with a fixed system configuration icon.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MonitorConfigrationNodeTreeRenderer extends DefaultTreeRenderer {

    
    /** 
     * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw(javax.swing.tree.DefaultTreeCellRenderer, javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    @Override
    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // Selection, expansion and focus flags are ignored, so the icon never changes with the
        // node's state, and the cell text is not set here.
        String iconName = "SysConfigIcon.png";
        currentCell.setIcon(DCIImages.getIcon(iconName));
    }
}
