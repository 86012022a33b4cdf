/*
 * Sets the tree cell icon and label for an input port node. It reads the port's alarm status
 * wrapper and, when present, the JSW configuration wrapper for the port name. The port state may
 * be replaced from STATUS_TABLE, keyed by the part of the name before the first hyphen. Removed
 * ports get a black warning over a removed-card image, and disabled ports get a grey warning in
 * place of green plus a " - Disabled" suffix.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class JSWInputPortNodeTreeRenderer extends DefaultTreeRenderer implements
		ISSU2000 {

	public void setTreeRendererIcon(String anIconName)
	{
		
	}
	/**
	 * Method draw.
	 * 
	 * @param currentCell
	 * @param tree
	 * @param value
	 * @param selected
	 * @param expanded
	 * @param leaf
	 * @param row
	 * @param hasFocus
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		NodeView nodeView = (NodeView) value;
		IInputPortAlarmStatusWrapper messageData = (IInputPortAlarmStatusWrapper) nodeView
				.getMessageWrapperByInterface("IInputPortAlarmStatusWrapper");

		IJSWInputPortConfigurationWrapper messageDataName = (IJSWInputPortConfigurationWrapper) nodeView
				.getMessageWrapperByInterface("IJSWInputPortConfigurationWrapper");

		// Without alarm status, only the plain port icon is set and the label is left unchanged.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("port.gif"));
			return;
		}
		String portStatus = messageData.getPortState();
		String highestAlarm = messageData.getHighestAlarm();
		
		String portName;

		// The name comes from the configured name first, then from the status wrapper's name, and
		// then from the AID when the chosen name is empty.
		if (messageDataName != null) {
			portName = messageDataName.getPortName();
		} else {
			portName = messageData.getPortName();
		}
		
		String labelAppend = "";

		if ("".equals(portName)) {
			portName = messageData.getAID();
		}

		String iconName = "port.gif";
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		String aid;
		// For a name like "A-1" the key is "A". Names with no hyphen keep the port state from the
		// wrapper.
		if (portName.indexOf("-") != -1) {
			aid = portName.substring(0, portName.indexOf("-"));
			if (STATUS_TABLE.containsKey(aid)) {

				portStatus = STATUS_TABLE.get(aid);
			}
		} 
		// RMVD matches in any letter case, but DISABLED must match exactly.
		if ((portStatus != null) && (portStatus.equalsIgnoreCase("RMVD"))) {
			alarmIcon = "small-warning-black.gif";
			iconName = "datum-card-rmvd.gif";
		} else if (portStatus.equals("DISABLED")) {
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
				alarmIcon = "small-warning-grey.gif";
			}
			labelAppend = " - Disabled";
		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		currentCell.setText(portName + labelAppend);

	}

}
