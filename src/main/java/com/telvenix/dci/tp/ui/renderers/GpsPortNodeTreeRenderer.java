/*
 * Draws a GPS port node in a JTree from its port status wrapper. Without the wrapper only the
 * plain GPS icon is set. With it, the cell shows the port AID and an alarm badge layered over the
 * GPS icon, greyed and given a disabled suffix when the port counts as out of service.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GpsPortNodeTreeRenderer extends DefaultTreeRenderer {

	public GpsPortNodeTreeRenderer() {
		super();
	}
	
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		NodeView nodeView = (NodeView)value;
		IGpsPortStatusWrapper messageData = (IGpsPortStatusWrapper)nodeView.getMessageWrapperByInterface("IGpsPortStatusWrapper");
		if(messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("gps_port.gif")); //Do We need to check on address???
		} else {
			
			String portStatus = messageData.getStatus();
			String highestAlarm = messageData.getHighestAlarm();
			String portName = messageData.getAid();
			
			String labelAppend="";
			String iconName="gps_port.gif";
	
			String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
			String portState=messageData.getState();
			 // Counts as disabled when the state is Disable in any case, when the status is
			 // exactly Disabled, or when both are empty strings. Here any alarm colour is replaced
			 // by grey, not just green.
			 if(portState.equalsIgnoreCase("Disable")|| portStatus.equals("Disabled") || (portState.equals("")&&portStatus.equals(""))) {
			 	alarmIcon = "small-warning-grey.gif";	
			 	labelAppend=" - Disabled";
			 }	
			 
			currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon,iconName));
			currentCell.setText(portName + labelAppend);

		}
	}
	
	public void setTreeRendererIcon(String anIconName) {
		// No-op
	}
}
