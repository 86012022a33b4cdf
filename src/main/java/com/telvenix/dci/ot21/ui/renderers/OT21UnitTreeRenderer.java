/*
 * Gives every unit tree node the same OT21unit.gif icon. draw ignores the tree, value, selection,
 * expansion, leaf, row and focus arguments. It only sets the icon on the cell renderer it is
 * handed and leaves the cell's other settings unchanged.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.dciimages.OT21Images;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class OT21UnitTreeRenderer extends DefaultTreeRenderer
                        implements ITreeRenderer {

    public OT21UnitTreeRenderer() {
        super();
    }

    public void draw(DefaultTreeCellRenderer currentCell,
                            JTree tree,
                            Object value,
                            boolean selected,
                            boolean expanded,
                            boolean leaf,
                            int row,
                            boolean hasFocus) {
        currentCell.setIcon(OT21Images.getIcon("OT21unit.gif"));
    }
}
