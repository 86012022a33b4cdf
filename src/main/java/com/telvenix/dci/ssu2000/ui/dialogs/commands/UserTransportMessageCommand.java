/*
 * User transport command in which each override returns a fixed string to
 * AbstractUserMessageTransportCommand. The strings cover the user message name, the list, delete,
 * modify and add operation names, and the name, level and password field keys.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand
	extends AbstractUserMessageTransportCommand
	implements IUserMessageTransportCommand
{
	public UserTransportMessageCommand(INodeView aNodeView)
	{
		// Only forwards the node view to the base; this class keeps no state.
		super(aNodeView);
	}

	@Override
	protected String getUserMessageConstant() {
        return "UserMessage";
    }

	@Override
	protected String getListUsersConstant()
	{
		return "ListUsers";
	}

	@Override
	protected String getDeleteConstant()
	{
		return "DeleteUser";
	}

	@Override
	protected String getEditConstant()
	{
		return "ModifyUser";
	}

	@Override
	protected String getNewConstant()
	{
		return "AddUser";
	}

	@Override
	protected String getUserNameConstant()
	{
		return "UserName";
	}

	@Override
	protected String getUserLevelConstant()
	{
		return "UserLevel";
	}

	@Override
	protected String getUserPasswordConstant()
	{
		return "UserPassword";
	}

	protected String getLogonUserConstant()
	{
		return "UserName";
	}
}
