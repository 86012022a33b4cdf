/*
 * Renders a port node in a JTree by combining a base icon with an alarm badge into one icon and
 * setting the label. The label comes from the port configuration wrapper when present, otherwise
 * from the alarm status wrapper. The state comes from the alarm status wrapper unless a card
 * status table entry overrides it. Removed and disabled states change the icons, and disabled also
 * adds a label suffix.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputPortNodeTreeRenderer extends DefaultTreeRenderer
	implements ISSU2000 {

	/**
	 * Left empty, so icon names passed in have no effect; draw picks the icons itself.
	 */
	public void setTreeRendererIcon(String anIconName) {
	}

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded,

			boolean leaf, int row, boolean hasFocus) {
		String portStatus;
		String labelAppend = "";
		String portName;
		String highestAlarm;
		String iconName;
		String alarmIcon;
		// The tree value must be a NodeView; any other node object causes a ClassCastException.
		NodeView nodeView = (NodeView) value;
		IInputPortAlarmStatusWrapper messageData = (IInputPortAlarmStatusWrapper) nodeView.
				getMessageWrapperByInterface("IInputPortAlarmStatusWrapper");
		IInputPortConfigurationWrapper messageDataName = (IInputPortConfigurationWrapper) nodeView.
				getMessageWrapperByInterface("IInputPortConfigurationWrapper");

		// Without alarm status only the plain port icon is set, and the cell text is not changed
		// here.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("port.gif"));
			return;
		}
		portStatus = messageData.getPortState();
		highestAlarm = messageData.getHighestAlarm();
		if (messageDataName != null)
			portName = messageDataName.getPortName();
		else
			portName = messageData.getPortName();

		if ("".equals(portName)) { // if cannot get port name, display the AID i.e. 7-1
			portName = messageData.getAID();
		}
		alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		iconName = "port.gif";

		// the card status, keyed by the part of the name before the '-', overrides the port state
		if (portName.indexOf("-") != -1) {
			// For a name such as 7-1 the key is 7; a name with no '-' keeps the port's own state.
			String aid = portName.substring(0, portName.indexOf("-"));
			if (ISSU2000.STATUS_TABLE.containsKey(aid)) {
				portStatus = ISSU2000.STATUS_TABLE.get(aid);
			}
		}

		// RMVD matches in any letter case and overrides the alarm level, forcing the black badge
		// and the removed-card icon.
		if (portStatus != null && portStatus.equalsIgnoreCase("RMVD")) {
			alarmIcon = "small-warning-black.gif";
			iconName = "datum-card-rmvd.gif";
		} else {
			// DISABLED must match exactly, including case. A green badge becomes grey, other
			// badges stay as they are, and e.g. port 7-1 is labelled "7-1 - Disabled".
			if ("DISABLED".equals(portStatus)) {
				if (alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
					alarmIcon = "small-warning-grey.gif";
				labelAppend = " - Disabled";
			}

		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		currentCell.setText(portName + labelAppend);

	}
}
