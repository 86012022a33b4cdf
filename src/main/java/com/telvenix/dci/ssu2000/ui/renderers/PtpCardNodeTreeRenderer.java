/*
 * Sets the icon and label of a PTP card node in the tree from its alarm and module status. draw
 * reads the highest alarm from the node's alarm status wrapper and the Status and PtModState
 * fields from its PtpOutputModuleStatusMessage when present. It then applies status and name
 * overrides from the ISSU2000 tables keyed by AID. A removed card takes priority over a disabled
 * one when the icon and label suffix are chosen.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusIndicatorWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class PtpCardNodeTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer, ISSU2000
{
    /**
     * Reset to the normal card image on every draw, so a node that is no longer removed loses the
     * removed image.
     */
    String iconName;

    @Override
	public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        // The tree value must be a NodeView. Without an alarm status wrapper the method returns
        // and the cell keeps the icon and text it already had.
        NodeView nodeView = ( NodeView )value;
        IAlarmStatusIndicatorWrapper messageData = ( IAlarmStatusIndicatorWrapper )nodeView.getMessageWrapperByInterface( "IAlarmStatusIndicatorWrapper" );

        if( messageData == null )
            return;

        String highestAlarm = messageData.getHighestAlarm();
        String labelAppend = "";
        iconName = "datum-card.gif";

        String alarmIcon = RenderUtility.getWarningConstant( highestAlarm );

        IMessageWrapper modMsg = nodeView.getMessageWrapperByMessageID( "PtpOutputModuleStatusMessage" );
        String cardStatus = null;
        String currentStatus = null;
        if (modMsg != null)
        {
        	cardStatus = modMsg.getString("Status");
        	currentStatus = modMsg.getString("PtModState");
        }
        
        String moduleName = messageData.getModuleName();
        String aid = messageData.getAID();
        // A table entry for this AID replaces both the status from the module message and the name
        // that is shown.
        if( aid != null && ISSU2000.STATUS_TABLE.containsKey( aid ) )
        {
            cardStatus = ISSU2000.STATUS_TABLE.get( aid );
            moduleName = ISSU2000.DESCRIPTION_TABLE.get( aid );
        }
        if (cardStatus != null && cardStatus.equalsIgnoreCase("RMVD"))
        {
            alarmIcon = "small-warning-black.gif";
            iconName = "datum-card-rmvd.gif";
            labelAppend = " - Removed";
		}
        
		else if (currentStatus != null && currentStatus.equalsIgnoreCase("DIS"))
        {
            // Only a green alarm icon is greyed for a disabled card, so a disabled card with a
            // green alarm shows grey and reads "name - Disabled". Any other alarm icon is kept as
            // it is.
            if( alarmIcon.equalsIgnoreCase( "small-warning-green.gif" ) )
                alarmIcon = "small-warning-grey.gif";
            labelAppend = " - Disabled";
        }

        currentCell.setIcon( DCIImages.renderImageIcon( alarmIcon, iconName ) );
        currentCell.setText( moduleName + labelAppend );
    }
}
