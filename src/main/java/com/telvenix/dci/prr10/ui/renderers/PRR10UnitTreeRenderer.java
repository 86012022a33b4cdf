/*
 * Gives every tree cell it draws the PRR unit icon, whatever the node's value or state.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * PRR10UnitTreeRenderer.java
 * <pre>Provides the PRR unit icon for the tree rendering.</pre>
 *
 */
public class PRR10UnitTreeRenderer 
	 extends DefaultTreeRenderer implements ITreeRenderer
{
    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
    	// The image is fetched by this fixed resource name on each call, and the selection,
    	// expansion and focus arguments are ignored.
    	ImageIcon icon = ImageUtility.getImage("com.telvenix.dci.prr10.ui.dciimages.prrUnit.gif");
        currentCell.setIcon(icon); 
    }
}
