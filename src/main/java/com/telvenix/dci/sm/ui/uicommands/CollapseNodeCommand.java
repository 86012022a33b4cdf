package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import javax.swing.tree.TreePath;

/**
 * 
 * 
 * 
 *         Implementation of {@link CollapseNodeCommand#execute() }.
 * 
 *         Base action to collapse a representation fired using a click event over
 *         the node.
 * 
 */
public class CollapseNodeCommand implements IExecuteCommand {

	/**
	 * Referenced node locally bound to the widget library
	 */
	private INodeView theView;
	
	/**
	 * Constructor
	 */
	public CollapseNodeCommand(INodeView aView)
	{
		theView = aView;
	}

	
	@Override
	public void execute() {
		// The path is looked up on every execute, so it follows the view's current position in the
		// manager's tree.
		WidgetTree lTree = theView.getManager().getTree();
		TreePath lPath = lTree.getNodePath(theView);
		lTree.collapsePath(lPath);
	}

}
