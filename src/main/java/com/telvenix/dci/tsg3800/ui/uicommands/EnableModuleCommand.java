package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.tsg3800.ui.events.EnableModuleBusEvent;

public class EnableModuleCommand extends AbstractCommand implements IExecuteCommand
{
	INodeView view = null;  
	
	/**
	 * This constuctor will save the view.
	 * @param aView
	 */
	public EnableModuleCommand(INodeView aView)
	{
		this.view = aView;
	}

	/** 
	 * Notify the bus that the module at the view's address should be enabled.
	 */
	public void execute()
	{
		// The view must be set by the constructor before this runs. The event carries only the
		// view's address.
		view.getManager().getBus().notify( new EnableModuleBusEvent(view.getAddress()) );
	}
}
