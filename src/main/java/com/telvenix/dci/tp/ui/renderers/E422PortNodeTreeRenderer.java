/*
 * Draws one port node in a JTree, choosing its icon and label from the node's port status wrapper.
 * With no wrapper the cell gets the plain port icon and its text is left as it was. Otherwise an
 * alarm badge derived from the highest alarm is layered on the port icon, and a suffix marks
 * unequipped or disabled ports.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class E422PortNodeTreeRenderer  extends DefaultTreeRenderer{
	public E422PortNodeTreeRenderer(){
		super(); 	
	}
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus){
		NodeView nodeView = (NodeView)value;
		IE422PortStatusWrapper messageData = (IE422PortStatusWrapper)nodeView.getMessageWrapperByInterface("IE422PortStatusWrapper");
		if(messageData == null){
			currentCell.setIcon(DCIImages.getIcon("OutputPortIcon01.png")); //Do We need to check on address???
		}else{
				String portStatus = messageData.getStatus();
				String highestAlarm = messageData.getHighestAlarm();
				String portName = messageData.getAid();
				String labelAppend = "";
				String iconName = "OutputPortIcon01.png";
				String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
				String portState = messageData.getState();
				// An unequipped port takes this branch whether its state is Disable or Enable, so
				// " - Unequipped" wins over " - Disabled". Ports in any other state fall through
				// with no suffix.
				if((portStatus.equalsIgnoreCase("UNEQUIPPED") && portState.equalsIgnoreCase("Disable")) || (portStatus.equalsIgnoreCase("UNEQUIPPED") && portState.equalsIgnoreCase("Enable"))){				
					// Only a green badge is greyed; any other alarm colour stays visible.
					if(alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
					alarmIcon = "small-warning-grey.gif";	
					labelAppend = " - Unequipped";
				}else if (portState.equalsIgnoreCase("Disable")){
					if(alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
					alarmIcon = "small-warning-grey.gif";	
					labelAppend = " - Disabled";
				}
				currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon,iconName));
				currentCell.setText(portName+""+labelAppend);
		 
			}
	}
	public void setTreeRendererIcon(String anIconName) {
		// No-op
	}
}
