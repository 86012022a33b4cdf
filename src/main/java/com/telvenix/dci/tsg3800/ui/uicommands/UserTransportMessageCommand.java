/*
 * Supplies the fixed message, envelope and field names that the inherited user-transport logic
 * uses for this device. The ListUsers and DeleteUser names match the envelopes mailed by
 * SecurityAdminCommand and SecurityAdminDeleteCommand. The UserName, UserLevel and UserPassword
 * fields match the UserMessage built there, so changing one of these names means changing both
 * places.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommand extends AbstractUserMessageTransportCommand implements IUserMessageTransportCommand
{
  public UserTransportMessageCommand(INodeView aNodeView)
  {
    super(aNodeView);
  }

  protected String getUserMessageConstant()
  {
    return "UserMessage";
  }

  protected String getListUsersConstant()
  {
    return "ListUsers";
  }

  protected String getDeleteConstant()
  {
    return "DeleteUser";
  }

  protected String getEditConstant()
  {
    return "ModifyUser";
  }

  protected String getNewConstant()
  {
    return "AddUser";
  }

  protected String getUserNameConstant()
  {
    return "UserName";
  }

  protected String getUserLevelConstant()
  {
    return "UserLevel";
  }

  protected String getUserPasswordConstant()
  {
    return "UserPassword";
  }
}
