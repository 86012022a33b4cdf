/*
 * Draws a tree cell for a card node from its IAlarmStatusIndicatorWrapper. The icon combines an
 * alarm badge, chosen from the highest alarm, with a card image. The label is the module name plus
 * a status suffix.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusIndicatorWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CardNodeTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer {
	
	String iconName;

	public CardNodeTreeRenderer() {
		super();
	}

	public void draw(DefaultTreeCellRenderer currentCell, JTree tml, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		NodeView nodeView = (NodeView)value;
		IAlarmStatusIndicatorWrapper messageData = (IAlarmStatusIndicatorWrapper)nodeView.getMessageWrapperByInterface("IAlarmStatusIndicatorWrapper");
		
		// Without this wrapper, the cell's icon and text are left untouched.
		if (messageData == null) return;
		
		String currentStatus = messageData.getModuleStatus();
		String highestAlarm = messageData.getHighestAlarm();
		String labelAppend = "";
		// The default card image is reset on every draw, because iconName is a field shared across
		// calls.
		iconName = "datum-card.gif";

		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);

		if (currentStatus != null) { 
			if (currentStatus.equalsIgnoreCase("Removed")) {
				alarmIcon = "small-warning-black.gif";
				iconName = "datum-card-rmvd.gif";
				labelAppend = " - Removed";
			}
		}
		
		// Checked after "Removed"; the two values cannot both match. For "Disabled", the card
		// image stays datum-card.gif and only the badge turns grey.
		if (currentStatus != null) { 
			if (currentStatus.equalsIgnoreCase("Disabled")) {
				alarmIcon = "small-warning-grey.gif";
				labelAppend = " - Disabled";
			}
		}
		
		// For example, a removed module named M gets the black badge on the removed-card image and
		// the label "M - Removed".
		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		currentCell.setText(messageData.getModuleName() + labelAppend);		
	}

}
