/*
 * Tree-cell renderer that gives each rack node the rack.gif icon from DCIImages.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * RackNETreeRenderer
 */

public class RackNETreeRenderer
        extends DefaultTreeRenderer
        implements ITreeRenderer {

    /**
     * Constructor for RackNETreeRenderer.
     */
    public RackNETreeRenderer() {
        super();
    }

    /**
     * Shows the rack icon for the tree cell.
     */
    @Override
    public void draw(DefaultTreeCellRenderer currentCell,
                     JTree tree,
                     Object value,
                     boolean selected,
                     boolean expanded,
                     boolean leaf,
                     int row,
                     boolean hasFocus) {


        // Only the icon is set. Selection, expansion, focus and row are ignored, so the icon is
        // the same in every state, and text and colours stay as currentCell already has them.
        currentCell.setIcon(DCIImages.getIcon("rack.gif"));

    }

}
