/*
 * Draws a tree cell for an input port node from its IInputPortStatusWrapper. The port's AID
 * becomes the label, and its highest alarm picks the badge drawn over the port image.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputPortNodeTreeRenderer extends DefaultTreeRenderer {

	
	public void draw(DefaultTreeCellRenderer currentCell, JTree tml, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		NodeView nodeView = (NodeView)value;
		IInputPortStatusWrapper messageData  = (IInputPortStatusWrapper)nodeView.getMessageWrapperByInterface("IInputPortStatusWrapper");
		// With no status wrapper, the cell still gets the plain port icon, and its text is left as
		// it was.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("port.gif"));
			return;
		}
		
		String portStatus = messageData.getStatus();
		String highestAlarm = messageData.getHighestAlarm();
		String portName = messageData.getAid();
		String labelAppend = "";
		String iconName = "port.gif";
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		
		// This match is case-sensitive, unlike the card renderer's. A "Disabled" status greys the
		// badge and appends " - Disabled", so a port with AID X is labelled "X - Disabled".
		if (portStatus.equals("Disabled")) {
			alarmIcon = "small-warning-grey.gif";
			labelAppend = " - Disabled";
		}
		
		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));	
		currentCell.setText(portName + labelAppend);
	}

	public void setTreeRendererIcon(String iName) {
	}
}
