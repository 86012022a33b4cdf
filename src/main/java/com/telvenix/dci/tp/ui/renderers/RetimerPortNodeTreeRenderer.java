/*
 * Sets the tree cell icon and label for a retimer port node from its retimer port status wrapper.
 * A node with no wrapper gets a plain port icon and keeps its label. Otherwise the state and
 * status arrays choose a label suffix and may turn a green warning icon grey. The alarm icon is
 * then combined with the port icon into one image.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
*  The RetimerPortNodeTreeRenderer class draws the icon and label for Retimer Ports
*/
public class RetimerPortNodeTreeRenderer extends DefaultTreeRenderer {

    public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The tree value must be a NodeView; any other object throws ClassCastException.
        NodeView nodeView = (NodeView)value;
        IRetimerPortStatusWrapper messageData = (IRetimerPortStatusWrapper)nodeView.getMessageWrapperByInterface("IRetimerPortStatusWrapper");
        if (messageData == null) {
            currentCell.setIcon(DCIImages.getIcon("OutputPortIcon01.png"));
            
        } else {
        	String[][] stateArray=messageData.getCardState();

        	String[][] statusArray = messageData.getCardStatus();

        	String portState= "Disable";
        	String portStatus= "OK";
        	// Only element 0 of the highest-alarm array is used, to pick the warning icon.
        	String[] hiAlarmArray = messageData.getCardHighestAlarm();

        	String portName = nodeView.toString();

        	// Only the first two columns of row 0 are read, so each array needs at least one row
        	// of two entries. The port counts as Enable if either entry is ENABLE; for example
        	// {{"DISABLE","ENABLE"}} gives Enable.
        	if(stateArray [0][0].equals("ENABLE") || stateArray [0][1].equals("ENABLE")){
        		portState = "Enable" ;
        	}
        	// UNEQUIPPED in either column marks the port unequipped, whatever its state.
        	if(statusArray[0][0].equals("UNEQUIPPED") || statusArray[0][1].equals("UNEQUIPPED")){
        		portStatus = "UNEQUIPPED" ;
        	}


        	String labelAppend = "" ;

        	// Default icon name is set for the case where neither the card is UNEQUIPPED nor the state is Disabled
        	String iconName = "OutputPortIcon01.png" ;

        	// Default alarm icon
    		String alarmIcon = RenderUtility.getWarningConstant(hiAlarmArray[0]) ;


        	// The test holds for an unequipped port whether its state is Disable or Enable, so
        	// Unequipped takes precedence over Disabled.
        	if(
        			(portStatus.equalsIgnoreCase("UNEQUIPPED") && (portState.equalsIgnoreCase("Disable")))
        			||
        			(portStatus.equalsIgnoreCase("UNEQUIPPED") && (portState.equalsIgnoreCase("Enable")))
        		)
			{
        		labelAppend = " - Unequipped" ;
				// A green warning icon on an unequipped or disabled port is shown grey; other
				// alarm colours stay as they are.
				if(alarmIcon.equalsIgnoreCase("small-warning-green.gif")){
					alarmIcon = "small-warning-grey.gif";
				}
			}
        	else if(portState.equalsIgnoreCase("Disable")){
        		labelAppend = " - Disabled" ;
        		if(alarmIcon.equalsIgnoreCase("small-warning-green.gif")){
					alarmIcon = "small-warning-grey.gif";
				}
        	}

		// Set the icon
		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
		// Set the text
		currentCell.setText(portName + labelAppend);

        }
    }

    /**
     * Has an empty body; the icon is chosen in draw.
     */
    public void setTreeRendererIcon(String anIconName) {
    }
}
