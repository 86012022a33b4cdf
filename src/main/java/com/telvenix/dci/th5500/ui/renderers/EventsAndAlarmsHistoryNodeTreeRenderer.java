/*
 * Tree cell renderer that shows the alarm icon for an events and alarms history node, using
 * DCIImages to load it by file name.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/*
 *  EventsAndAlarmsHistoryNodeTreeRenderer
 *
 *    Events folder icon.
 */
public class EventsAndAlarmsHistoryNodeTreeRenderer extends DefaultTreeRenderer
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
        // Every call sets this one icon, whatever the selected, expanded, leaf, row or focus
        // arguments say.
        currentCell.setIcon(DCIImages.getIcon(iconName));
    }
}
