package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for an input port node. It combines the port icon with a warning icon for the
 * port's highest alarm and labels the node with the port AID.
 */
public class InputPortNodeTreeRenderer extends DefaultTreeRenderer {

	/**
	 * InputPortNodeTreeRenderer constructor
	 */
	public InputPortNodeTreeRenderer() {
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

		// The tree value must be a NodeView; any other value throws ClassCastException here.
		NodeView nodeView = (NodeView) value;

		IInputPortStatusWrapper messageData = (IInputPortStatusWrapper) nodeView.getMessageWrapperByInterface("IInputPortStatusWrapper");

		// With no status wrapper on the node, only the plain port icon is set and the cell text is
		// left as it was.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("InputPortIcon01.png"));
			return;
		}
		String portStatus = messageData.getStatus();
		String highestAlarm = messageData.getHighestAlarm();
		String portName = messageData.getAid();
		String labelAppend = "";

		
		String iconName = "InputPortIcon01.png";

		// warning icon for the highest alarm
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		
		// The state and status are dereferenced below, so a null from either throws.
		String portState = messageData.getState();
		
		// set the disabled icon overriding the alarm icon
		if (portState.equalsIgnoreCase("Disable") || portStatus.equals("Disabled")) {
			// A state of "Disable" in any case, or a status of exactly "Disabled", gives the grey
			// icon whatever the alarm.
			alarmIcon = "small-warning-grey.gif";
			labelAppend = " - Disabled";
		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		// For example, a disabled port with AID "P1" is labelled "P1 - Disabled".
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
