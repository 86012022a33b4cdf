package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * User interface for DCI NODES.
 * <br>
 * For NTP Port Nodes
 * <br>
 * <p>
 * 
 */

public class NtpPortNodeTreeRenderer extends DefaultTreeRenderer
{
	
	public NtpPortNodeTreeRenderer() 
    {
        super();
    }
	
	public void setTreeRendererIcon( String anIconName )
	{

	}

	
	/**
	 * Labels the node with the port name and its disabled state.
	 * If there is no port data, only the default icon is set.
	 */
	public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value,
				             boolean selected, boolean expanded, 
						     boolean leaf, int row, boolean hasFocus ) 
        		         {
		NodeView nodeView = ( NodeView ) value;
		
		INtpPortStatusWrapper messageData = ( INtpPortStatusWrapper ) nodeView.getMessageWrapperByInterface( "INtpPortStatusWrapper" );

		// Without port data only the default icon is set; the cell text is left as it was.
		if (messageData == null)
		{
			currentCell.setIcon(DCIImages.getIcon( "OutputPortIcon01.png" ));
			return ;
		}

		 String portName;
		 String labelAppend;
		 String iconName;
		 String portState;
		 
		portName = messageData.getAid();
		labelAppend = "";
		iconName = "OutputPortIcon01.png";
		
		portState = messageData.getInputChannel();
		
		// The comparison ignores case, so "DISABLE" also marks the port as disabled.
		if (portState.equalsIgnoreCase(  "Disable" ))
	        {
				labelAppend = " - Disabled";
	        }
		
		// The label is characters 3 to 5 plus the last character, so the aid needs at least six
		// characters. For example, "ABCDEF12A" becomes "DEFA".
		portName = portName.substring(3, 6) + portName.substring(portName.length() - 1 , portName.length());
		
		currentCell.setText(portName + labelAppend);
	}
}
