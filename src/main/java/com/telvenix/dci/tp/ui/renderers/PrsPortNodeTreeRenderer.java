package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IPrsPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for a PRS port node. It uses the input port icon and the same disabled rule as
 * input ports.
 */
public class PrsPortNodeTreeRenderer extends DefaultTreeRenderer {

	/**
	 * PrsPortNodeTreeRenderer constructor
	 */
	public PrsPortNodeTreeRenderer() {
	}

	/**
	 * Override method from DefaultTreeRenderer
	 * 
	 * @param currentCell
	 *            cell to render.
	 * @param tree
	 *            tree to render.
	 * @param value
	 *            object to render.
	 * @param selected
	 *            to determine whether node is selected.
	 * @param expanded
	 *            to determine whether node is expanded.
	 * @param leaf
	 *            to determine whether node is leaf.
	 * @param row
	 *            position to draw.
	 * @param hasFocus
	 *            to determine whether view is focused.
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		NodeView nodeView = (NodeView) value;

		IPrsPortStatusWrapper messageData = (IPrsPortStatusWrapper) nodeView.getMessageWrapperByInterface("IPrsPortStatusWrapper");

		if (messageData == null) {
			// With no status wrapper, only the input port icon is set and the text is left
			// unchanged.
			currentCell.setIcon(DCIImages.getIcon("InputPortIcon01.png"));
			return;
		}
		// The status and state are dereferenced below, so a null from either throws.
		String portStatus = messageData.getStatus();
		String highestAlarm = messageData.getHighestAlarm();
		String portName = messageData.getAid();
		String labelAppend = "";

		String iconName = "InputPortIcon01.png";

		// warning icon for the highest alarm
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		
		String portState = messageData.getState();
		
		// set the disabled icon overriding the alarm icon
		if (portState.equalsIgnoreCase("Disable") || portStatus.equals("Disabled")) {
			// A state of "Disable" in any case, or a status of exactly "Disabled", gives the grey
			// icon whatever the alarm.
			alarmIcon = "small-warning-grey.gif";
			labelAppend = " - Disabled";
		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		// For example, a disabled port with AID "P3" is labelled "P3 - Disabled".
		currentCell.setText(portName + labelAppend);
	}

	/**
	 * Does nothing; the icon is chosen in draw.
	 * 
	 * @param anIconName
	 *            icon to render.
	 */
	public void setTreeRendererIcon(String anIconName) {
		// do nothing
	}

}
