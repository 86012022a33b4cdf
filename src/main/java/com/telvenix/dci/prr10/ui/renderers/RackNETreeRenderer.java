package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * RackNETreeRenderer.java
 * <pre>Provides the rack icon for the tree rendering.</pre>
 *
 */
@SuppressWarnings("serial")
public class RackNETreeRenderer 
	 extends DefaultTreeRenderer implements ITreeRenderer
{

    /**
     * Sets the rack icon on the tree cell.
     */
    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {        
        // The same rack icon is set on every cell, whatever its selection, expansion or leaf
        // state.
        currentCell.setIcon(DCIImages.getIcon("rack.gif"));
    }
}
