/*
 * When executed, posts a DisableModuleBusEvent on the stored view manager's bus, carrying the
 * view's address.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.tp.ui.events.DisableModuleBusEvent;

public class DisableModuleCommand  extends AbstractCommand implements IExecuteCommand {

	/**
	 * Set only by the constructor and read by execute.
	 */
	INodeView view;

 public DisableModuleCommand(INodeView aView) {
	 this.view = aView;
 }


	@Override
	public void execute() {
		view.getManager().getBus().notify(new DisableModuleBusEvent(view.getAddress())); 
	}

}
