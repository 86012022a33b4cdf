/*
 * Supplies the message and field names that the inherited user-message transport base class works
 * with: the user message, list, add, modify and delete message names, plus the name, level and
 * password field names. The node view is passed straight to the superclass constructor, and each
 * getter returns a fixed string.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand extends
        AbstractUserMessageTransportCommand
    implements IUserMessageTransportCommand, ITS3X50
{
    public UserTransportMessageCommand
        (
            INodeView aNodeView 
       )
    {
        super ( aNodeView );
    }
   
    @Override
    protected String getUserMessageConstant ( )
    {
        return "UserMessage";
    }

    @Override
    protected String getListUsersConstant ( )
    {
        return "ListUsers";
    }
   
    @Override
    protected String getDeleteConstant ( )
    {
        return "DeleteUser";
    }

    @Override
    protected String getEditConstant ( )
    {
        return "ModifyUser";
    }
   
    @Override
    protected String getNewConstant ( )
    {
        return "AddUser";
    }
   
    @Override
    protected String getUserNameConstant ( )
    {
        return "UserName";
    }

    @Override
    protected String getUserLevelConstant ( )
    {
        return "UserLevel";
    }
   
    @Override
    protected String getUserPasswordConstant ( )
    {
        return "UserPassword";
    }
   
    public String getCurrentPasswordConstant ( )
    {
        return "CurrentPassword";
    }
}
