package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Always fires the refresh command through the view. Unlike the VLAN actions, there is no verifier
 * step.
 */
public class RefreshRouteTableAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private RefreshRouteTableCommand refreshCommand = null;     // The command that will be mailed.
	private INodeView nodeView = null;       // The node on which the menu request was made.

	public RefreshRouteTableAction(String aCommandName, INodeView aNodeView, RefreshRouteTableCommand aCommand)
	{
		super(aCommandName);
		nodeView = aNodeView;
		refreshCommand = aCommand;
	}

	@Override
    public void actionPerformed(ActionEvent e)
	{
		nodeView.fireCommand(refreshCommand);
	}
}
