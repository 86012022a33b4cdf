package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * When executed, selects the tree node with the given address. The manager passed in must be
 * non-null.
 */
public class LogicalButtonCommand implements IExecuteCommand{

	IInterfaceManager manager;
	String name;
	
	/**
	 * Parameterized. 
	 * 
	 * @param aManager  an inteface manager.
	 * @param name      the address of the node to select
	 */
	public LogicalButtonCommand(IInterfaceManager aManager, String name) 
	{
		super();
		this.manager = aManager;
		this.name = name;
	}

	@Override
	public synchronized void execute() {
	
		manager.getTree().selectNodeByAddress(name);
	}
	
	
}
