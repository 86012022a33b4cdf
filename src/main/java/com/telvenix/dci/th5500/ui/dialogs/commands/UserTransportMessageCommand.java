/*
 * Fits AbstractUserMessageTransportCommand to this device by returning fixed strings: the user
 * message ID, the names of the list, delete, modify and add requests, and the keys for user name,
 * level and password. Each getter returns a constant, so every call gives the same value.
 */
package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * This is the concrete implementation of a
 * menu command which sends a user message.
 * <br>
 */
public class UserTransportMessageCommand
        extends AbstractUserMessageTransportCommand
        implements IUserMessageTransportCommand
{

    public UserTransportMessageCommand(INodeView aNodeView)
    {
        super(aNodeView);
    }

    @Override
    protected String getUserMessageConstant()
    {
            return "UserMessage";
    }

    @Override
    protected String getListUsersConstant()
    {
        return "ListUsers";
    }

    /**
     * The names differ from the method names: delete maps to DeleteUser, edit to ModifyUser and
     * new to AddUser.
     */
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

    /**
     * These three keys name the user name, level and password entries.
     */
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
}
