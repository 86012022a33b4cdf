/*
 * A tree renderer extending DefaultTreeRenderer whose draw override has an empty body, so the
 * cell, tree and value passed in are left exactly as they arrive.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AlarmConfigurationTreeRenderer extends DefaultTreeRenderer
{

	public AlarmConfigurationTreeRenderer()
	{
		super();
	}

 	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,int row, boolean hasFocus) 
 	{
	}

}
