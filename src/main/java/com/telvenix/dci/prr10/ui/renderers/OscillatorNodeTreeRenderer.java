/*
 * Draws an oscillator's tree cell from the node's alarm-status wrapper. The icon joins the card
 * image with a warning image chosen from the highest alarm, and the label is the AID. A disabled
 * status replaces the warning with a grey one and appends a suffix to the label.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.wrappers.IAlarmStatusIndicatorWrapper;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * TreeRenderer used for the oscillator module.
 *
 */
public class OscillatorNodeTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer
{
    String iconName;

    @Override
    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        // The tree value must be a NodeView, or this cast throws ClassCastException.
        NodeView nodeView = (NodeView) value;
        IAlarmStatusIndicatorWrapper messageData = (IAlarmStatusIndicatorWrapper)nodeView.getMessageWrapperByInterface("IAlarmStatusIndicatorWrapper");
        // Without the wrapper this method returns without setting the cell's icon or text.
        if (messageData == null) return;

        String currentStatus = messageData.getStatus();
        String highestAlarm = messageData.getHighestAlarm();
        String labelAppend = "";
        iconName = "datum-card.gif";
        String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
        // The comparison ignores case, and a null status is treated as enabled. For example,
        // status "Dis" with AID "OSC-2" yields the grey warning icon and the label "OSC-2 -
        // Disabled".
        if ((currentStatus != null) && (currentStatus.equalsIgnoreCase("DIS")))
        {
            alarmIcon = "small-warning-grey.gif";
            labelAppend = " - Disabled";
        }

        currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
        currentCell.setText(messageData.getAID() + labelAppend);
    }

}
