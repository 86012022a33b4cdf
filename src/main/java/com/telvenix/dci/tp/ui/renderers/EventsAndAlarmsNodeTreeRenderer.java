/*
 * Draws an events-and-alarms tree node. draw looks up the node's alarm status wrapper, but both
 * branches set the same alarm icon. The result therefore does not depend on whether the wrapper
 * exists or what it holds, and the cell text is not touched.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EventsAndAlarmsNodeTreeRenderer extends DefaultTreeRenderer{
	public EventsAndAlarmsNodeTreeRenderer(){
		super(); 	
	}
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus){
		NodeView nodeView = (NodeView)value;
		IAlarmStatusWrapper messageData = (IAlarmStatusWrapper)nodeView.getMessageWrapperByInterface("IAlarmStatusWrapper");
		if(messageData == null){
			currentCell.setIcon(DCIImages.getIcon("AlarmIcon.png")); //Do We need to check on address???
		}else{			
			String iconName = "AlarmIcon.png";
			currentCell.setIcon(DCIImages.getIcon(iconName));
			}
	}
}
