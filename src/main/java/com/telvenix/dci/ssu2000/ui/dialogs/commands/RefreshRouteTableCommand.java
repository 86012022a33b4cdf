/*
 * Click command whose execute hands off to the route-table transport command's mailRefresh. That
 * transport command is fixed at construction, and execute reads nothing from the proxy it is
 * given.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class RefreshRouteTableCommand extends AbstractCommand implements IClickCommand
{
	private IRouteTableTransportMessageCommand transportCommand = null;

	public RefreshRouteTableCommand(IRouteTableTransportMessageCommand aCommand)
	{
		transportCommand = aCommand;
	}

	@Override
    public void execute(INodeProxy aProxy)
	{
		transportCommand.mailRefresh();
	}
}
