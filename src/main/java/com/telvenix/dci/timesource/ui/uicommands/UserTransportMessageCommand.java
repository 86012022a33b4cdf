/*
 * Supplies the fixed message and field names that the base user message transport command uses for
 * user messages, listing, adding, modifying and deleting users, and for user name, level and
 * password fields. getCurrentPasswordConstant is the only public one of these getters.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand extends
		AbstractUserMessageTransportCommand implements
		IUserMessageTransportCommand, ITIMESOURCE {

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

	public String getCurrentPasswordConstant() {
		return "CurrentPassword";
	}

}
