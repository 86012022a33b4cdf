package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for an LRU port node. The icon combines the alarm colour with the card state, and
 * the label is the port name, with " - Disabled" appended when the port is disabled.
 */
public class LRUPortNodeTreeRenderer extends DefaultTreeRenderer implements
		ISSU2000 {

	/*
	 * Overriding method draws the tree with the following logic alarm color,
	 * port name, with logic of removed and disabled
	 * 
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw(javax.swing.tree.DefaultTreeCellRenderer,
	 *      javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int,
	 *      boolean)
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		NodeView nodeView = (NodeView) value;
		ILRUPortAlarmStatusWrapper messageData = (ILRUPortAlarmStatusWrapper) nodeView
				.getMessageWrapperByInterface("ILRUPortAlarmStatusWrapper");

		// The configuration wrapper supplies the preferred port name. When it is absent, the
		// alarm-status wrapper's name is used instead.
		ILRUPortConfigurationWrapper messageDataName = (ILRUPortConfigurationWrapper) nodeView
				.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");

		// Without alarm status only the plain port icon is set, and the label text is left as it
		// was.
		if (messageData == null) {
			// messages never arrived, draw a simple icon
			currentCell.setIcon(DCIImages.getIcon("port.gif"));
			return;// we're done
		}

		// gather the data from the ILRUPortAlarmStatusWrapper
		String portStatus = messageData.getPortEnable();
		String highestAlarm = messageData.getHighestAlarm();
		String portName;
		if (messageDataName != null) {
			portName = messageDataName.getPortName();
		} else {
			portName = messageData.getPortName();
		}
		String labelAppend = ""; // extra text appended to the node's label to
									// display DISABLED status

		if ("".equals(portName)) {
			// An empty port name falls back to the AID.
			portName = messageData.getAID();
		}

		String iconName = "port.gif";
		/*
		 * get an instance of the proper warning icon for the given alarm level
		 * pass in the alarm level at the MODULE level (i.e., in this case,
		 * highestAlarm
		 */
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);

		// The card's AID is the part of the port name before the '-'
		if (portName.indexOf("-") != -1) {
			// The text before the first '-' is the card AID, e.g. "A1-3" gives "A1". A status
			// recorded for that card in STATUS_TABLE replaces the port's own enable state.
			String aid = portName.substring(0, portName.indexOf("-"));
			if (ISSU2000.STATUS_TABLE.containsKey(aid))
				portStatus = ISSU2000.STATUS_TABLE.get(aid);

		}
		// Instance of Module Removed
		if (portStatus != null && (portStatus.equalsIgnoreCase("RMVD"))) {
			// A removed card always shows the removed-card icon with a black warning, whatever the
			// alarm level.
			alarmIcon = "small-warning-black.gif";
			iconName = "datum-card-rmvd.gif";
		}
		// Instance of ports Disabled
		else if (portStatus.equals("DISABLED")) {
			// A disabled port with no alarm (green) is drawn grey; any other alarm colour is kept.
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
				alarmIcon = "small-warning-grey.gif";
			labelAppend = " - Disabled";
		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		currentCell.setText(portName + labelAppend);
		// The node is named with the port name alone, without the " - Disabled" suffix.
		nodeView.setName(portName);
	}

	/**
	 * Does nothing; the icon is chosen in draw.
	 */
	public void setTreeRendererIcon(String anIconName) {

	}
}
