/*
 * Gives the inputs group node in the tree a fixed icon, and none of the draw arguments affect the
 * result.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputsTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer, ITIMEHUB5500 {

    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // Only the cell's icon is set; its text is left untouched.
        currentCell.setIcon(DCIImages.getIcon("InputPortsTreeIcon01.png"));
    }

}
