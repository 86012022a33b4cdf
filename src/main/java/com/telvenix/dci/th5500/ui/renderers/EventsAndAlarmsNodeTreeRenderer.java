/*
 * Tree cell renderer that shows the alarm icon for an events and alarms node, loading it by file
 * name through DCIImages.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/*
 *  EventsAndAlarmsNodeTreeRenderer
 *
 *    Event folder icon.
 */
public class EventsAndAlarmsNodeTreeRenderer extends DefaultTreeRenderer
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
        String iconName = "AlarmIcon.png";
        // The icon does not depend on any argument except the cell, so every state of the node
        // looks the same.
        currentCell.setIcon(DCIImages.getIcon(iconName));
    }
}
