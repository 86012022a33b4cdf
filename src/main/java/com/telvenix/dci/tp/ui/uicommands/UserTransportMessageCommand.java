/*
 * Fills in the abstract user message transport command with fixed string names for the user
 * message, the list, delete, modify and add operations, and the user name, level and password
 * fields. It passes the node view to the base class and adds no state, so every getter returns the
 * same constant on each call.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand extends AbstractUserMessageTransportCommand implements
        IUserMessageTransportCommand, ITIMEPROVIDER {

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

    /**
     * Unlike the protected getters, this one is public, so code outside the class hierarchy can
     * read it.
     */
    public String getCurrentPasswordConstant() {
        return "CurrentPassword";
    }
}
