/*
 * Command that raises an EnableModuleBusEvent carrying the view's address on the manager's bus,
 * leaving the work to whatever bus listeners handle that event.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.th5500.ui.events.EnableModuleBusEvent;

public class EnableModuleCommand extends AbstractCommand implements IExecuteCommand {
	INodeView view;

	public EnableModuleCommand(INodeView aView) {
		view = aView;
	}

	public void execute() { 
		view.getManager().getBus().notify(new EnableModuleBusEvent(view.getAddress()));
	}
}
