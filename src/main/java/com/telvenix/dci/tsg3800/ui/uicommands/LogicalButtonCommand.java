/*
 * Button action that selects the tree node whose address equals the stored name, through the
 * interface manager's tree; execute is synchronized on this instance.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class LogicalButtonCommand implements IExecuteCommand
{
	IInterfaceManager manager;
	String name;
	
	public LogicalButtonCommand(IInterfaceManager aManager, String name)
	{
		manager = aManager;
		this.name = name;
	}
		
	public synchronized void execute()
	{
		manager.getTree().selectNodeByAddress(name);
	}
}
