/*
 * Supplies the fixed message and field names that the inherited user-message transport command
 * works with: the user message itself, the list, add, modify and delete actions, and the user
 * name, level and password fields. This subclass adds no behavior of its own and only returns
 * these strings.
 */
package com.telvenix.dci.ot21.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand extends AbstractUserMessageTransportCommand
	implements IUserMessageTransportCommand {

	/**
	 * The node view is passed unchanged to the inherited constructor; this subclass keeps no
	 * reference to it.
	 */
	public UserTransportMessageCommand(INodeView aNodeView) {
		super(aNodeView);
	}

	protected String getUserMessageConstant() {
		return "UserMessage";
	}
	protected String getListUsersConstant() {
		return "ListUsers";
	}

	protected String getDeleteConstant() {
		return "DeleteUser";
	}

	protected String getEditConstant() {
		return "ModifyUser";
	}

	protected String getNewConstant() {
		return "AddUser";
	}

	protected String getUserNameConstant() {
		return "UserName";
	}

	protected String getUserLevelConstant() {
		return "UserLevel";
	}

	protected String getUserPasswordConstant() {
		return "UserPassword";
	}
}
