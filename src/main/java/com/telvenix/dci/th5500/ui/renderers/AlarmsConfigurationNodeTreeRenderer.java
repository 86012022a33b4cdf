/*
 * Tree cell renderer that gives an alarms configuration node the system configuration icon, loaded
 * through DCIImages by file name.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/*
 *  AlarmsConfigurationNodeTreeRenderer
 */
public class AlarmsConfigurationNodeTreeRenderer extends DefaultTreeRenderer
{
    /*
     *  Instance Methods
     */
    @Override
    public void draw(DefaultTreeCellRenderer currentCell,
                                        JTree tree,
                                        Object value,
                                        boolean selected,
                                        boolean expanded,
                                        boolean leaf,
                                        int row,
                                        boolean hasFocus)
    {
        // Set the default icon
        String iconName = "SysConfigIcon.png";
        // The same icon is set on every call; selection, expansion, leaf state, row and focus are
        // all ignored.
        currentCell.setIcon(DCIImages.getIcon(iconName));
    }
}
