/*
 * Swing action labelled Remove; when fired, it builds a RemoveModuleCommand from the stored node
 * view and runs it, which mails a remove-module message for that view's address.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that removes the module shown in a node view.
 */
public class RemoveModuleAction 
	extends AbstractAction
	implements ISSU2000
{
	INodeView nodeView;
	
	public RemoveModuleAction(INodeView aView)
	{
		super("Remove");
		nodeView = aView;
		setEnabled(true);
	}	

	@Override
	public void actionPerformed(ActionEvent e)
	{
		new RemoveModuleCommand(nodeView).execute();
	}
}
