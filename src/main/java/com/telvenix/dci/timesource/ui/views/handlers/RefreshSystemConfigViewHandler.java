/*
 * Makes a node view run a new system-configuration command when it is clicked; the proxy passed to
 * execute is ignored.
 */
package com.telvenix.dci.timesource.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.timesource.ui.uicommands.SystemConfigCommand;

public class RefreshSystemConfigViewHandler extends AbstractViewHandler implements IViewHandler {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.views.handlers.IViewHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy, com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void execute(INodeProxy aProxy, INodeView aView) {
		// A fresh command object is built on every execute call.
		aView.setClickCommand(new SystemConfigCommand());
	}

}
