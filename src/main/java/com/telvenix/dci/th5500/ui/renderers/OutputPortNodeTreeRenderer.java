/*
 * Draws one output port's tree cell: an icon that combines the port's highest alarm with the
 * output port image, and a label that names the port. The tree value must be a NodeView. Its
 * IOutputPortStatusWrapper message supplies the alarm, the name and the in-service state.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * User interface for DCI NODES.
 * <br>
 * For Output Port Nodes
 * <br>
 * <p>
 * 
 */

public class OutputPortNodeTreeRenderer extends DefaultTreeRenderer
{
	
	public OutputPortNodeTreeRenderer() 
    {
        super();
    }
	
	public void setTreeRendererIcon( String anIconName )
	{

	}

	
	/**
	 * Animates to the proper state for the associated fault indication.
	 * If idle, do nothing.
	 */
	public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value,
				             boolean selected, boolean expanded, 
						     boolean leaf, int row, boolean hasFocus ) 
        		         {
		//find alarm icon
		NodeView nodeView = ( NodeView ) value;
		
		IOutputPortStatusWrapper messageData = ( IOutputPortStatusWrapper ) nodeView.getMessageWrapperByInterface( "IOutputPortStatusWrapper" );

		
		// If there is no status message yet, only the plain port icon is set and the cell text is
		// left unchanged.
		if (messageData == null)
		{
			currentCell.setIcon(DCIImages.getIcon( "OutputPortIcon01.png" ));
			return ;
		}

		 String highestAlarm;
		 String portName;
		 String labelAppend;
		 String iconName;
		 String alarmIcon;
		 String portState;
		 
		highestAlarm = messageData.getHighestAlarm();
		portName = messageData.getAid();
		labelAppend = "";
		iconName = "OutputPortIcon01.png";
		alarmIcon = highestAlarm;
		// The raw highest-alarm value is turned into a warning icon name, which renderImageIcon
		// overlays on the port icon.
		alarmIcon = RenderUtility.getWarningConstant( alarmIcon );
		
		portState = messageData.getInService();
		
		// A disabled port replaces any alarm icon with the grey warning icon and adds a suffix to
		// its label.
		if (portState.equalsIgnoreCase(  "Disable" ))
	        {
	        	alarmIcon = "small-warning-grey.gif";
	            labelAppend = " - Disabled";
	        }
		
		
		// Drops the first three characters of the aid; for example, an aid of ABC12 is shown as
		// 12. The aid must be at least three characters long, or substring throws.
		portName = portName.substring(3, portName.length());
		
		currentCell.setIcon( DCIImages.renderImageIcon( alarmIcon, iconName ));
		currentCell.setText(portName+labelAppend);
	}
}
