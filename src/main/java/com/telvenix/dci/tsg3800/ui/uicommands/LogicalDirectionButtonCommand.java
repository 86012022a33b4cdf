package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * Button action that selects a tree node by name rather than by address, using the manager and
 * name stored at construction; execute is synchronized.
 */
public class LogicalDirectionButtonCommand implements IExecuteCommand
{
	IInterfaceManager manager;
	String name;
	
	public LogicalDirectionButtonCommand(IInterfaceManager aManager, String name)
	{
		manager = aManager;
		this.name = name;
	}
		
	public synchronized void execute()
	{
		manager.getTree().selectNodeByName(name);
	}
}
