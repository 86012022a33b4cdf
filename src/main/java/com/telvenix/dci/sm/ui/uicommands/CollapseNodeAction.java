package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 
 * 
 * 
 *         Tool defining the Collapse of elements within a tree structure
 * 
 */
public class CollapseNodeAction extends AbstractAction {

	INodeView parentNode;

	public CollapseNodeAction(INodeView aParentNode) {
		super("Collapse Node");
		parentNode = aParentNode;
	}

	/**
	 * Selecting this action changes nothing. The actual collapse is in CollapseNodeCommand.
	 */
	public void actionPerformed(ActionEvent e) {
		// does nothing
	}
}
