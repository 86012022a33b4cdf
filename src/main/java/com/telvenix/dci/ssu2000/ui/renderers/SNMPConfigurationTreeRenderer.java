/*
 * Tree-cell renderer for the SNMP configuration node; its draw has an empty body, so no icon or
 * text is changed here.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Does not declare ITreeRenderer itself; the overridden draw comes from DefaultTreeRenderer.
 */
public class SNMPConfigurationTreeRenderer
        extends DefaultTreeRenderer {

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.ITreeRenderer#draw(javax.swing.tree.DefaultTreeCellRenderer, javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    @Override
    public void draw(
            DefaultTreeCellRenderer currentCell,
            JTree tree,
            Object userObject,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
    }

}
