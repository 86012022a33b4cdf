package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer for an output port node. It combines the port icon with the highest-alarm warning
 * icon and labels the node with the AID.
 */
public class OutputPortNodeTreeRenderer extends DefaultTreeRenderer {

	/**
	 * OutputPortNodeTreeRenderer constructor
	 */
	public OutputPortNodeTreeRenderer() {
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
	 *            object to determine whether node is selected.
	 * @param expanded
	 *            object to determine whether node is expanded.
	 * @param leaf
	 *            object to determine whether node is leaf.
	 * @param row
	 *            object position to draw.
	 * @param hasFocus
	 *            object to determine whether view is focused.
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The tree value must be a NodeView; any other value throws ClassCastException here.
		NodeView nodeView = (NodeView) value;

		IOutputPortStatusWrapper messageData = (IOutputPortStatusWrapper) nodeView.getMessageWrapperByInterface("IOutputPortStatusWrapper");

		// With no status wrapper, only the plain port icon is set and the text is left unchanged.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("OutputPortIcon01.png"));
			return;
		}

		String portStatus = messageData.getStatus();
		String highestAlarm = messageData.getHighestAlarm();
		String portName = messageData.getAid();
		String labelAppend = "";
		
		String iconName = "OutputPortIcon01.png";

		// warning icon for the highest alarm
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		
		// The status and state are dereferenced below, so a null from either throws.
		String portState = messageData.getState();
		
		// mark unequipped or disabled ports, greying out a green alarm icon
		if ((portStatus.equalsIgnoreCase("UNEQUIPPED") && portState.equalsIgnoreCase("Disable")) 
				|| (portStatus.equalsIgnoreCase("UNEQUIPPED") && portState.equalsIgnoreCase("Enable"))) {
			// if warning is green set to grey
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
				// Only a green warning turns grey, so any other alarm icon stays visible on
				// unequipped or disabled ports.
				alarmIcon = "small-warning-grey.gif";
			}
			// An UNEQUIPPED status with state Disable or Enable is labelled Unequipped, taking
			// precedence over Disabled.
			labelAppend = " - Unequipped";
			 
		} else if (portState.equalsIgnoreCase("Disable")) {
			// if warning is green set to grey
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif")) {
				alarmIcon = "small-warning-grey.gif";
			}
			labelAppend = " - Disabled";
		}

		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		// For example, an unequipped port with AID "P2" is labelled "P2 - Unequipped".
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
