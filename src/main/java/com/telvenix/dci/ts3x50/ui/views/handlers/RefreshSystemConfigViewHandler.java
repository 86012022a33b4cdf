/*
 * Refreshes a system configuration node view by giving it a new SystemConfigCommand as its click
 * command; the proxy argument is not used.
 */
package com.telvenix.dci.ts3x50.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.ts3x50.ui.uicommands.SystemConfigCommand;

/**
 *
 * This View Handler handles View refreshes for SystemConfigView refreshes.
 */
public class RefreshSystemConfigViewHandler extends AbstractViewHandler implements IViewHandler
{
	public void execute(INodeProxy aProxy, INodeView aView)
	{
		// Each call installs a fresh command object in place of whatever click command the view
		// held.
		aView.setClickCommand(new SystemConfigCommand());
	}
}
