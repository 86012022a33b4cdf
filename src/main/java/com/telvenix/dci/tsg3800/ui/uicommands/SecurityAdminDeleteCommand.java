/*
 * Deletes one user and then asks for the user list again. initialize stores the parent view and
 * the user name, and must run before either execute. execute() passes this command to the view's
 * fireCommand. The proxy execute mails a DeleteUser envelope carrying a UserMessage, then a
 * ListUsers envelope, both returning to the node's address, and hides the dialog.
 */
package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminDeleteCommand extends AbstractCommand implements IClickCommand, IExecuteCommand, ITSG3800
{
  private INodeView parentView;
  private String userName;

  public void initialize(INodeView theParentView, String aUserName)
  {
    parentView = theParentView;
    userName = aUserName;
  }

  public void execute()
  {
    parentView.fireCommand(this);
  }

  public void execute(INodeProxy aProxy)
  {
    IMessageEnvelope lEnvelope = new MessageEnvelope("DeleteUser");
    lEnvelope.addMessage(getDeleteUserMessage());
    lEnvelope.setReturnAddress(aProxy.getAddress());
    aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
    // ListUsers is mailed after DeleteUser, so the list request follows the deletion in sending
    // order.
    lEnvelope = new MessageEnvelope("ListUsers");
    lEnvelope.setReturnAddress(aProxy.getAddress());
    aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
    aProxy.getManager().getDialog().hideDialog();
  }

  private IStringMessage getDeleteUserMessage()
  {
    // The user is identified only by name; the password and level fields are set to null.
    IStringMessage lReturn = new StringMessage("UserMessage");
    lReturn.setString("UserName",userName);
    lReturn.setString("UserPassword",null);
    lReturn.setString("UserLevel",null);
    return lReturn;
  }
}
