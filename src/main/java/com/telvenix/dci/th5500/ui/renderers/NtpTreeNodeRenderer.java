package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * User interface for Timehub5500  NODES.
 * <br>
 * For the NTP Tree Node
 * <br>
 * <p>
 * 
 */


public class NtpTreeNodeRenderer extends DefaultTreeRenderer
implements ITreeRenderer, ITIMEHUB5500
{
	
	/**
	 * Sets the fixed tree icon for this node.
	 */
	 public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value,
			 boolean selected, boolean expanded, 
			 boolean leaf, int row, boolean hasFocus ) {

		// Set the icon
		currentCell.setIcon( DCIImages.getIcon( "OutputPortsTreeIcon01.png" ));
	}

}
