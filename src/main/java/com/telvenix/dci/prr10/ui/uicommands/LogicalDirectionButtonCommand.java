package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * Same as LogicalButtonCommand, but it selects the tree node by name instead of by address.
 */
public class LogicalDirectionButtonCommand implements IExecuteCommand{

	IInterfaceManager manager;
	String name;
	
	/**
	 * Parameterized. 
	 * 
	 * @param aManager  an inteface manager.
	 * @param name      the name of the node to select
	 */
	public LogicalDirectionButtonCommand(IInterfaceManager aManager, String name) 
	{
		super();
		this.manager = aManager;
		this.name = name;
	}

	@Override
	public synchronized void execute() {
	
		manager.getTree().selectNodeByName(name);
	}
	
	
}
